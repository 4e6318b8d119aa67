/*
 * Runs the vocabulary gap-filling exercise screen. It inflates the layout, fills in the texts, and
 * sets up two flexbox RecyclerViews so that words can be dragged from an answers list into gaps.
 * iniGaps and initAnswersWordDragAndDropAdapter must run before bondAdapters, because bondAdapters
 * reads both lateinit adapters and links each one to the other. Button clicks are exposed as
 * RxView observables. Results come back through gapAdapter queries and the five-dot step
 * indicator. A drag listener on the scroll view scrolls the content while a word is being dragged,
 * and buttonState records whether the main button checks the answer or moves on to grammar.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.vocabAcademy

import android.content.ClipDescription
import android.content.Context
import android.os.Handler
import android.transition.TransitionManager
import android.view.DragEvent
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.models.CorrectWord
import com.galvitro.eaandroid.data.api.models.KeyVocabulary
import com.galvitro.eaandroid.data.api.models.VocabAcademy
import com.galvitro.eaandroid.data.api.models.VocabQuick
import com.galvitro.eaandroid.data.api.models.WordTranslate
import com.galvitro.eaandroid.domain.models.Utils
import com.galvitro.eaandroid.presentation._common.dialogs.TranslationTooltipWindow
import com.galvitro.eaandroid.presentation._common.extension.disableClick
import com.galvitro.eaandroid.presentation._common.extension.enableClick
import com.galvitro.eaandroid.presentation._common.extension.getPx
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.invisible
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation._common.extension.shuffleTotalRandomWithCheck
import com.galvitro.eaandroid.presentation._common.extension.spaceBetweenElementsHorizontal
import com.galvitro.eaandroid.presentation._common.extension.spaceBetweenElementsVertical
import com.galvitro.eaandroid.presentation.exercise.ExerciseFragmentTransitionHelper
import com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.grammar.GrammarFragment
import com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.vocabAcademy.Utils.DotState
import com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.vocabAcademy.Utils.GeneralDotsAdapter
import com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.vocabAcademy.dialogs.VocabularyDialog
import com.galvitro.eaandroid.views.chinese.ChineseTextConfiguration
import com.galvitro.eaandroid.views.dragAndDrop.Extended.VocabAcademyDragAndDropAdapter
import com.galvitro.eaandroid.views.dragAndDrop.GeneralGapAdapter
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.subjects.PublishSubject

import kotlin.Pair
import kotlin.math.abs

import kotlinx.android.synthetic.main.fragment_vocab_academy.view.*

import timber.log.Timber

/**
 * Uses the fragment for context, resources, the activity, the view lifecycle owner and the child
 * fragment manager, so it must be created while the fragment is attached.
 */
class VocabAcademyView(private val fragment: VocabAcademyFragment) {

    lateinit var answersAdapter: VocabAcademyDragAndDropAdapter

    lateinit var gapAdapter: GeneralGapAdapter

    private lateinit var stepsDotsAdapter: GeneralDotsAdapter

    /**
     * Inflated once with no parent when the object is built; every view lookup below goes through
     * this root.
     */
    val layout: View = View.inflate(fragment.context, R.layout.fragment_vocab_academy, null)

    /**
     * requireContext throws if the fragment is not attached, so construction must happen after
     * attach.
     */
    val context = fragment.requireContext()

    /**
     * -1 is a sentinel meaning no drag position has been recorded yet; it is reset at every drag
     * start.
     */
    var lastY: Int = -1

    /**
     * One dialog instance is reused each time openSeeVocabularyDialog is called; only its
     * vocabulary and subject are replaced.
     */
    private var seeVocabularyDialog = VocabularyDialog()

    /**
     * CHECK is the starting mode; changeGoToValidationState switches to GOTO once the button
     * should lead to grammar.
     */
    enum class State { CHECK, GOTO }

    var buttonState = State.CHECK

    /**
     * These are getters, so each access reads the current SessionManager strings rather than a
     * copy cached at construction.
     */
    private val showInstructionsString
        get() = SessionManager.strings.showInstructions

    private val hideInstructionsString
        get() = SessionManager.strings.hideInstructions

    init {
        layout.findViewById<TextView>(R.id.showAnswer).text = SessionManager.strings.show_the_right_answer
    }

    fun populateVocabAcademyView(vocabAcademy: VocabAcademy) {
        layout.vocabAcademy_title.text = vocabAcademy.title
        layout.vocabAcademy_step.text = vocabAcademy.subtitle
        layout.vocabAcademy_textDescription.text = vocabAcademy.description

        layout.vocabAcademyContainer.background = ContextCompat.getDrawable(context, R.drawable.border_icon_circle_vb)
    }

    fun iniGaps(rawList: List<String>, wordList: List<String>, notifySubject: PublishSubject<Boolean>) {
        // The raw list is copied into a mutable list so the adapter can change its own items
        // without touching the caller's list.
        gapAdapter = GeneralGapAdapter(context, rawList.toMutableList(), notifySubject, ChineseTextConfiguration(null, 16))
        setFlexLayoutManager(layout.findViewById(R.id.vocabAcademy_recycler))
        layout.findViewById<RecyclerView>(R.id.vocabAcademy_recycler).adapter = gapAdapter
        // Words are trimmed the same way initAnswersWordDragAndDropAdapter trims the draggable
        // words, so both adapters hold identically formatted strings.
        gapAdapter.correctWordList = wordList.map { it.trim() }.toMutableList()
    }

    fun initAnswersWordDragAndDropAdapter(wordList: List<String>, notifySubject: PublishSubject<Boolean>){
        // The trimmed words are shuffled with shuffleTotalRandomWithCheck before display, so the
        // answer tiles do not appear in gap order.
        val wordListNotRepeated = wordList.map { it.trim() }.shuffleTotalRandomWithCheck()
        answersAdapter = VocabAcademyDragAndDropAdapter(context, wordListNotRepeated.toMutableList(), notifySubject)
        setFlexLayoutManager(layout.findViewById<RecyclerView>(R.id.vocabAcademyAnswers_recycler))
        layout.findViewById<RecyclerView>(R.id.vocabAcademyAnswers_recycler).adapter = answersAdapter
        // The limit of 5 matches the five dots created in initStepsDotsAdapter.
        answersAdapter.setItemDragAndDropLimit(5)
    }

    fun bondAdapters(){
        // Item animators are cleared on all three recyclers, which includes the steps recycler.
        layout.findViewById<RecyclerView>(R.id.vocabAcademyAnswers_recycler).itemAnimator = null
        layout.findViewById<RecyclerView>(R.id.vocabAcademy_recycler).itemAnimator = null
        layout.findViewById<RecyclerView>(R.id.vocabAcademySteps_recycler).itemAnimator = null
        // Cross-linking lets each adapter hand a swapped item to the other during drag and drop.
        gapAdapter.adapterSwapInterface = answersAdapter
        answersAdapter.adapterSwapInterface = gapAdapter
        // The check button starts hidden; checkIfShowValidateButton reveals it later.
        changeEnableButton(false)
        layout.vocabAcademy_scrollView.setOnDragListener(getDragListenerRecycler())
    }
    fun addSpaceToAdapters() {
        layout.vocabAcademy_recycler.spaceBetweenElementsHorizontal(context, fragment.resources.getDimensionPixelOffset(R.dimen.space_6dp))
        layout.vocabAcademy_recycler.spaceBetweenElementsVertical(context, fragment.resources.getDimensionPixelOffset(R.dimen.space_6dp))
    }

    fun initStepsDotsAdapter(dotsStateList: List<CorrectWord>) {
        // Always five Initial dots, whatever the size of the argument list.
        val dotsState: MutableList<DotState> = mutableListOf(DotState.Initial, DotState.Initial, DotState.Initial, DotState.Initial, DotState.Initial)
        stepsDotsAdapter = GeneralDotsAdapter(context, dotsState)
        layout.vocabAcademySteps_recycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        layout.vocabAcademySteps_recycler.adapter = stepsDotsAdapter
        layout.vocabAcademySteps_recycler.itemAnimator?.changeDuration = 600
    }

    fun showLoadingWhenGoingToNext(){
        // Wrapped in runOnUiThread so it can be called from a background thread; activity!! throws
        // if the fragment has been detached.
        fragment.activity!!.runOnUiThread {
            layout.vocabAcademy_checkAnswer.invisible()
            layout.progressNext.show()
        }
    }

    private fun setFlexLayoutManager(recycler: RecyclerView) {
        val flexLayoutManager = FlexboxLayoutManager(context)
        flexLayoutManager.flexDirection = FlexDirection.ROW
        flexLayoutManager.justifyContent = JustifyContent.FLEX_START
        recycler.layoutManager = flexLayoutManager
    }

    fun blockShowCorrectAnswerWhileWrongBlocksAnimation() {
        // Greys out and disables the show-answer text for 1200 ms, then restores its blue colour
        // and click.
        layout.showAnswer.setTextColor(context.getColor(R.color.gray_light))
        layout.showAnswer.disableClick()
        Handler().postDelayed({
            layout.showAnswer.setTextColor(context.getColor(R.color.blue_sky))
            layout.showAnswer.enableClick()
        }, 1200)
    }

    fun actionShowInstructionsButton() = RxView.clicks(layout.findViewById(R.id.showInstructions))

    fun changeVisibilityDescriptionAndInstructions() {
        // The delayed transition animates the visibility change that follows. The label is
        // switched inside the same branch, so it always names the opposite action.
        TransitionManager.beginDelayedTransition(layout.containerMain)
        layout.vocabAcademy_textDescription.visibility =
                if (layout.vocabAcademy_textDescription.visibility == View.GONE) {
                    layout.showInstructions.text = hideInstructionsString
                    View.VISIBLE
                } else {
                    layout.showInstructions.text = showInstructionsString
                    View.GONE
                }
    }

    fun actionCheckAnswerButton() = RxView.clicks(layout.findViewById<AppCompatButton>(R.id.checkAnswerBtn))

    fun actionSeeVocabulary() = RxView.clicks(layout.findViewById<TextView>(R.id.vocabAcademy_seeVocabulary))

    fun actionShowAnswer() = RxView.clicks(layout.findViewById<TextView>(R.id.showAnswer))

    fun checkAnswer(): Boolean = gapAdapter.isOrderCorrect()

    fun showCorrectAnswer() {
        // Fills the gaps with the correct words, then hides the answers list so nothing more can
        // be dragged.
        gapAdapter.replaceGapWithCorrectAnswer()
        layout.vocabAcademyAnswers_recycler.hide()
    }

    fun getAnswersStatusInOrder(): List<Boolean>{
        return gapAdapter.getAnswersStatusInOrder()
    }

    /**
     * The dot adapter is updated on the UI thread because the status list may be computed
     * elsewhere.
     */
    fun showInitialCorrectDots(gapPositionsStatus: List<Boolean>){
        fragment.activity!!.runOnUiThread { stepsDotsAdapter.showInitialCorrectAnswer(gapPositionsStatus) }
    }

    fun showSubsequentCorrectDots(gapPositionsStatus: List<Boolean>) {
        fragment.activity!!.runOnUiThread { stepsDotsAdapter.showSubsequentCorrectAnswer(gapPositionsStatus) }
    }

    fun changeEnableButton(state: Boolean) {
        // true shows the bottom frame but makes vocabAcademy_checkAnswer only INVISIBLE, keeping
        // its space; false hides both with hide().
        if (state) {
            layout.bottomFrameLayout.show(); layout.vocabAcademy_checkAnswer.invisible()
        } else {
            layout.bottomFrameLayout.hide(); layout.vocabAcademy_checkAnswer.hide()
        }
    }

    fun checkIfShowValidateButton() {
        // Reads itemLimitReached after a 200 ms delay, so the result reflects the adapter's state
        // at that moment. With the limit of 5, placing the fifth word shows the button, and
        // removing one hides it again.
        Handler().postDelayed({
            if (answersAdapter.itemLimitReached())
                changeEnableButton(true)
            else changeEnableButton(false)
        }, 200)
    }

    fun changeGoToValidationState() {
        // Setting GOTO first means later button clicks can be treated as navigation. The button is
        // relabelled, and the help controls and show-answer text are removed.
        buttonState = State.GOTO
        changeEnableButton(true)
        layout.checkAnswerBtn.text = SessionManager.strings.goToGrammar
        layout.vocabAcademy_seeVocabulary.visibility = View.INVISIBLE
        layout.vocabAcademy_help.visibility = View.INVISIBLE
        layout.showAnswer.hide()
    }

    fun openGrammarView() {
        // Waits 1600 ms before replacing the exercise with a new GrammarFragment.
        Handler().postDelayed({
            ExerciseFragmentTransitionHelper.openNewExerciseFragment(GrammarFragment())
        }, 1600)
    }

    fun correctResponsePoints(points: Int) {
        // For example, 10 points becomes "+10 " followed by the localized points word, and the
        // label is then animated away.
        layout.vocabAcademy_plusPoints.text = "+$points ${SessionManager.strings.points}"
        Utils.viewSlideAndGoneAnimator(layout.vocabAcademy_plusPoints)
    }

    fun getLifecycleOwner(): LifecycleOwner {
        return fragment.viewLifecycleOwner
    }

    fun translateInterface() {
        layout.vocabAcademy_help.text = SessionManager.strings.are_you_stuck
        layout.vocabAcademy_seeVocabulary.text = SessionManager.strings.seeVocabulary
        layout.checkAnswerBtn.text = SessionManager.strings.checkAnswer
        // Uses the show label because the description is taken to be collapsed at this point.
        layout.showInstructions.text = showInstructionsString
    }

    fun openSeeVocabularyDialog(
        vocabQuick: VocabQuick,
        translateWordSubject: PublishSubject<Pair<KeyVocabulary, TextView>>
    ) {
        // The vocabulary and subject are set before show, so the dialog has them when it is
        // displayed.
        seeVocabularyDialog.vocabulary = vocabQuick
        seeVocabularyDialog.translateWordSubject = translateWordSubject
        seeVocabularyDialog.show(fragment.childFragmentManager, seeVocabularyDialog.tag)
    }

    fun showWordTranslateDialog(
        vocabularyKey: KeyVocabulary,
        translatedContent: WordTranslate,
        anchorView: TextView?
    ) {
        val showTooltip = TranslationTooltipWindow(context, vocabularyKey, translatedContent)
        // anchorView is nullable but force-unwrapped here, so passing null throws.
        showTooltip.showToolTip(anchorView!!)
    }

    /**
     * Shows an overlay view over the recyclers to stop touches until enableRecyclersTouch hides
     * it.
     */
    fun blockRecyclersTouch() { layout.blockRecyclers.show() }

    fun enableRecyclersTouch() { layout.blockRecyclers.hide() }

    fun showShowAnswerText() { layout.showAnswer.show() }

    fun hideShowAnswerText() { layout.showAnswer.hide() }

    // Scrolls the container while an item is dragged near its edges
    private fun getDragListenerRecycler(): View.OnDragListener {
        return View.OnDragListener { v, event ->
            when (event.action) {
                DragEvent.ACTION_DRAG_STARTED -> {
                    lastY = -1
                    // Only plain-text drags are accepted. Returning false here means this listener
                    // receives no further events for that drag.
                    if (event.clipDescription.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                        v.invalidate()
                    } else return@OnDragListener false
                    return@OnDragListener true
                }
                DragEvent.ACTION_DRAG_LOCATION -> {
                    // The first location event only records a starting y and does not scroll.
                    if (lastY == -1) {
                        lastY = event.y.toInt()
                        return@OnDragListener true
                    }
                    // Scrolls only when y has moved more than 5 px since lastY, and the direction
                    // follows the drag's motion. For example, lastY 300 and y 292 give a
                    // difference of 8, so the view scrolls up by getPx(7) and lastY becomes 292.
                    if (abs(lastY - event.y) > 5F) {
                        if (lastY > event.y) {
                            Timber.w("Scroll up")
                            // Posting queues the scroll on the view's message queue instead of
                            // scrolling inside the drag callback.
                            layout.stickyScrollView.post({ layout.stickyScrollView.scrollBy(0, -getPx(7)) })
                        } else {
                            Timber.w("Scroll down")
                            layout.stickyScrollView.post({ layout.stickyScrollView.scrollBy(0, getPx(9)) })
                        }
                        // lastY is updated only after a scroll, so small moves add up until they
                        // pass the 5 px threshold.
                        lastY = event.y.toInt()
                    }
                }
                DragEvent.ACTION_DRAG_EXITED -> v.invalidate()
                DragEvent.ACTION_DROP -> v.invalidate()
                DragEvent.ACTION_DRAG_ENDED -> v.invalidate()
                DragEvent.ACTION_DRAG_ENTERED -> v.invalidate()
                else -> { v.invalidate(); return@OnDragListener false }
            }
            // Every event that reaches this point is reported as handled, including location
            // events that did not scroll.
            true
        }
    }
}
