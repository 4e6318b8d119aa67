/*
 * Builds and drives a listening exercise screen in which the user drags answer words into the gaps
 * of a transcript. The owning fragment creates this object, which inflates the layout and wires
 * three lists: a dots step indicator, a transcript adapter, and a drag-and-drop answers adapter.
 * It also exposes Rx click streams for the check, instructions and watch-again controls. Because
 * the transcript and answer adapters are linked in bondAdapters and advanceAdapters,
 * initDialogAdapter and initAnswersWordDragAndDropAdapter must run first. Most changes are posted
 * to the main looper with delays built from DELAY_UNIT and SMALL_DELAY, so the order of effects
 * depends on those timings.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.listening_lab

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.transition.TransitionManager
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.models.ListeningLab
import com.galvitro.eaandroid.data.api.models.Quiz
import com.galvitro.eaandroid.data.api.models.TranscriptItem
import com.galvitro.eaandroid.data.api.models.Video
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation._common.extension.shuffleTotalRandomWithCheck
import com.galvitro.eaandroid.presentation._common.extension.spaceBetweenElementsVertical
import com.galvitro.eaandroid.presentation._common.layout.setLayoutManagerFlexRowCenterSpread
import com.galvitro.eaandroid.presentation._common.layout.setLayoutManagerLinearHorizontal
import com.galvitro.eaandroid.presentation._common.layout.SpeedyLinearLayoutManager
import com.galvitro.eaandroid.presentation.exercise.ExerciseFragmentTransitionHelper
import com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.advanced_comprehension.VideoBoosterAdvancedComprehensionFragment
import com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.listening_lab.adapter.TranscriptDialogAdapter
import com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.video.VideoBoosterDialog
import com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.vocabAcademy.Utils.DotState
import com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.vocabAcademy.Utils.GeneralDotsAdapter
import com.galvitro.eaandroid.views.dragAndDrop.AdapterUtils
import com.galvitro.eaandroid.views.dragAndDrop.GeneralDragAndDropAdapter
import com.jakewharton.rxbinding2.view.RxView
import com.nex3z.flowlayout.FlowLayout

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import timber.log.Timber

class ListeningLabView(private val fragment: ListeningLabFragment) {

    /**
     * Modes stored in buttonState; nothing in this class changes it after the initial CHECK.
     */
    enum class State {
        CHECK,
        NEXT,
        GOTO
    }

    /**
     * Both adapters are lateinit, so any method that touches them before initDotsAdapter or
     * initAnswersWordDragAndDropAdapter has run throws UninitializedPropertyAccessException.
     */
    private lateinit var dotsAdapter: GeneralDotsAdapter
    private lateinit var dragAndDropAdapter: GeneralDragAndDropAdapter

    var buttonState = State.CHECK
    /**
     * Starts true; blockShowTitle sets it true again and clears it 300 ms later.
     */
    var titleBlocked = true
    /**
     * Tracks whether the title section was last shown or hidden; set only by showTopSection and
     * hideTopSection.
     */
    var lastTimeWasVisible = true

    /**
     * One dialog instance is reused by every openVideoDialog call.
     */
    private var videoDialog = VideoBoosterDialog()
    /**
     * Inflated at construction using the fragment's context, and the next line uses
     * requireContext, which throws if the fragment is not attached, so this object must be created
     * only after attachment.
     */
    val layout: View = View.inflate(fragment.context, R.layout.fragment_listening_lab, null)
    val context: Context = fragment.requireContext()


    /**
     * -1 means no transcript row has been recorded yet; scrollTextToCurrentPosition removes the
     * old highlight only when this is zero or more.
     */
    var lastPosition = -1

    init {
        layout.findViewById<AppCompatButton>(R.id.checkAnswerBtn).text = SessionManager.strings.checkAnswer
        // Any touch on the transcript resets the instructions label and hides the description;
        // returning true consumes the event, so the RecyclerView's own touch handling does not
        // run.
        layout.findViewById<RecyclerView>(R.id.listeningLabTranscript_recycler).setOnTouchListener { _, _ ->
            layout.findViewById<TextView>(R.id.showInstructions).text = showInstructionsString
            layout.findViewById<TextView>(R.id.listeningLab_textDescription).hide()
            true
        }
        hideLoaderAfterSetup()
    }

    fun hideLoaderAfterSetup() {
        // Runs once from init: after 1500 ms it swaps the loader for the main content, and the
        // beginDelayedTransition calls on all three containers animate these visibility changes.
        Handler(Looper.getMainLooper()).postDelayed({
            TransitionManager.beginDelayedTransition(layout.findViewById<LinearLayout>(R.id.containerMain))
            TransitionManager.beginDelayedTransition(layout.findViewById<FrameLayout>(R.id.loader))
            TransitionManager.beginDelayedTransition(layout.findViewById<ConstraintLayout>(R.id.stickyTop))

                layout.findViewById<FrameLayout>(R.id.loader).hide()
                layout.findViewById<LinearLayout>(R.id.containerMain).show()
                layout.findViewById<ConstraintLayout>(R.id.stickyTop).show()

        }, 1500)

    }

    /**
     * Fills the help, watch-again and instructions labels from the current SessionManager.strings.
     */
    fun translateInterface(){
        layout.findViewById<TextView>(R.id.listeningLab_help).text = SessionManager.strings.are_you_stuck
        layout.findViewById<TextView>(R.id.listeningLab_watchAgain).text = SessionManager.strings.watchAgain
        layout.findViewById<TextView>(R.id.showInstructions).text = showInstructionsString
    }

    private lateinit var transcriptDialogAdapter: TranscriptDialogAdapter
    /**
     * Creates one dot per quiz with the first marked Blue; for example, 3 quizzes give [Blue,
     * Initial, Initial]. quizList must be non-empty because list[0] is written unconditionally.
     */
    fun initDotsAdapter(quizList: List<Quiz>) {
        val list = quizList.map { DotState.Initial }.toMutableList()
        list[0] = DotState.Blue
        dotsAdapter = GeneralDotsAdapter(context, list)
        layout.findViewById<RecyclerView>(R.id.listeningLabSteps_recycler).adapter = dotsAdapter
        layout.findViewById<RecyclerView>(R.id.listeningLabSteps_recycler).setLayoutManagerLinearHorizontal()

    }

    /**
     * The transcript adapter receives both the transcript rows and the quizzes, laid out
     * vertically with SpeedyLinearLayoutManager.
     */
    fun initDialogAdapter(transcriptItems: List<TranscriptItem>, quizzes: List<Quiz>) {
        transcriptDialogAdapter = TranscriptDialogAdapter(context, transcriptItems, quizzes)
        layout.findViewById<RecyclerView>(R.id.listeningLabTranscript_recycler).apply {
            layoutManager = SpeedyLinearLayoutManager(this@ListeningLabView.context, RecyclerView.VERTICAL, false)
            adapter = transcriptDialogAdapter
        }

    }

    /**
     * The words are shuffled for display, but correctWord is taken from the unshuffled
     * wordList[0], so the caller must put the correct answer first.
     */
    fun initAnswersWordDragAndDropAdapter(wordList: List<String>, notifySubject: PublishSubject<Boolean>) {
        dragAndDropAdapter = GeneralDragAndDropAdapter(context, wordList.shuffleTotalRandomWithCheck().toMutableList(), notifySubject)

        layout.findViewById<RecyclerView>(R.id.listeningLabAnswers_recycler).setLayoutManagerFlexRowCenterSpread()
        layout.findViewById<RecyclerView>(R.id.listeningLabAnswers_recycler).adapter = dragAndDropAdapter
        layout.findViewById<RecyclerView>(R.id.listeningLabAnswers_recycler).spaceBetweenElementsVertical(context, fragment.resources.getDimensionPixelOffset(R.dimen.space_10dp))

        dragAndDropAdapter.correctWord = wordList[0]
    }

    /**
     * After DELAY_UNIT, links the adapters both ways. The transcript's current adapter gets the
     * drag adapter as its interface, and the drag adapter's swap interface becomes that current
     * adapter. It also records lastPosition so later scrolls know which row is highlighted.
     * transcriptPosition is set before the getCurrentAdapter calls that follow. advanceAdapters
     * repeats the same sequence.
     */
    fun bondAdapters(currentTranscriptPosition: Int) {
        Handler(Looper.getMainLooper()).postDelayed({
            // Avoid animated refresh of the adapters.
            layout.findViewById<RecyclerView>(R.id.listeningLabTranscript_recycler).itemAnimator = null
            layout.findViewById<RecyclerView>(R.id.listeningLabAnswers_recycler).itemAnimator = null

            /*
            * THE TRANSCRIPT ADAPTER AND THE DRAG AND DROP ANSWERS ADAPTER
            * ARE BONDED USING AdapterSwapInterface.
            * */
            lastPosition = currentTranscriptPosition
            this.transcriptDialogAdapter.transcriptPosition = currentTranscriptPosition
            this.transcriptDialogAdapter.setInterfaceForCurrentAdapter(dragAndDropAdapter)
            this.dragAndDropAdapter.adapterSwapInterface = this.transcriptDialogAdapter.getCurrentAdapter()
            this.dragAndDropAdapter.itemsLimit = 1
            this.transcriptDialogAdapter.getCurrentAdapter().enableFirstDisabledGap()
            markNextUnderlineAndBackground(currentTranscriptPosition)

        }, DELAY_UNIT)
    }

    /**
     * Starts disableCorrectAnswer, which fires after DELAY_UNIT, then posts the switch to the next
     * quiz at 2 × DELAY_UNIT (1600 ms). The previous answer is therefore locked about 800 ms
     * before the adapters move on. Unlike bondAdapters, this does not set lastPosition directly;
     * scrollTextToCurrentPosition updates it.
     */
    fun advanceAdapters(currentQuiz: Quiz) {
        disableCorrectAnswer()
        val currentTranscriptPosition = currentQuiz.transcript_section.toInt()
        Handler(Looper.getMainLooper()).postDelayed({
            this.transcriptDialogAdapter.transcriptPosition = currentTranscriptPosition
            this.transcriptDialogAdapter.setInterfaceForCurrentAdapter(dragAndDropAdapter)
            // Replaces the draggable words with the new quiz's answers, each mapped through
            // AdapterUtils.getMapValue.
            this.dragAndDropAdapter.updateList(currentQuiz.answers.map { AdapterUtils.getMapValue(it.text) }.toMutableList())
            this.dragAndDropAdapter.adapterSwapInterface = this.transcriptDialogAdapter.getCurrentAdapter()
            this.dragAndDropAdapter.itemsLimit = 1
            this.transcriptDialogAdapter.getCurrentAdapter().enableFirstDisabledGap()
            scrollTextToCurrentPosition(currentTranscriptPosition)

            Handler(Looper.getMainLooper()).postDelayed({
                // The item count equals the position, so rows above the current one are refreshed;
                // for example, position 3 refreshes rows 0, 1 and 2, and position 0 refreshes
                // nothing.
                transcriptDialogAdapter.notifyItemRangeChanged(0, currentTranscriptPosition)
            }, 400)

        }, DELAY_UNIT * 2)
    }


    /**
     * Delegates to the current transcript row's adapter, which judges the order of the words
     * placed in its gaps.
     */
    fun checkAnswer(): Boolean {
        return this.transcriptDialogAdapter.getCurrentAdapter().isOrderCorrect()
    }

    fun isFirstItemWithGapCorrect(): Boolean {
        return this.transcriptDialogAdapter.getCurrentAdapter().isFirstGapCorrect()
    }

    fun disableCorrectAnswer() {
        Handler(Looper.getMainLooper()).postDelayed({
            this.transcriptDialogAdapter.getCurrentAdapter().disableCorrectAnswer()
        }, DELAY_UNIT)

    }

    /**
     * The highlight runs at once, and both deferred tasks use the same delay. Because the
     * transcript replacement is posted first, it runs before the drag list reads wrongAnswer from
     * the current adapter.
     */
    fun replaceWrongAnswerWithGoodAnswer() {
        Handler(Looper.getMainLooper()).apply {
            postDelayed({
                this@ListeningLabView.transcriptDialogAdapter.getCurrentAdapter().replaceWrongAnswerWithCorrectAnswer()
            }, DELAY_UNIT)

        }
        this.dragAndDropAdapter.highLightCorrectAnswer()
        Handler(Looper.getMainLooper()).postDelayed({
            dragAndDropAdapter.replaceCorrectWithWrongAnswer(this.transcriptDialogAdapter.getCurrentAdapter().wrongAnswer)
        }, DELAY_UNIT)


    }

    /**
     * Marks the answered dot, then moves the current marker one step on; for example, position 2
     * colours dot 2 and makes dot 3 current.
     */
    fun setDotPositionAsCorrectOrWrong(position: Int, isCorrect: Boolean) {
        dotsAdapter.setPositionAsCorrectOrWrong(position, isCorrect)
        dotsAdapter.setCurrentPosition(position + 1)
    }

    fun actionShowInstructionsButton(): Observable<Any> = RxView.clicks(layout.findViewById<TextView>(R.id.showInstructions))

    /**
     * If the description is GONE, it is shown and the label switches to the hide text. For any
     * other visibility, the description becomes GONE and the label reads show.
     */
    fun changeVisibilityDescriptionAndInstructions() {
        val container = layout.findViewById<TextView>(R.id.listeningLab_textDescription)
        container.visibility =
            if (container.visibility == View.GONE) {
                layout.findViewById<TextView>(R.id.showInstructions).text = hideInstructionsString
                View.VISIBLE
            } else {
                layout.findViewById<TextView>(R.id.showInstructions).text = showInstructionsString
                View.GONE
            }
    }


    companion object {
        /**
         * Base step in milliseconds for deferred adapter work; advanceAdapters waits twice this
         * value.
         */
        val DELAY_UNIT = 800L
        val SMALL_DELAY = 200L
    }

    /**
     * If the position is unchanged, it only re-highlights the row. Otherwise it clears the old
     * highlight and updates lastPosition 100 ms later, but only when a row was recorded before.
     * After SMALL_DELAY it scrolls to the row above the target, or to row 0 for position 0, then
     * highlights the target. For example, position 4 scrolls over 300 ms to child 3's y.
     */
    fun scrollTextToCurrentPosition(position: Int) {
        Timber.e("scrollTextToCurrentPosition ----> position $position")
        if (lastPosition == position) {
            markNextUnderlineAndBackground(position)
            return
        }
        if (lastPosition >= 0) {
            removeCurrentUnderlineAndBackground(lastPosition)
            Handler(Looper.getMainLooper()).postDelayed({ lastPosition = position }, 100L)
        }
        Handler(Looper.getMainLooper())
            .postDelayed({
                val viewToScrollTo: View? = if (position == 0) {
                    layout.findViewById<RecyclerView>(R.id.listeningLabTranscript_recycler).getChildAt(position)
                } else {
                    layout.findViewById<RecyclerView>(R.id.listeningLabTranscript_recycler).getChildAt(position - 1)
                }
                // getChildAt indexes laid-out child views, and the !! requires that child to exist
                // when the runnable fires.
                layout.findViewById<NestedScrollView>(R.id.listeningLab_scrollView).smoothScrollTo(0, viewToScrollTo!!.y.toInt(), 300)
                markNextUnderlineAndBackground(position)
            }, SMALL_DELAY)
    }

    /**
     * Spacing is applied immediately, while the styling waits 500 ms: a blue border and 12dp top
     * and 15dp bottom padding. If the row holds a transcriptContainer, its first empty gap is
     * coloured and the blockTouch overlay is removed.
     */
    private fun markNextUnderlineAndBackground(position: Int) {
        transcriptDialogAdapter.setSpacing(position)
        Handler(Looper.getMainLooper()).postDelayed({
            layout.findViewById<RecyclerView>(R.id.listeningLabTranscript_recycler).getChildAt(position).let {

                it.background = ContextCompat.getDrawable(it.context,R.drawable.border_transcript_blue )
                it.setPadding(0, it.context.resources.getDimensionPixelOffset(R.dimen.space_12dp), 0, it.context.resources.getDimensionPixelOffset(R.dimen.space_15dp))

                val flowLayout = it.findViewById<FlowLayout>(R.id.transcriptContainer)
                if (flowLayout != null) {
                    changeBackground(flowLayout)
                    this.enableTouch()
                }
            }
        }, 500)

    }

    /**
     * Reverses markNextUnderlineAndBackground immediately, with no delay, by removing the spacing,
     * border and padding.
     */
    private fun removeCurrentUnderlineAndBackground(position: Int) {
        transcriptDialogAdapter.removeSpacing(position)
        layout.findViewById<RecyclerView>(R.id.listeningLabTranscript_recycler).getChildAt(position).let {
            it.background = null
            it.setPadding(0, 0, 0 , 0 )
        }
    }

    /**
     * The return exits changeBackground itself, because forEach is inline, so only the first
     * RelativeLayout gap with empty text gets the blue line.
     */
    private fun changeBackground(flowLayout: FlowLayout) {
        (0..flowLayout.childCount).map { flowLayout.getChildAt(it) }.forEach {
            if (it is RelativeLayout) {
                val text = it.findViewById<TextView>(R.id.elementFillText).text
                if (text.isNullOrEmpty()) {
                    it.findViewById<View>(R.id.elementFillLine).setBackgroundColor(ContextCompat.getColor(context, R.color.blue_sky))
                    return
                }
            }
        }
    }

    /**
     * Fills the title, step and description from the model and gives the icon container its
     * circular border.
     */
    fun populateListeningLabView(listeningLab: ListeningLab) {
        layout.findViewById<TextView>(R.id.listeningLab_title).text = listeningLab.title
        layout.findViewById<TextView>(R.id.listeningLab_step).text = listeningLab.subtitle
        layout.findViewById<TextView>(R.id.listeningLab_textDescription).text = listeningLab.description
        layout.findViewById<FrameLayout>(R.id.listeningLabContainer).background = ContextCompat.getDrawable(context, R.drawable.border_icon_circle_vb)

    }

    fun checkIfShowValidateButton() {
        // Handler() binds to the calling thread's looper. After SMALL_DELAY, the validate area and
        // bottom spacer are shown when the drag adapter reports its item limit reached, and hidden
        // otherwise.
        Handler().postDelayed({
            if (dragAndDropAdapter.itemLimitReached()) {
                layout.findViewById<FrameLayout>(R.id.bottomFrameLayout).show()
                layout.findViewById<View>(R.id.bottomBtnLayout).show()
                addBottomSpace()
            } else {
                layout.findViewById<FrameLayout>(R.id.bottomFrameLayout).hide()
                layout.findViewById<View>(R.id.bottomBtnLayout).hide()
                removeBottomSpace()
            }
        }, SMALL_DELAY)
    }

    fun addBottomSpace() {
        layout.findViewById<View>(R.id.bottomSpace).show()
    }

    fun removeBottomSpace() {
        layout.findViewById<View>(R.id.bottomSpace).hide()
    }

    /**
     * true shows coverView over the content, and false removes it.
     */
    fun changeRecyclerItemTouchListener(state: Boolean) {
        if (state) layout.findViewById<View>(R.id.coverView).show()
        else layout.findViewById<View>(R.id.coverView).hide()
    }

    /**
     * blockTouch is an overlay; hiding it lets touches reach the views below.
     * markNextUnderlineAndBackground calls this after highlighting a row.
     */
    fun enableTouch() {
        layout.findViewById<View>(R.id.blockTouch).hide()
    }

    fun disableTouch() {
        layout.findViewById<View>(R.id.blockTouch).show()
    }

    fun actionCheckAnswerButton(): Observable<Any> = RxView.clicks(layout.findViewById<AppCompatButton>(R.id.checkAnswerBtn))

    fun actionWatchVideoButton(): Observable<Any> = RxView.clicks(layout.findViewById<TextView>(R.id.listeningLab_watchAgain))


    /**
     * The same dialog instance is shown first, then given the video data.
     */
    fun openVideoDialog(videoData: Video) {
        videoDialog.show(fragment.childFragmentManager, videoDialog.tag)
        videoDialog.receiveData(videoData)
    }

    /**
     * The description hides instantly. The title, separator and steps fade to 0.3 alpha and slide
     * up 200 px over 150 ms, then are hidden when the animation ends.
     */
    fun hideTopSection() {
        layout.findViewById<TextView>(R.id.listeningLab_textDescription).hide()
        val titleToAnimate = layout.findViewById<LinearLayout>(R.id.listeningLab_titleSection)
        hideWithFade(titleToAnimate)
        val separatorToAnimate = layout.findViewById<View>(R.id.separator)
        hideWithFade(separatorToAnimate)
        val stepsElementsToAnimate = layout.findViewById<RecyclerView>(R.id.listeningLabSteps_recycler)
        hideWithFade(stepsElementsToAnimate)
        layout.findViewById<TextView>(R.id.showInstructions).text = showInstructionsString
        lastTimeWasVisible = false

    }

    /**
     * Read on every access, so the label follows the current SessionManager.strings.
     */
    private val showInstructionsString: String
        get() = SessionManager.strings.showInstructions

    private val hideInstructionsString: String
        get() = SessionManager.strings.hideInstructions

    /**
     * Mirrors hideTopSection with a 200 px downward slide; since translationYBy is relative, hide
     * and show calls must alternate or the views drift by 200 px per extra call.
     */
    fun showTopSection() {
        val titleToAnimate = layout.findViewById<LinearLayout>(R.id.listeningLab_titleSection)
        showView(titleToAnimate)
        val separatorToAnimate = layout.findViewById<View>(R.id.separator)
        showView(separatorToAnimate)
        val stepsElementsToAnimate = layout.findViewById<RecyclerView>(R.id.listeningLabSteps_recycler)
        showView(stepsElementsToAnimate)

        lastTimeWasVisible = true
    }

    fun hideWithFade(view: View) {
        val duration = 150L
        view.animate().alpha(0.3f).translationYBy(-200f)
            .setDuration(duration)
            .withEndAction {
                view.hide()
            }
    }

    /**
     * The view stays hidden while it animates back to full alpha and is shown only in the end
     * action.
     */
    fun showView(view: View) {
        val duration = 200L
        view.animate().alpha(1f).translationYBy(200f)
            .setDuration(duration)
            .withEndAction {
                view.show()
            }
    }

    /**
     * Sets titleBlocked for 300 ms; this class only writes the flag.
     */
    fun blockShowTitle() {
        titleBlocked = true
        Handler(Looper.getMainLooper()).postDelayed({ titleBlocked = false }, 300)
    }

    /**
     * Opens the advanced comprehension exercise after DELAY_UNIT through
     * ExerciseFragmentTransitionHelper.
     */
    fun openAdvancedComprehensionView() {
        Handler(Looper.getMainLooper()).postDelayed({
            ExerciseFragmentTransitionHelper.openNewExerciseFragment(VideoBoosterAdvancedComprehensionFragment())
        }, DELAY_UNIT)
    }

    /**
     * viewLifecycleOwner throws if the fragment's view has not been created or has been destroyed.
     */
    fun getLifecycleOwner(): LifecycleOwner = fragment.viewLifecycleOwner
}
