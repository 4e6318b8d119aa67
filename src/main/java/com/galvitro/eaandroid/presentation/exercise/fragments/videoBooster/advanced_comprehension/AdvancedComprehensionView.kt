/*
 * Builds and drives the advanced comprehension quiz screen. It inflates one layout, fills the
 * title, description and question, and wires two RecyclerViews: a horizontal row of step dots and
 * a vertical answer list. Button clicks go out as RxBinding observables for the caller to
 * subscribe to. The two init methods must run before changeStateQuizAndStepDots or
 * showCorrectAnswer, because those use lateinit adapters. Delayed work is posted to the main
 * looper. The dialog manager and lifecycle owner come from the owning fragment.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.advanced_comprehension

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.transition.TransitionManager
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.models.AdvancedComprehension
import com.galvitro.eaandroid.data.api.models.Answers
import com.galvitro.eaandroid.data.api.models.Quiz
import com.galvitro.eaandroid.data.api.models.Transcript
import com.galvitro.eaandroid.domain.extensions.getTranslationFromApi
import com.galvitro.eaandroid.domain.models.Utils
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.invisible
import com.galvitro.eaandroid.presentation._common.extension.setBottomMargin
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation.exercise.ExerciseFragmentTransitionHelper
import com.galvitro.eaandroid.presentation.exercise.adapter.StepsDotsAdapter
import com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.comprehension.adapter.ComprehensionQuizAdapter
import com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.vocabAcademy.VocabAcademyFragment
import com.galvitro.eaandroid.views.chinese.initPinyin
import com.galvitro.eaandroid.views.getWordTextView.GetWordTextViewCustom
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable

class AdvancedComprehensionView(private val fragment : VideoBoosterAdvancedComprehensionFragment) {

    /**
     * Inflated with a null parent, so the view is attached to nothing here; every findViewById
     * below searches this root.
     */
    val layout: View =
        View.inflate(fragment.context, R.layout.fragment_advanced_comprehension, null)

    /**
     * requireContext throws if the fragment is not attached, so this class can only be built while
     * the fragment has a context.
     */
    val context: Context = fragment.requireContext()

    /**
     * Set only by initAdvancedComprehensionAdapter; reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var advancedComprehensionQuizAdapter: ComprehensionQuizAdapter
    /**
     * Set only by initStepsDotsAdapter, with the same rule as the quiz adapter above.
     */
    private lateinit var advancedStepsDotsAdapter: StepsDotsAdapter
    /**
     * One dialog instance is reused for every openTranscriptDialog call, and its list is replaced
     * before each show.
     */
    private var transcriptDialog = TranscriptDialog()

    /**
     * Kotlin runs initializers in declaration order, so layout already exists here. The hidden
     * button is advancedComprehension_checkAnswer, while the label and click stream use
     * checkAnswerBtn.
     */
    init {
        layout.findViewById<Button>(R.id.advancedComprehension_checkAnswer)
            .invisible()
        setCheckAnswerTextOnBtn()
    }
    /**
     * Starts at CHECK; nothing in this class reads or changes it, so callers drive it.
     */
    var buttonState = State.CHECK

    fun initStepsDotsAdapter(dotsStateList: List<Quiz>) {

        // The list is copied into a new mutable list, so later changes to the caller's list do not
        // reach the dots.
        advancedStepsDotsAdapter =
            StepsDotsAdapter(
                context,
                dotsStateList.toMutableList()
            )

        layout.findViewById<RecyclerView>(R.id.advancedComprehensionSteps_recycler)
            .layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        layout.findViewById<RecyclerView>(R.id.advancedComprehensionSteps_recycler).adapter =
            advancedStepsDotsAdapter

        // A change duration of 600 ms slows the animation played when an item changes, such as a
        // dot updated by changeStepState.
        layout.findViewById<RecyclerView>(R.id.advancedComprehensionSteps_recycler).itemAnimator?.changeDuration = 600

    }

    fun initAdvancedComprehensionAdapter(answers: List<Answers>) {
        // The adapter receives the fragment's presenter together with the answers.
        advancedComprehensionQuizAdapter =
            ComprehensionQuizAdapter(
                context,
                answers,
                fragment.presenter
            )

        layout.findViewById<RecyclerView>(R.id.advancedComprehension_recycler)
            .layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        layout.findViewById<RecyclerView>(R.id.advancedComprehension_recycler).adapter =
            advancedComprehensionQuizAdapter

        layout.findViewById<RecyclerView>(R.id.advancedComprehension_recycler).itemAnimator?.changeDuration = 600

    }

    fun populateAdvancedComprehensionView(advancedComprehension: AdvancedComprehension) {
        layout.findViewById<TextView>(R.id.advancedComprehension_title).text =
            advancedComprehension.title
        layout.findViewById<TextView>(R.id.advancedComprehension_step).text =
            advancedComprehension.subtitle
        layout.findViewById<TextView>(R.id.advancedComprehension_textDescription).text =
            advancedComprehension.description

        layout.findViewById<FrameLayout>(R.id.advancedComprehensionContainer).background =
            ContextCompat.getDrawable(context, R.drawable.border_icon_circle_vb)
    }

    /**
     * Each call makes a new click observable; the subscriber owns its disposal.
     */
    fun actionShowInstructionsButton(): Observable<Any> {
        return RxView.clicks(layout.findViewById<TextView>(R.id.showInstructions))
    }

    /**
     * Starting the delayed transition before the visibility change makes the container animate the
     * expand or collapse. The toggle only tests for GONE, so a description that is VISIBLE or
     * INVISIBLE both end up GONE with the show label.
     */
    fun changeVisibilityDescriptionAndInstructions() {
        TransitionManager.beginDelayedTransition(layout.findViewById<ConstraintLayout>(R.id.containerMain))

        if (layout.findViewById<TextView>(R.id.advancedComprehension_textDescription).visibility == View.GONE) {
            layout.findViewById<TextView>(R.id.showInstructions).text = hideInstructionsString
            layout.findViewById<TextView>(R.id.advancedComprehension_textDescription).visibility =
                View.VISIBLE
        } else {
            layout.findViewById<TextView>(R.id.showInstructions).text = showInstructionsString
            layout.findViewById<TextView>(R.id.advancedComprehension_textDescription).visibility =
                View.GONE
        }
    }

    /**
     * Read from SessionManager on every access rather than cached.
     */
    private val hideInstructionsString: String
        get() = SessionManager.strings.hideInstructions

    private val showInstructionsString: String
        get() = SessionManager.strings.showInstructions

    fun actionCheckAnswerButton(): Observable<Any> {
        return RxView.clicks(layout.findViewById<AppCompatButton>(R.id.checkAnswerBtn))
    }

    fun actionSeeTranscriptButton(): Observable<Any> {
        return RxView.clicks(layout.findViewById<TextView>(R.id.advancedComprehension_seeTranscript))
    }

    /**
     * Shows the plain question and hides the pinyin list; setChineseQuestionValue does the
     * reverse, so only one is visible.
     */
    fun setQuestionValue(question: String) {
        layout.findViewById<GetWordTextViewCustom>(R.id.advancedComprehension_question).text =
            question
        layout.findViewById<GetWordTextViewCustom>(R.id.advancedComprehension_question)
            .getTranslationFromApi(context = layout.context)

        layout.findViewById<GetWordTextViewCustom>(R.id.advancedComprehension_question).show()
        layout.findViewById<RecyclerView>(R.id.comprehension_questionZh).hide()

    }

    /**
     * The question stays typed as Any and is passed straight to initPinyin.
     */
    fun setChineseQuestionValue(question: Any) {
        layout.findViewById<GetWordTextViewCustom>(R.id.advancedComprehension_question).hide()
        layout.findViewById<RecyclerView>(R.id.comprehension_questionZh).show()
        layout.findViewById<RecyclerView>(R.id.comprehension_questionZh).initPinyin(layout.context,question)

    }


    /**
     * The swallowing listener is set again on every call; only stopTouch decides whether the cover
     * is shown.
     */
    fun changeRecyclerItemTouchListener(stopTouch: Boolean) {
        // The cover view swallows every touch so the quiz items can't be tapped while it is shown
        layout.findViewById<ConstraintLayout>(R.id.containerMain)
            .findViewById<View>(R.id.coverView)
            .setOnTouchListener { v, event -> true }
        if (stopTouch) {
            layout.findViewById<View>(R.id.coverView).show()
        } else {
            layout.findViewById<View>(R.id.coverView).hide()
        }
    }

    /**
     * The position indexes the dots list given to initStepsDotsAdapter, so a value outside that
     * list's range is passed to changeStepState unchecked.
     */
    fun changeStateQuizAndStepDots(position: Int) {
        advancedComprehensionQuizAdapter.chooseItem()
        advancedStepsDotsAdapter.changeStepState(position)
    }

    fun setCheckAnswerTextOnBtn() {
        layout.findViewById<AppCompatButton>(R.id.checkAnswerBtn).text =
            SessionManager.strings.checkAnswer
    }

    /**
     * For points = 10 the label becomes "+10 " followed by the localized points word, and then the
     * slide animator runs on it.
     */
    fun correctResponsePoints(points: Int) {
        layout.findViewById<TextView>(R.id.advancedComprehension_plusPoints).text =
            "+${points} " + SessionManager.strings.points
        Utils.viewSlideAndGoneAnimator(layout.findViewById<TextView>(R.id.advancedComprehension_plusPoints))
    }

    /**
     * Values for the public buttonState field.
     */
    enum class State {
        CHECK,
        NEXT,
        GOTO
    }

    /**
     * The correct answer is revealed 500 ms later on the main looper rather than at once.
     */
    fun showCorrectAnswer() {
        Handler(Looper.getMainLooper()).postDelayed({
            advancedComprehensionQuizAdapter.showCorrectAnswer()
        }, 500)
    }

    /**
     * The dialog gets a fresh mutable copy of the list and is shown through the fragment's child
     * fragment manager under its own tag.
     */
    fun openTranscriptDialog(transcriptList: List<Transcript>) {
        transcriptDialog.transcriptList = transcriptList.toMutableList()
        transcriptDialog.show(fragment.childFragmentManager, transcriptDialog.tag)
    }

    /**
     * Waits 1600 ms, then opens a new VocabAcademyFragment through the transition helper.
     */
    fun openVocabAcademy() {
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            ExerciseFragmentTransitionHelper.openNewExerciseFragment(
                VocabAcademyFragment()
            )
        }, 1600)
    }

    /**
     * The view lifecycle owner exists only while the fragment's view does; fragments throw
     * IllegalStateException when asked for it outside that window.
     */
    fun getLifecycleOwner(): LifecycleOwner {
        return fragment.getViewLifecycleOwner()
    }


    /**
     * addBottomSpace and removeBottomSpace set the transcript link's bottom margin to 95 and 20;
     * the unit is decided by setBottomMargin.
     */
    fun addBottomSpace(){
        layout.findViewById<TextView>(R.id.advancedComprehension_seeTranscript)
            .setBottomMargin(95F)
    }

    fun removeBottomSpace(){
        layout.findViewById<TextView>(R.id.advancedComprehension_seeTranscript)
            .setBottomMargin(20F)
    }

    /**
     * Reapplies the localized labels; showInstructions always gets the show text, even when the
     * description is currently expanded.
     */
    fun translateInterface(){
        layout.findViewById<TextView>(R.id.advancedComprehension_help).text = SessionManager.strings.are_you_stuck
        layout.findViewById<TextView>(R.id.advancedComprehension_seeTranscript).text = SessionManager.strings.seeTranscript
        layout.findViewById<Button>(R.id.advancedComprehension_checkAnswer).text = SessionManager.strings.checkAnswer
        layout.findViewById<TextView>(R.id.showInstructions).text = showInstructionsString
    }

    /**
     * Uses invisible rather than hide for both views, like the check-answer button in init.
     */
    fun hideTips(){
        layout.findViewById<TextView>(R.id.advancedComprehension_help).invisible()
        layout.findViewById<TextView>(R.id.advancedComprehension_seeTranscript).invisible()
    }
}
