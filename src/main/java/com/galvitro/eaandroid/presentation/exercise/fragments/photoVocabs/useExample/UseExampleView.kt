/*
 * Wraps the use-example screen's inflated layout as a passive view. It fills in text, reports
 * clicks as Rx observables, switches the check button between labels and states, and opens other
 * exercise screens. The sentence to complete is shown by a GeneralGapAdapter in a flex-row
 * RecyclerView. A drag listener on that list scrolls it when a dragged block nears its top or
 * bottom third. Callers must run initPinyinWithGapsNew before checkAnswer or any drag over the
 * list, because both read the lateinit adapter.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.photoVocabs.useExample

import android.content.ClipDescription
import android.content.Context
import android.view.DragEvent
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.models.UseExample
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation._common.layout.setLayoutManagerFlexRowStart
import com.galvitro.eaandroid.presentation.exercise.ExerciseActivity
import com.galvitro.eaandroid.presentation.exercise.ExerciseFragmentTransitionHelper
import com.galvitro.eaandroid.presentation.exercise.fragments.photoVocabs.learn.PhotoVocabsLearnFragment
import com.galvitro.eaandroid.presentation.exercise.fragments.photoVocabs.listening.PhotoVocabsListeningFragment
import com.galvitro.eaandroid.presentation.exercise.fragments.photoVocabs.useExample.dialogs.PhotoVocabSeeVocabularyDialog
import com.galvitro.eaandroid.presentation.exercise.games.splashScreen.GameZoneSplashActivity
import com.galvitro.eaandroid.views.chinese.ChineseTextConfiguration
import com.galvitro.eaandroid.views.dragAndDrop.GeneralGapAdapter
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

class UseExampleView(private val fragment: UseExampleFragment) {
    /**
     * Inflated once, without a parent, when this object is built; the fragment returns this same
     * View from onCreateView.
     */
    val layout: View = View.inflate(fragment.context, R.layout.fragment_photo_vocabs_use_example, null)
    /**
     * requireContext throws unless the fragment is attached, so this object must be built from
     * onCreate or later, as happens when the fragment injects in onCreate.
     */
    private val context: Context = fragment.requireContext()
    /**
     * Shown as the step number and then advanced by each populateUseExampleView call: starting
     * from 1 with three parts, the first call shows 1/3 and leaves step at 2.
     */
    var step: Int = 1
    var buttonState: State = State.CHECK
    /**
     * One dialog instance is kept for the life of this view and reused by every
     * openCategoryCatalog call.
     */
    private var seeVocabularyDialog = PhotoVocabSeeVocabularyDialog()

    private lateinit var gapAdapter: GeneralGapAdapter
    /**
     * Index into UseExample.parts for the banner texts; nothing here changes it, so callers must
     * keep it below parts.size.
     */
    var subtitleCount = 0

    enum class State {
        CHECK,
        DISABLE,
        GOTO,
        NEXT
    }


    init {
        layout.findViewById<TextView>(R.id.tvPhotoVocabUseExampleNeedHelp).text = SessionManager.strings.are_you_stuck
        layout.findViewById<TextView>(R.id.tvPhotoVocabUseExampleSeeVocabulary).text = SessionManager.strings.seeVocabulary
        layout.findViewById<Button>(R.id.useExampleCheckAnswerButton).text = SessionManager.strings.checkAnswer

        val recyclerView = layout.findViewById<RecyclerView>(R.id.useExample_paragraphRecyclerView)
        // Both lookups use the same id, so the drag listener scrolls the same list it is attached
        // to.
        val noGapTextRecycler = layout.findViewById<RecyclerView>(R.id.useExample_paragraphRecyclerView)

        // OnDragListener for main container, it enables scrolling when dragging
        recyclerView.setOnDragListener(getDragListenerRecycler(noGapTextRecycler))

        //show instructions
        layout.findViewById<TextView>(R.id.showInstructions).text = SessionManager.strings.showInstructions
    }


    /**
     * Android's viewLifecycleOwner throws if it is read before onCreateView or after the
     * fragment's view is destroyed.
     */
    val lifecycleOwner: LifecycleOwner
        get() = fragment.viewLifecycleOwner

    fun showErrorMessage(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    /**
     * RxView.clicks sets the button's click listener on subscribe, so only the most recent
     * subscriber receives clicks; the emitted items carry no data.
     */
    fun actionCheckAnswerButton() : Observable<Any> {
        return RxView.clicks(layout.findViewById<Button>(R.id.useExampleCheckAnswerButton))
    }

    fun actionShowInstructionsButton() : Observable<Any> {
        return RxView.clicks(layout.findViewById<TextView>(R.id.showInstructions))
    }

    fun populateUseExampleView(useExample: UseExample) {
        layout.findViewById<TextView>(R.id.useExampleTitle).text = useExample.title
        layout.findViewById<TextView>(R.id.useExampleDescription).text = useExample.subtitle
        layout.findViewById<TextView>(R.id.useExampleDescription).text = useExample.subtitle
        // Post-increment: the label shows the current step and then step grows by one, so calling
        // again for the same part still advances the count.
        layout.findViewById<TextView>(R.id.useExampleSteps).text = "${step++}/${useExample.parts.size}"

        // Throws IndexOutOfBoundsException if subtitleCount is not a valid index into parts.
        layout.findViewById<TextView>(R.id.firstTextBanner).text = useExample.parts[subtitleCount].expr_name.toString()
        layout.findViewById<TextView>(R.id.secondTextBanner).text = "(${useExample.parts[subtitleCount].expr_name_translation})"

        // Restores the check label that setButtonStateNext or setButtonStateGoto may have
        // replaced.
        layout.findViewById<Button>(R.id.useExampleCheckAnswerButton).text = SessionManager.strings.checkAnswer
    }

    fun initPinyinWithGapsNew(rawList: List<String>, wordList: List<Any>) {
        // Setup Drag and Drop
        val adapterParams = ChineseTextConfiguration(null, 15)
        // The adapter gets a mutable copy of rawList and a fresh PublishSubject that nothing in
        // this class subscribes to.
        gapAdapter = GeneralGapAdapter(context, rawList.toMutableList(), PublishSubject.create(), adapterParams)
        layout.findViewById<RecyclerView>(R.id.useExample_paragraphRecyclerView)
                .setLayoutManagerFlexRowStart()
        layout.findViewById<RecyclerView>(R.id.useExample_paragraphRecyclerView).adapter = gapAdapter
        layout.findViewById<RecyclerView>(R.id.useExample_paragraphRecyclerView).itemAnimator = null

        // Initialize the gap adapter and recycler
        gapAdapter.correctWordList = wordList
        gapAdapter.adapterSwapInterface = gapAdapter
        gapAdapter.enableClicks = false
        gapAdapter.topAndBottomSpace = true
        gapAdapter.notifyItemRangeChanged(0, rawList.lastIndex)
    }

    fun toggleInstructions(){
        // Toggle show instructions and hide them
        if ( layout.findViewById<TextView>(R.id.showInstructions).text == SessionManager.strings.showInstructions) {
            layout.findViewById<TextView>(R.id.useExampleDescription).show()
            layout.findViewById<TextView>(R.id.showInstructions).text =  SessionManager.strings.hideInstructions
        } else {
            layout.findViewById<TextView>(R.id.useExampleDescription).hide()
            layout.findViewById<TextView>(R.id.showInstructions).text =  SessionManager.strings.showInstructions
        }
    }

    fun checkAnswer(): Boolean {
        // Requires initPinyinWithGapsNew to have run first; otherwise the lateinit adapter throws.
        return gapAdapter.areBlocksInOrder()
    }

    fun setButtonStateNext() {
        buttonState = State.NEXT
        layout.findViewById<Button>(R.id.useExampleCheckAnswerButton).text = SessionManager.strings.next
    }

    fun setButtonStateGoto() {
        // Sets the same label as NEXT; only buttonState tells the two apart for whoever reads it.
        buttonState = State.GOTO
        layout.findViewById<Button>(R.id.useExampleCheckAnswerButton).text = SessionManager.strings.next
    }

    fun disableCheckAnswerButton() {
        // The button is disabled, greyed and hidden; checkButtonState brings it back because it
        // tests isEnabled.
        val button = layout.findViewById<Button>(R.id.useExampleCheckAnswerButton)
        button.alpha = 1F
        button.isEnabled = false
        button.background = button.context.getDrawable(R.drawable.border_button_gray)
        button.setTextColor(button.context.getColor(R.color.light_gray_30))
        button.hide()
    }

    /**
     * Reached only through checkButtonState, which calls it only when the button is disabled.
     */
    private fun enableCheckAnswerButton() {
        val button = layout.findViewById<Button>(R.id.useExampleCheckAnswerButton)
        button.isEnabled = true
        button.background = button.context.getDrawable(R.drawable.border_start_button)
        button.setTextColor(button.context.getColor(R.color.white))
        button.show()
    }


    fun onBackPressed() {
        // Because of the safe call, nothing happens if the fragment is no longer attached to an
        // activity.
        fragment.activity?.finish()
    }

    fun openListeningExercise() {
        ExerciseFragmentTransitionHelper.openNewExerciseFragment(PhotoVocabsListeningFragment())
    }

    fun openPhotoVocabsLearnFragment() {
        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry in this fragment's child back
        // stack before the learn screen opens.
        fragment.childFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        ExerciseFragmentTransitionHelper.openNewExerciseFragment(PhotoVocabsLearnFragment())
    }

    fun openSearchWordsGame() {
        GameZoneSplashActivity.start(context)
        // The game is started first; the host is then closed only when it is an ExerciseActivity,
        // and any other host stays open.
        if (fragment.activity != null && fragment.activity is ExerciseActivity) {
            val activity = fragment.requireActivity()
            (activity as ExerciseActivity).view.closeActivity()
        }
    }
    fun checkButtonState() {
        if (!layout.findViewById<Button>(R.id.useExampleCheckAnswerButton).isEnabled)
            enableCheckAnswerButton()
    }

    fun actionSeeVocabulary(): Observable<Any> {
        return RxView.clicks(layout.findViewById<TextView>(R.id.tvPhotoVocabUseExampleSeeVocabulary))
    }

    fun openCategoryCatalog(expressionCount: Int) {
        // Set before show so the reused dialog sees the current count.
        seeVocabularyDialog.expressionCount = expressionCount
        seeVocabularyDialog.show(
            fragment.requireActivity().supportFragmentManager,
            seeVocabularyDialog.tag
        )
    }

    /**
     * Builds the list's auto-scroll drag listener. Returning false from ACTION_DRAG_STARTED for
     * clips that are not plain text means the list gets no further events for that drag; handled
     * events return true.
     */
    private fun getDragListenerRecycler(recycler: RecyclerView): View.OnDragListener {
        return View.OnDragListener { view, dragEvent ->
            when (dragEvent.action) {
                DragEvent.ACTION_DRAG_STARTED -> {
                    if (dragEvent.clipDescription.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                        view.invalidate()
                    } else {
                        return@OnDragListener false
                    }
                }
                DragEvent.ACTION_DRAG_ENTERED -> {
                    view.invalidate()
                }
                DragEvent.ACTION_DRAG_LOCATION -> {
                    Timber.w("Recycler Y ${dragEvent.y}  Recycler Height ${recycler.height}")
                    // The top third scrolls to the first item, the bottom third to the last, and
                    // the middle does nothing: with height 900, y 200 scrolls up, y 700 scrolls
                    // down and y 450 leaves the list still. Integer division gives bounds of 33
                    // and 66 for height 100.
                    if (dragEvent.y < recycler.height / 3) {
                        recycler.smoothScrollToPosition(0)
                    }
                    if (dragEvent.y > recycler.height * 2 / 3) {
                        // Reads the lateinit adapter, so a drag that arrives before
                        // initPinyinWithGapsNew throws here.
                        recycler.smoothScrollToPosition(gapAdapter.itemCount - 1)
                    }
                }
                DragEvent.ACTION_DRAG_EXITED -> {
                    view.invalidate()
                }
                DragEvent.ACTION_DROP -> {
                    view.invalidate()
                }
                DragEvent.ACTION_DRAG_ENDED -> {
                    view.invalidate()
                }
                else -> {
                    view.invalidate()
                    return@OnDragListener false
                }
            }
            true
        }
    }


}
