/*
 * Builds and drives the screen of a skills-test connection exercise. It inflates one layout and
 * fills its RecyclerViews with step dots, connection pairs, hints and a draggable answer list. It
 * hands button clicks to the fragment's presenter as Rx Observables. Because the property
 * initializers read the fragment's context, the fragment must be attached when this object is
 * created. The init methods assign lateinit adapters that later calls such as
 * getNumberOfCorrectAnswers, updateListAdapter and checkAnswer depend on. Calling those first
 * throws UninitializedPropertyAccessException. Views are looked up by id on every call rather than
 * cached.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.skillsTest.connectionExercise

import android.content.Context
import android.transition.TransitionManager
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.application.isLinguaChinese
import com.galvitro.eaandroid.data.api.models.Dialogues
import com.galvitro.eaandroid.data.api.models.Part
import com.galvitro.eaandroid.data.api.models.Sentences
import com.galvitro.eaandroid.data.api.models.SkillsTest
import com.galvitro.eaandroid.presentation._common.extension.setMargins
import com.galvitro.eaandroid.presentation._common.extension.shuffleTotalRandomWithCheck
import com.galvitro.eaandroid.presentation._common.extension.spaceBetweenElementsVertical
import com.galvitro.eaandroid.presentation._common.layout.setLayoutManagerLinearVertical
import com.galvitro.eaandroid.presentation.exercise.ExerciseFragmentTransitionHelper
import com.galvitro.eaandroid.presentation.exercise.adapter.StepsDotsAdapter
import com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.skillsTest.connectionExercise.adapter.SkillsTestConnectionAdapter
import com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.skillsTest.gapExercise.GapSkillsTestFragment
import com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.grammar.exerciseFragments.makeConnectionExercise.adapter.HintAdapter
import com.galvitro.eaandroid.views.chinese.ChineseTextConfiguration
import com.galvitro.eaandroid.views.customDragAndDrop.DragAndDropHelperSkillsTest
import com.galvitro.eaandroid.views.dragAndDrop.GeneralConnectionAdapter
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class ConnectionSkillsTestView(private val fragment: ConnectionSkillsTestFragment) {

    private lateinit var stepsDotsAdapter: StepsDotsAdapter
    private lateinit var connectionAdapter: GeneralConnectionAdapter
    private lateinit var hintAdapter: HintAdapter

    /**
     * Inflated without a parent, so the caller must attach this view to the screen itself.
     */
    val layout: View = View.inflate(fragment.context, R.layout.fragment_skills_test_connections, null)
    /**
     * requireContext throws IllegalStateException if the fragment is not attached.
     */
    val context: Context = fragment.requireContext()
    private var interfaceStrings = SessionManager.strings
    /**
     * Read on each access; viewLifecycleOwner throws if the fragment currently has no view.
     */
    val lifecycleOwner get() = fragment.viewLifecycleOwner


    private lateinit var dragAndDropAdapter: SkillsTestConnectionAdapter
    /**
     * Starts at CHECK; this class only stores the value and never changes it.
     */
    var buttonState = State.CHECK

    fun populateSkillsTestView(dialogue: SkillsTest) {
        layout.findViewById<TextView>(R.id.connection_title).text = dialogue.title
        layout.findViewById<TextView>(R.id.connection_step).text = dialogue.subtitle
        layout.findViewById<FrameLayout>(R.id.connectionContainer).background =
            ContextCompat.getDrawable(context, R.drawable.border_icon_circle_sb)
    }

    fun populateConnectionView(subTitle: String) {
        layout.findViewById<TextView>(R.id.connection_textDescription).text = subTitle

    }

    fun initStepsDotsAdapter(dotsStateList: List<Part>) {
        // The dot states are copied into a new mutable list, so later changes to the caller's list
        // are not seen by the adapter.
        stepsDotsAdapter = StepsDotsAdapter(context, dotsStateList.toMutableList())
        layout.findViewById<RecyclerView>(R.id.connectionSteps_recycler).apply {
            val manager = LinearLayoutManager(this@ConnectionSkillsTestView.context, LinearLayoutManager.HORIZONTAL, false)
            layoutManager = manager

            adapter = stepsDotsAdapter
            // Change animations on the dots last 600 ms; nothing is set if the RecyclerView has no
            // item animator.
            itemAnimator?.changeDuration = 600;
        }
    }

    fun initConnectionAdapter(
        sentences: List<Dialogues>,
        correctOrder: List<Dialogues>,
        notifySubject: PublishSubject<Boolean>
    ) {

        // The adapter receives both the displayed items and the correct order, so its
        // correct-answer count compares the two lists. The subject and the 14-size pinyin
        // configuration are passed through unchanged.
        connectionAdapter = GeneralConnectionAdapter(
            context,
            itemList = sentences.toMutableList(),
            correctWordList = correctOrder,
            notifySubject = notifySubject,
            pinyinConfig = ChineseTextConfiguration(size = 14)
        )

        layout.findViewById<RecyclerView>(R.id.dragRecycler2).apply {
            setLayoutManagerLinearVertical()
            adapter = connectionAdapter
            // Removing the item animator makes item updates in this list appear instantly, with no
            // fade or move.
            itemAnimator = null
        }
    }

    fun getNumberOfCorrectAnswers(): Int {
        // Valid only after initConnectionAdapter has run.
        return connectionAdapter.getNumberOfCorrectAnswers()
    }

    enum class State {
        NEXT,
        GOTO,
        CHECK
    }

    /**
     * The hint list keeps the input order, one entry per dialogue: three dialogues give three
     * hints, each holding only its firstCue text.
     */
    fun initTextHintAdapter(sentences: List<Dialogues>) {
        val list = sentences.map {
            Sentences(text = it.firstCue)
        }.toMutableList()

        hintAdapter = HintAdapter(context, list)
        val manager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        layout.findViewById<RecyclerView>(R.id.videoRecycler).apply {
            layoutManager = manager
            adapter = hintAdapter
        }
    }


    fun initDragAndDropAdapter(sentences: List<Dialogues>) {
        // Margins and spacing are applied before the adapter is attached, so the first layout pass
        // already uses them.
        addAdapterSpace()
        dragAndDropAdapter = SkillsTestConnectionAdapter(
            context,
            sentences.shuffleTotalRandomWithCheck().toMutableList(),
            fragment.presenter.onClickSubject
        )


        layout.findViewById<RecyclerView>(R.id.answerRecycler).apply {
            adapter = dragAndDropAdapter
            // A grid with one span lays items out as a single vertical column.
            layoutManager = GridLayoutManager(this@ConnectionSkillsTestView.context, 1)
        }
        // These durations, in milliseconds, are applied to the step dots list, replacing the 600
        // ms change duration set in initStepsDotsAdapter.
        layout.findViewById<RecyclerView>(R.id.connectionSteps_recycler).apply {
            itemAnimator?.addDuration = 200;
            itemAnimator?.removeDuration = 300;
            itemAnimator?.moveDuration = 400;
            itemAnimator?.changeDuration = 300;
        }
        // The helper is attached after the adapter and layout manager are set, so it works on the
        // final list.
        addDragAndDropHelper(dragAndDropAdapter)
    }

    private fun addAdapterSpace() {
        // Resolves 40dp for Chinese and 30dp otherwise, but only the Chinese branch below uses it.
        // Other languages keep the spacing defined in the layout.
        val resId = if (SessionManager.isLinguaChinese()) R.dimen.space_40dp else R.dimen.space_30dp
        if (SessionManager.isLinguaChinese()) {
            layout.findViewById<RecyclerView>(R.id.answerRecycler)
                .setMargins(22f, 42f, 22f, 0f)
            layout.findViewById<RecyclerView>(R.id.answerRecycler).spaceBetweenElementsVertical(
                context,
                context.resources.getDimensionPixelOffset(resId)
            )
        }
    }


    fun actionShowInstructionsButton(): Observable<Any> {
        return RxView.clicks(layout.findViewById<TextView>(R.id.showInstructions))
    }

    fun changeVisibilityDescriptionAndInstructions() {
        // Makes the visibility change below animate within the main container.
        TransitionManager.beginDelayedTransition(layout.findViewById<ConstraintLayout>(R.id.containerMain))
        // Only GONE counts as hidden: a description that is GONE becomes VISIBLE with the hide
        // label, and any other state becomes GONE with the show label.
        var visibility = if (layout.findViewById<TextView>(R.id.connection_textDescription).visibility == View.GONE) {
            layout.findViewById<TextView>(R.id.showInstructions).text = getHideInstructionsString()
            View.VISIBLE
        } else {
            layout.findViewById<TextView>(R.id.showInstructions).text = getShowInstructionsString()
            View.GONE
        }
        layout.findViewById<TextView>(R.id.connection_textDescription).visibility = visibility
    }

    private fun getShowInstructionsString(): String {
        return SessionManager.strings.showInstructions
    }
    private fun getHideInstructionsString(): String {
        return SessionManager.strings.hideInstructions
    }


    private fun addDragAndDropHelper(dragAndDropAdapter: SkillsTestConnectionAdapter) {
        val dragAndDropHelper = DragAndDropHelperSkillsTest()
        dragAndDropHelper.adapter = dragAndDropAdapter
        dragAndDropHelper.attachDragAndDropToRecycler(layout.findViewById<RecyclerView>(R.id.answerRecycler))
    }

    fun updateListAdapter(phraseList: List<Dialogues>) {
        // Requires initDragAndDropAdapter to have run; the adapter gets a mutable copy of the
        // phrases.
        dragAndDropAdapter.updateListAdapter(phraseList.toMutableList())

    }

    fun actionCheckAnswerButton(): Observable<Any> {
        return RxView.clicks(layout.findViewById<Button>(R.id.drag_checkAnswer))
    }

    /**
     * An enabled button gets white text and a disabled one gets light gray, so the color always
     * follows the enabled state.
     */
    fun changeEnableButton(state: Boolean) {
        layout.findViewById<Button>(R.id.drag_checkAnswer).isEnabled = state
        if (state) {
            layout.findViewById<Button>(R.id.drag_checkAnswer)
                .setTextColor(context.resources.getColor(R.color.white))
        } else {
            layout.findViewById<Button>(R.id.drag_checkAnswer)
                .setTextColor(context.resources.getColor(R.color.gray_light))
        }
    }

    fun checkAnswer(answerList: List<Dialogues>): List<Dialogues> {

        // The result comes entirely from the drag-and-drop adapter's comparison; this view adds
        // nothing to it.
        return dragAndDropAdapter.checkOrderCorrect(answerList)
    }

    fun translateInterface(){
        interfaceStrings = interfaceStrings
        // Labels are read fresh from SessionManager, so calling this again after a language change
        // updates both buttons.
        layout.findViewById<Button>(R.id.drag_checkAnswer).text = SessionManager.strings.validate
        // The instructions toggle is reset to its show label, even if the description is currently
        // visible.
        layout.findViewById<TextView>(R.id.showInstructions).text = getShowInstructionsString()
    }

    fun openGapSkillsTestView(points:Int){
        // The score reached so far goes to the gap exercise, which opens through the shared
        // transition helper.
        val gapSkillsTest = GapSkillsTestFragment.newInstance(points)
        ExerciseFragmentTransitionHelper.openNewExerciseFragment(gapSkillsTest)
    }

}
