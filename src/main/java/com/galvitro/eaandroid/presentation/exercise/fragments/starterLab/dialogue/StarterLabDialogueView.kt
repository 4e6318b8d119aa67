/*
 * Drives the screen of a starter-lab dialogue exercise: it inflates one layout and fills its
 * texts, buttons and three RecyclerViews. The fragment must call onCreate before onViewCreated,
 * because onCreate resets and shuffles the sentences into dataProvider and onViewCreated builds
 * the drag-and-drop adapter from it; onPause cancels a drag and onDestroy releases the drag
 * manager and adapters. A separate connection list is set up by initConnectionAdapter, and the
 * answer checks read from it. Button clicks are exposed as Rx observables, and buttonState moves
 * from CHECK to GOTO once validation is done.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.starterLab.dialogue

import android.content.Context
import android.os.Handler
import android.transition.TransitionManager
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.application.isLinguaChinese
import com.galvitro.eaandroid.data.api.models.Dialogue
import com.galvitro.eaandroid.data.api.models.Dialogues
import com.galvitro.eaandroid.data.api.models.StarterLabDialogue
import com.galvitro.eaandroid.data.api.models.StarterLabDialogueWrapper
import com.galvitro.eaandroid.data.api.models.StatusWords
import com.galvitro.eaandroid.domain.models.Utils
import com.galvitro.eaandroid.presentation._common.extension.invisible
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation._common.layout.setLayoutManagerLinearVertical
import com.galvitro.eaandroid.presentation.exercise.ExerciseFragmentTransitionHelper
import com.galvitro.eaandroid.presentation.exercise.fragments.starterLab.buildingSentences.StarterLabBuildingSentencesFragment
import com.galvitro.eaandroid.presentation.exercise.fragments.starterLab.dialogue.adapter.DragAndDropAdapter
import com.galvitro.eaandroid.presentation.exercise.fragments.starterLab.dialogue.adapter.StarterLabDialogueHintAdapter
import com.galvitro.eaandroid.views.chinese.ChineseTextConfiguration
import com.galvitro.eaandroid.views.customDragAndDrop.AbstractDataProvider
import com.galvitro.eaandroid.views.dragAndDrop.GeneralConnectionAdapter
import com.h6ah4i.android.widget.advrecyclerview.animator.DraggableItemAnimator
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class StarterLabDialogueView(
    private val fragment: StarterLabDialogueFragment
) {

    enum class State {
        CHECK,
        GOTO
    }

    /**
     * Starts as CHECK, and in this class only changeGoToValidationState changes it, to GOTO; it is
     * public so callers can choose what a button click does.
     */
    var buttonState = State.CHECK

    /**
     * lateinit, so isAnswerCorrect and getNumberOfCorrectAnswers throw
     * UninitializedPropertyAccessException until initConnectionAdapter has run.
     */
    private lateinit var connectionAdapter : GeneralConnectionAdapter
    private lateinit var hintAdapter: StarterLabDialogueHintAdapter

    /**
     * Both this and the next line run at construction, so the fragment must already be attached;
     * requireContext throws otherwise.
     */
    val layout: View = View.inflate(fragment.context, R.layout.fragment_starter_lab_grammar_connection, null)
    val context: Context = fragment.requireContext()
    val lifecycleOwner: LifecycleOwner
        get() = fragment.viewLifecycleOwner

    /**
     * Set by onCreate and read with !! in onViewCreated, which is why the two must be called in
     * that order.
     */
    private var dataProvider: AbstractDataProvider? = null
    private var dragAndDropRecyclerViewManager: RecyclerViewDragDropManager? = null
    private var dialogueAdapter: DragAndDropAdapter? = null
    private var dialogueWrappedAdapter: RecyclerView.Adapter<*>? = null
    private var layoutManager: RecyclerView.LayoutManager? = null

    fun initConnectionAdapter(sentences: List<Dialogues>, correctOrder: List<Dialogues>, notifySubject: PublishSubject<Boolean>) {
        // The sentences are copied into a new mutable list, so the adapter can reorder its own
        // list while the caller's list stays as it was.
        connectionAdapter = GeneralConnectionAdapter(context, sentences.toMutableList(), correctOrder, notifySubject, ChineseTextConfiguration(null, 14))
        layout.findViewById<RecyclerView>(R.id.dragRecycler2).setLayoutManagerLinearVertical()
        layout.findViewById<RecyclerView>(R.id.dragRecycler2).adapter = connectionAdapter
        // Item animations are turned off for this list.
        layout.findViewById<RecyclerView>(R.id.dragRecycler2).itemAnimator = null
    }

    fun populateGrammarView(dialogue: Dialogue) {
        layout.findViewById<TextView>(R.id.grammar_title).text = dialogue.title
        layout.findViewById<TextView>(R.id.grammar_step).text = dialogue.subtitle
        layout.findViewById<TextView>(R.id.grammar_textDescription).text = dialogue.description
        layout.findViewById<TextView>(R.id.showInstructions).text = SessionManager.strings.showInstructions
        layout.findViewById<FrameLayout>(R.id.grammarContainer).background = ContextCompat.getDrawable(context, R.drawable.starter_unlocked_orange_circle)
    }

    fun initTextHintAdapter(sentences: List<StarterLabDialogue>) {
        hintAdapter = StarterLabDialogueHintAdapter(context, sentences)
        val verticalLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        layout.findViewById<RecyclerView>(R.id.videoRecycler).layoutManager = verticalLayoutManager
        layout.findViewById<RecyclerView>(R.id.videoRecycler).adapter = hintAdapter
    }


    /**
     * Each call makes a new click stream on the button.
     */
    fun actionCheckAnswerButton(): Observable<Any> = RxView.clicks(layout.findViewById(R.id.checkAnswerBtn))
    fun actionShowInstructionsButton(): Observable<Any> = RxView.clicks(layout.findViewById(R.id.showInstructions))

    fun toggleInstructions() {
        TransitionManager.beginDelayedTransition(layout.findViewById<ConstraintLayout>(R.id.containerMain))
        // The next state is chosen by comparing the label with the "show" string: if they match,
        // the description appears and the label becomes "hide"; otherwise it is hidden again. This
        // relies on populateGrammarView having set the label first.
        layout.findViewById<TextView>(R.id.grammar_textDescription).visibility = if (layout.findViewById<TextView>(R.id.showInstructions).text == SessionManager.strings.showInstructions) {
            layout.findViewById<TextView>(R.id.showInstructions).text = SessionManager.strings.hideInstructions
            View.VISIBLE
        } else {
            layout.findViewById<TextView>(R.id.showInstructions).text = SessionManager.strings.showInstructions
            View.GONE
        }
    }
    fun changeEnableButton(state: Boolean) {
        if (state) {
            layout.findViewById<FrameLayout>(R.id.bottomFrameLayout).show()
        } else {
            layout.findViewById<FrameLayout>(R.id.bottomFrameLayout).invisible()
        }
    }

    fun isAnswerCorrect() = connectionAdapter.isOrderCorrect()
    fun getNumberOfCorrectAnswers() = connectionAdapter.getNumberOfCorrectAnswers()
    /**
     * The !! throws if onViewCreated has not created dialogueAdapter yet, or if onDestroy has
     * already cleared it.
     */
    fun getListOfPositionsPhrases(): List<StatusWords> = dialogueAdapter?.listOfPositionsPhrases!!

    /**
     * Sets the state, puts the blocking overlay over the lists and then relabels the check button.
     */
    fun changeGoToValidationState() {
        buttonState = State.GOTO
        blockAdapter()
        layout.findViewById<AppCompatButton>(R.id.checkAnswerBtn).text = SessionManager.strings.goToBuildingSentences
    }

    fun blockAdapter() {
        layout.findViewById<View>(R.id.blockRecyclers).show()
    }
    fun translateInterface() {
        layout.findViewById<AppCompatButton>(R.id.checkAnswerBtn).text = SessionManager.strings.checkAnswer
    }

    fun correctResponsePoints(points: Int) {
        // For points = 10 the label reads "+10 " followed by the localized points word.
        layout.findViewById<TextView>(R.id.plusPoints).text = "+$points ${SessionManager.strings.points}"
        Utils.viewSlideAndGoneAnimator(layout.findViewById<TextView>(R.id.plusPoints))
    }

    /**
     * Shows the loader at once and, 1600 ms later, opens the building-sentences exercise. The
     * no-argument Handler uses the calling thread's looper.
     */
    fun openBuildingSentencesScreen(scoreValue: Int) {
        layout.findViewById<FrameLayout>(R.id.loaderBtnLayout).show()
        val handler = Handler()
        handler.postDelayed({
            ExerciseFragmentTransitionHelper.openNewExerciseFragment(StarterLabBuildingSentencesFragment())
        }, 1600)
    }

    fun onCreate(sentences: List<StarterLabDialogue>) {
        // Every sentence object's state is reset before shuffling, and the shuffled list holds
        // those same objects.
        resetState(sentences)
        // shuffle until no sentence keeps its original position
        var sb = 1
        var list: List<StarterLabDialogue> = ArrayList()
        while (sb != 0) {
            list = sentences.shuffled()
            sb = 0
            for (i in list.indices) {
                if (list[i] == sentences[i]) {
                    sb = 1
                    break
                }
            }
        }
        // The drag-and-drop data comes from the shuffled order, not the input order.
        dataProvider = StarterLabDialogueWrapper(list)
    }

    fun onViewCreated() {
        // A grid with one span, so the answers form a single vertical column.
        layoutManager = GridLayoutManager(context, 1, GridLayoutManager.VERTICAL, false)
        SessionManager.isLinguaChinese()
        // Drops are checked before they are accepted. A drag starts only after a 100 ms long
        // press, not on plain movement, and the dragged item shows at 80% opacity and 1.2x scale.
        dragAndDropRecyclerViewManager =
                RecyclerViewDragDropManager().apply { setCheckCanDropEnabled(true) }
        dragAndDropRecyclerViewManager?.setInitiateOnLongPress(true)
        dragAndDropRecyclerViewManager?.setInitiateOnMove(false)
        dragAndDropRecyclerViewManager?.setLongPressTimeout(100)
        dragAndDropRecyclerViewManager?.setDragStartItemAnimationDuration(50)
        dragAndDropRecyclerViewManager?.setDraggingItemAlpha(0.8f)
        dragAndDropRecyclerViewManager?.setDraggingItemScale(1.2f)
        // Needs dataProvider from onCreate. Item clicks are sent to the presenter's
        // onClickSubject.
        dialogueAdapter = DragAndDropAdapter(context, dataProvider!!, fragment.presenter.onClickSubject)
        // Swap mode is set on both the manager and the adapter so the two agree: dropping
        // exchanges two items instead of shifting the ones in between.
        dragAndDropRecyclerViewManager?.itemMoveMode = RecyclerViewDragDropManager.ITEM_MOVE_MODE_SWAP
        dialogueAdapter?.setItemMoveMode(RecyclerViewDragDropManager.ITEM_MOVE_MODE_SWAP)
        // The RecyclerView gets this wrapped adapter, not dialogueAdapter, so the manager can
        // intercept moves.
        dialogueWrappedAdapter = dragAndDropRecyclerViewManager?.createWrappedAdapter(dialogueAdapter!!)

        val animator = DraggableItemAnimator()

        layout.findViewById<RecyclerView>(R.id.answerRecycler).layoutManager = layoutManager
        layout.findViewById<RecyclerView>(R.id.answerRecycler).adapter = dialogueWrappedAdapter
        layout.findViewById<RecyclerView>(R.id.answerRecycler).itemAnimator = animator
        // Attached last, after the layout manager, wrapped adapter and animator are in place.
        dragAndDropRecyclerViewManager?.attachRecyclerView(layout.findViewById<RecyclerView>(R.id.answerRecycler))
    }

    fun onPause() {
        dragAndDropRecyclerViewManager?.cancelDrag()
    }

    /**
     * Teardown order: release the drag manager, detach the animator and adapter from the list,
     * release the wrapper chain, then drop the references.
     */
    fun onDestroy() {
        if (dragAndDropRecyclerViewManager != null) {
            dragAndDropRecyclerViewManager?.release()
            dragAndDropRecyclerViewManager = null
        }
        if (layout.findViewById<RecyclerView>(R.id.answerRecycler) != null) {
            layout.findViewById<RecyclerView>(R.id.answerRecycler).itemAnimator = null
            layout.findViewById<RecyclerView>(R.id.answerRecycler).adapter = null
        }
        if (dialogueWrappedAdapter != null) {
            WrapperAdapterUtils.releaseAll(dialogueWrappedAdapter!!)
            dialogueWrappedAdapter = null
        }
        dialogueAdapter = null
        layoutManager = null
    }

    /**
     * State here is the data model's State, not the nested enum, hence the fully qualified name;
     * each item gets Default's string form.
     */
    private fun resetState(sentences: List<StarterLabDialogue>) {
        for (dialogue in sentences) {
            dialogue.state = com.galvitro.eaandroid.data.api.models.State.Default.toString()
        }
    }
}
