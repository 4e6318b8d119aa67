/*
 * Builds and drives the screen for a transcript gap-filling exercise on the inflated
 * fragment_listening_lab layout, with three recyclers: progress dots, transcript items, and
 * draggable answer words. The fragment calls the init methods first. It then calls bondAdapters to
 * link the word adapter with the transcript item at the current position, and advanceAdapters to
 * move both to the next quiz. Most view changes are posted to the main looper with delays
 * (ListeningLabView.DELAY_UNIT, SMALL_DELAY or fixed milliseconds), so they run after earlier
 * scrolls, transitions and adapter updates. Shared state covers the button mode, the dot index and
 * two flags that let scrolling collapse and restore the header.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.transcriptFocus

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.transition.TransitionManager
import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.models.Quiz
import com.galvitro.eaandroid.data.api.models.TranscriptFocus
import com.galvitro.eaandroid.data.database.entities.LocalSkillBooster
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.setBottomMargin
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation._common.extension.shuffleTotalRandomWithCheck
import com.galvitro.eaandroid.presentation._common.extension.spaceBetweenElementsVertical
import com.galvitro.eaandroid.presentation._common.layout.setLayoutManagerFlexRowCenterSpread
import com.galvitro.eaandroid.presentation._common.layout.setLayoutManagerLinearHorizontal
import com.galvitro.eaandroid.presentation._common.layout.SpeedyLinearLayoutManager
import com.galvitro.eaandroid.presentation.exercise.ExerciseFragmentTransitionHelper
import com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.advanced_comprehension.SkillBoosterAdvancedComprehensionFragment
import com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.transcriptFocus.adapter.TranscriptFocusAdapter
import com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.video.VideoRewatchDialog
import com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.listening_lab.ListeningLabView
import com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.vocabAcademy.Utils.DotState
import com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.vocabAcademy.Utils.GeneralDotsAdapter
import com.galvitro.eaandroid.views.dragAndDrop.AdapterUtils
import com.galvitro.eaandroid.views.dragAndDrop.GeneralDragAndDropAdapter
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import kotlinx.android.synthetic.main.fragment_listening_lab.view.*

import timber.log.Timber

/**
 * The fragment must already have a context when this is constructed, because init calls
 * requireContext.
 */
class TranscriptFocusView(private val fragment: SkillBoosterTranscriptFocusFragment) {
    val context: Context
    val layout : View
    /**
     * While true, the scroll listener ignores every event; blockShowTitle sets it and clears it
     * 300 ms later.
     */
    var titleBlocked = false
    private var videoRewatchDialog = VideoRewatchDialog()

    private lateinit var dotsAdapter: GeneralDotsAdapter
    private lateinit var dialogAdapter: TranscriptFocusAdapter
    private lateinit var dragAndDropAdapter: GeneralDragAndDropAdapter

    /**
     * Index of the dot for the quiz being answered; it moves forward by one for each graded
     * answer.
     */
    private var dotsPosition = 0
    /**
     * Records what the check button should do next; it is changed only through the three
     * change*ValidationState methods.
     */
    var buttonState = State.CHECK
    private var isLastStep = false
    /**
     * Whether the header is currently shown, so the scroll listener acts only when that changes
     * and not on every scroll event.
     */
    var lastTimeWasVisible = true
    init {
        layout = View.inflate(fragment.context, R.layout.fragment_listening_lab, null)
        context = fragment.requireContext()

        //we hide the instructions when a user is focused on the dial
        layout.listeningLabTranscript_recycler.setOnTouchListener { _, _ ->
            layout.showInstructions.text = SessionManager.strings.showInstructions
            val textView = layout.listeningLab_textDescription
            textView.hide()
            // Returning true marks the touch as consumed, so the recycler's own onTouchEvent does
            // not run for it; the label is reset to match the hidden description.
            true }

        // The loader is removed after a fixed delay whether or not any data has been bound yet.
        hideLoaderAfterSetup()
    }

/**
    Functions to init
 **/

    fun hideLoaderAfterSetup() {
        // After 1500 ms the loader is swapped for the main content and sticky top; a delayed
        // transition is started on each container so every visibility change animates.
        Handler(Looper.getMainLooper()).postDelayed({
            TransitionManager.beginDelayedTransition(layout.containerMain)
            TransitionManager.beginDelayedTransition(layout.loader)
            TransitionManager.beginDelayedTransition(layout.stickyTop)

            layout.loader.hide()
            layout.containerMain.show()
            layout.stickyTop.show()

        }, 1500)
    }

    /**
     * Needs at least one quiz, since index 0 is set directly; for example, three quizzes give the
     * dots Blue, Initial, Initial, with Blue marking the current step.
     */
    fun initDotsAdapter(quizList: List<Quiz>) {
        val steps = quizList.map {
            DotState.Initial
        }.toMutableList()
        steps[0] = DotState.Blue

        dotsAdapter = GeneralDotsAdapter(context, steps)
        layout.listeningLabSteps_recycler.adapter = dotsAdapter
        layout.listeningLabSteps_recycler.setLayoutManagerLinearHorizontal()
    }

    /**
     * One transcript item per quiz, shown vertically with 10dp spacing between items.
     */
    fun initDialogAdapter(transcriptItems: List<Quiz>) {
        dialogAdapter = TranscriptFocusAdapter(context, transcriptItems)
        val layoutManager = SpeedyLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        layout.listeningLabTranscript_recycler.layoutManager = layoutManager
        layout.listeningLabTranscript_recycler.adapter = dialogAdapter
        layout.listeningLabTranscript_recycler.spaceBetweenElementsVertical(
            context,
            fragment.resources.getDimensionPixelOffset(R.dimen.space_10dp)
        )
    }

    /**
     * The correct word is taken from the unshuffled list at index 0 before only the shuffled copy
     * is shown, so wordList must be non-empty and have the answer first.
     */
    fun initAnswersWordDragAndDropAdapter(wordList: List<String>, notifySubject : PublishSubject<Boolean>) {
        val drag : List<String> = wordList.shuffleTotalRandomWithCheck()
        dragAndDropAdapter = GeneralDragAndDropAdapter(context, drag.toMutableList() ,notifySubject)
        layout.listeningLabAnswers_recycler.setLayoutManagerFlexRowCenterSpread()
        layout.listeningLabAnswers_recycler.adapter = dragAndDropAdapter
        layout.listeningLabAnswers_recycler.spaceBetweenElementsVertical(
            context,
            fragment.resources.getDimensionPixelOffset(R.dimen.space_10dp)
        )

        dragAndDropAdapter.correctWord = wordList[0]
    }

    /**
     * Runs after one DELAY_UNIT. transcriptPosition is set first, then the two adapters are linked
     * in both directions, so drops go to the item at that position and the first disabled gap
     * there is opened.
     */
    fun bondAdapters(currentTranscriptPosition : Int) {
        Handler(Looper.getMainLooper()).postDelayed({
            layout.listeningLabTranscript_recycler.itemAnimator = null
            layout.listeningLabAnswers_recycler.itemAnimator = null

            dialogAdapter.transcriptPosition = currentTranscriptPosition
            dialogAdapter.setInterfaceForCurrentAdapter(dragAndDropAdapter)
            dragAndDropAdapter.adapterSwapInterface = dialogAdapter.getCurrentAdapter()

            dragAndDropAdapter.itemsLimit = 1
            dialogAdapter.getCurrentAdapter().enableFirstDisabledGap()
        }, ListeningLabView.DELAY_UNIT)
    }

    /**
     * The answered item is disabled at once, before the position changes. After two DELAY_UNITs
     * the adapters are relinked to the new position, the new quiz's answer texts (mapped through
     * AdapterUtils.getMapValue) replace the word list, and the transcript scrolls to the item.
     */
    fun advanceAdapters(currentQuiz: Quiz, currentTranscriptPosition: Int) {
        Timber.w("Advance position $currentTranscriptPosition")
        disableCorrectAnswer()
        Handler(Looper.getMainLooper()).postDelayed({
            dialogAdapter.transcriptPosition = currentTranscriptPosition
            dialogAdapter.setInterfaceForCurrentAdapter(dragAndDropAdapter)

            dragAndDropAdapter.updateList(currentQuiz.answers.map { AdapterUtils.getMapValue(it.text) }.toMutableList())
            dragAndDropAdapter.adapterSwapInterface = dialogAdapter.getCurrentAdapter()
            dragAndDropAdapter.itemsLimit = 1
            dialogAdapter.getCurrentAdapter().enableFirstDisabledGap()
            scrollTextToCurrentPosition(currentTranscriptPosition)
        }, ListeningLabView.DELAY_UNIT.times(2))
    }

    /**
     * Grades the current dot and then moves the highlight on; for example, with dotsPosition 0 and
     * a wrong answer, dot 0 is marked wrong and dot 1 becomes current.
     */
    fun setDotPositionAsCorrectOrWrong(isCorrect : Boolean) {
        dotsAdapter.setPositionAsCorrectOrWrong(dotsPosition, isCorrect)
        dotsPosition++
        dotsAdapter.setCurrentPosition(dotsPosition)
    }
    /**
     * getChildAt indexes the views currently attached to the recycler. After 300 ms the outer
     * scrollSticky scrolls to that child's y offset, so the item must already be laid out.
     */
    fun scrollTextToCurrentPosition(position: Int) {
        Timber.e("scrollTextToCurrentPosition ----> position $position")
        TransitionManager.beginDelayedTransition(layout.containerMain)
        Handler(Looper.getMainLooper()).postDelayed({
            val v = layout.listeningLabTranscript_recycler.getChildAt(position)
            layout.scrollSticky.smoothScrollTo(0, v.y.toInt())
        }, 300)
    }

    fun actionShowInstructionsButton() : Observable<Any> {
        return RxView.clicks(layout.showInstructions)
    }

    /**
     * The label always names the opposite of the current state: when the description is GONE it is
     * shown and the label becomes the hide text.
     */
    fun changeVisibilityDescriptionAndInstructions() {
        TransitionManager.beginDelayedTransition(layout.containerMain)
        val textView = layout.listeningLab_textDescription

        if (layout.listeningLab_textDescription.visibility == View.GONE) {
            layout.showInstructions.text = SessionManager.strings.hideInstructions
            textView.visibility = View.VISIBLE

        } else {
            layout.showInstructions.text = SessionManager.strings.showInstructions
            textView.visibility = View.GONE
        }
    }

    /**
     * Scrolls the recycler first and waits 600 ms before styling, so the holder is more likely
     * bound. If findViewHolderForAdapterPosition still returns null, no border or padding is
     * applied, but the bottom margin is still cleared.
     */
    fun scrollTextToPosition(position: Int) {
        TransitionManager.beginDelayedTransition(layout.containerMain)

        val layoutManager = layout.listeningLabTranscript_recycler.layoutManager as LinearLayoutManager
        layoutManager.smoothScrollToPosition(layout.listeningLabTranscript_recycler, null, position)

        Handler(Looper.getMainLooper()).postDelayed({
            val transcriptFocusView = getTranscriptFocusView(position)
            transcriptFocusView?.itemView?.background =
                ContextCompat.getDrawable(context, R.drawable.border_transcript_blue)

            transcriptFocusView?.itemView?.setPadding(
                0, context.resources.getDimensionPixelOffset(R.dimen.space_12dp), 0, context.resources.getDimensionPixelOffset(R.dimen.space_15dp)
            )

            layout.listeningLab_scrollView.setBottomMargin(0F)

        }, 600)
    }

    /**
     * Undoes the border and padding set by scrollTextToPosition; like scrollTextToCurrentPosition,
     * it looks the child up by attached-view index.
     */
    fun removeCurrentUnderlineAndBackground(position: Int) {
        layout.listeningLabTranscript_recycler.getChildAt(position).apply {
            background = null
            setPadding(0,0,0,0)
        }
    }

    /**
     * Fills the header from the TranscriptFocus data and sets this exercise's fixed icon and
     * circle background.
     */
    fun populateTranscriptFocusView(transcriptFocus: TranscriptFocus) {
        layout.listeningLab_title.text = transcriptFocus.title
        layout.listeningLab_step.text = transcriptFocus.subtitle
        layout.listeningLab_textDescription.text = transcriptFocus.description
        layout.listeningLab_icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.transcript_focus))
        layout.listeningLabContainer.background = ContextCompat.getDrawable(context, R.drawable.border_icon_circle_sb)
    }

    /**
     * true shows the cover view and false hides it.
     */
    fun changeRecyclerItemTouchListener(state: Boolean) {
        layout.containerMain.coverView.setOnTouchListener {_,_ -> true }

        if(state) layout.coverView.show()
        else layout.coverView.hide()
    }

    fun actionCheckAnswerButton() : Observable<Any> {
        return RxView.clicks(layout.checkAnswerBtn)
    }

    fun actionWatchVideoButton() : Observable<Any> {
        return RxView.clicks(layout.listeningLab_watchAgain)
    }

    /**
     * The three setters below only change buttonState; the code that reads it decides what each
     * mode does.
     */
    fun changeNextValidationState() {
        buttonState = State.NEXT
    }
    fun changeCheckValidationState() {
        buttonState = State.CHECK
    }
    fun changeGoToValidationState() {
        buttonState = State.GOTO
    }

    /**
     * The dialog is shown first and then handed its data and context.
     */
    fun openVideoDialog(videoData: LocalSkillBooster) {
        videoRewatchDialog.show(fragment.childFragmentManager, videoRewatchDialog.tag)
        videoRewatchDialog.receiveData(videoData, context)
    }

    private fun getTranscriptFocusView(position: Int): RecyclerView.ViewHolder? {
        return layout.listeningLabTranscript_recycler.findViewHolderForAdapterPosition(position)
    }

    /**
     * Opens the advanced comprehension exercise after 1600 ms.
     */
    fun openAdvancedComprehensionView() {
        Handler(Looper.getMainLooper()).postDelayed({
            ExerciseFragmentTransitionHelper.openNewExerciseFragment(SkillBoosterAdvancedComprehensionFragment())
        }, 1600)
    }

//transcript adapter methods here
    fun isFirstItemWithGapCorrect() : Boolean {
        return dialogAdapter.getCurrentAdapter().isFirstGapCorrect()
    }

    fun disableCorrectAnswer() {
        dialogAdapter.getCurrentAdapter().disableCorrectAnswer()
    }

    /**
     * The correct card is highlighted at once; both swaps are posted with the same DELAY_UNIT.
     * wrongAnswer is read only when the second runnable runs, not when this method is called.
     */
    fun replaceWrongAnswerWithGoodAnswer() {
        Handler(Looper.getMainLooper()).postDelayed({
            dialogAdapter.getCurrentAdapter().replaceWrongAnswerWithCorrectAnswer()
        }, ListeningLabView.DELAY_UNIT)

        //highlight correct card
        dragAndDropAdapter.highLightCorrectAnswer()

        //replace wrong card with a correct one
        Handler(Looper.getMainLooper()).postDelayed({
            dragAndDropAdapter.replaceCorrectWithWrongAnswer(dialogAdapter.getCurrentAdapter().wrongAnswer)
        }, ListeningLabView.DELAY_UNIT)
    }

    /**
     * Checks after SMALL_DELAY so recent drag-and-drop changes are counted; the button row shows
     * only once the word adapter reports its item limit reached.
     */
    fun checkIfShowValidateButton() {
        Handler(Looper.getMainLooper()).postDelayed({
            if(dragAndDropAdapter.itemLimitReached()) {
                layout.bottomFrameLayout.show()
                layout.bottomBtnLayout.show()
                addBottomSpace()
            } else {
                layout.bottomFrameLayout.hide()
                layout.bottomBtnLayout.hide()
            }
        }, ListeningLabView.SMALL_DELAY)
    }

//scrollview margin methods here
    fun addBottomSpace() {
        // Leaves room below the scroll content for the bottom button row shown by
        // checkIfShowValidateButton.
        layout.listeningLab_scrollView.setBottomMargin(95F)
    }

    fun removeBottomSpace() {
        layout.listeningLab_scrollView.setBottomMargin(0F)
    }

//fragment methods here
    fun getLifecycleOwner(): LifecycleOwner {
        return fragment.viewLifecycleOwner
    }

//session manager methods here
    fun translateInterface() {
        layout.listeningLab_help.text = SessionManager.strings.are_you_stuck
        layout.listeningLab_watchAgain.text = SessionManager.strings.watchAgain
        layout.checkAnswerBtn.text = SessionManager.strings.checkAnswer
        layout.showInstructions.text = SessionManager.strings.showInstructions
    }

    /**
     * For example, scrolling to 120 while the header is shown hides the title, separator, dots and
     * description and resets the instructions label. Scrolling back under 50 shows them again and
     * then blocks the listener for 300 ms.
     */
    fun setScrollListener() {
        layout.listeningLab_scrollView.viewTreeObserver.addOnScrollChangedListener {
            if(layout.listeningLab_scrollView != null) {
                if(!titleBlocked) {
                    if (layout.listeningLab_scrollView.scrollY < 50) {
                        if (!lastTimeWasVisible) {
                            layout.listeningLab_titleSection.show()
                            layout.separator.show()
                            layout.listeningLabSteps_recycler.show()
                            lastTimeWasVisible = true
                        }
                        blockShowTitle()
                    } else {
                        if (lastTimeWasVisible) {
                            layout.listeningLab_titleSection.hide()
                            layout.separator.hide()
                            layout.listeningLabSteps_recycler.hide()

                            layout.showInstructions.text = SessionManager.strings.showInstructions
                            layout.listeningLab_textDescription.hide()
                            lastTimeWasVisible = false
                        }
                    }
                }
            }
        }
    }

    /**
     * Each call posts its own 300 ms reset; the listener ignores events meanwhile, so it does not
     * call this again during the block.
     */
    fun blockShowTitle() {
        titleBlocked = true
        Handler(Looper.getMainLooper()).postDelayed({
            titleBlocked = false
        }, 300)
    }

    fun correctResponsePoints(points: Int) {}
    fun showNextButton() {}
    fun hideNextButton() {}
    fun changeEnableButton(state: Boolean) {}

    /**
     * CHECK is the starting mode, set by the buttonState initializer.
     */
    enum class State {
        CHECK, NEXT, GOTO
    }
}
