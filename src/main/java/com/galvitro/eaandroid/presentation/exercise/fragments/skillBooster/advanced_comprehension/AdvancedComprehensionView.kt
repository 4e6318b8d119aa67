/*
 * Builds and drives the advanced comprehension exercise screen. It inflates the layout, sets up
 * the step-dot and quiz recyclers, fills texts from the exercise models and SessionManager
 * strings, and exposes button clicks as Rx observables for the fragment's presenter. The two
 * adapters are lateinit, so initDotsAdapter and initAdvancedComprehensionAdapter must run before
 * the methods that use them. buttonState records what the single check button currently means.
 * Navigation methods show a loader and open the next exercise fragment after a delay.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.advanced_comprehension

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
import com.galvitro.eaandroid.data.api.models.Comprehension
import com.galvitro.eaandroid.data.api.models.Video
import com.galvitro.eaandroid.domain.extensions.getTranslationFromApi
import com.galvitro.eaandroid.domain.models.Utils
import com.galvitro.eaandroid.domain.models.enums.ExerciseType
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.invisible
import com.galvitro.eaandroid.presentation._common.extension.setBottomMargin
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation._common.layout.setLayoutManagerLinearHorizontal
import com.galvitro.eaandroid.presentation.exercise.ExerciseFragmentTransitionHelper
import com.galvitro.eaandroid.presentation.exercise.adapter.StepsDotsAdapter
import com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.skillsTest.connectionExercise.ConnectionSkillsTestFragment
import com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.video.VideoRewatchDialog
import com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.comprehension.adapter.ComprehensionQuizAdapter
import com.galvitro.eaandroid.presentation.exercise.fragments.visualSkillBooster.expression.VisualExpressionFragment
import com.galvitro.eaandroid.views.chinese.initPinyin
import com.galvitro.eaandroid.views.getWordTextView.GetWordTextViewCustom
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable

import kotlinx.android.synthetic.main.fragment_advanced_comprehension.view.*

class AdvancedComprehensionView(private val fragment: SkillBoosterAdvancedComprehensionFragment) {
    // requireContext throws if the fragment is not attached, so this view can only be built once
    // the fragment has a context.
    val context: Context = fragment.requireContext()
    val layout: View
    // Only the three change...ValidationState methods change this value, so a click handler can
    // read it to decide whether the button checks, advances or leaves the exercise.
    var buttonState = State.CHECK

    init {
        // Inflated with no parent, so the caller has to place layout in its own view tree.
        layout = View.inflate(
            fragment.context,
            R.layout.fragment_advanced_comprehension,
            null
        )
        // This view starts hidden; actionCheckAnswerButton listens to checkAnswerBtn instead.
        layout.advancedComprehension_checkAnswer.invisible()
    }

    fun initDotsAdapter(dotsStateList: List<String>) {
        // toMutableList hands the adapter a new list, so changes to dot states do not write into
        // the caller's list.
        advancedStepsDotsAdapter = StepsDotsAdapter(context, dotsStateList.toMutableList())
        layout.advancedComprehensionSteps_recycler.apply {
            setLayoutManagerLinearHorizontal()
            adapter = advancedStepsDotsAdapter
        }
        // Slows the change animation to 600 ms so a dot's state switch is visible.
        layout.advancedComprehensionSteps_recycler.itemAnimator?.changeDuration = 600
    }

    fun updateDots(position: Int, state: String) {
        // Throws UninitializedPropertyAccessException if initDotsAdapter has not run yet.
        advancedStepsDotsAdapter.changePositionState(position, state)
    }

    fun initAdvancedComprehensionAdapter(answers: List<Answers>) {
        // The presenter goes to the adapter so taps on answer items can reach it.
        advancedComprehensionQuizAdapter = ComprehensionQuizAdapter(
            context,
            answers,
            fragment.presenter
        )
        layout.advancedComprehension_recycler.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        layout.advancedComprehension_recycler.adapter = advancedComprehensionQuizAdapter
        layout.advancedComprehension_recycler.itemAnimator?.changeDuration = 600
    }

    fun populateView(comprehension: Comprehension) {
        layout.advancedComprehension_title.text = comprehension.title
        layout.advancedComprehension_step.text = comprehension.subtitle
        layout.advancedComprehension_textDescription.text = comprehension.description
        layout.showInstructions.text = SessionManager.strings.showInstructions
        layout.advancedComprehension_seeTranscript.text = SessionManager.strings.watchAgain
        layout.checkAnswerBtn.text = SessionManager.strings.checkAnswer
        layout.advancedComprehensionContainer.background =
            ContextCompat.getDrawable(context, R.drawable.border_icon_circle_sb)
    }

    fun populateAdvancedComprehensionView(advancedComprehension: AdvancedComprehension) {
        layout.advancedComprehension_title.text = advancedComprehension.title
        layout.advancedComprehension_step.text = advancedComprehension.subtitle
        layout.advancedComprehension_textDescription.text = advancedComprehension.description
        layout.advancedComprehension_seeTranscript.text = SessionManager.strings.watchAgain
        layout.checkAnswerBtn.text = SessionManager.strings.checkAnswer
        // Sets the same fields as populateView, but from an AdvancedComprehension model.
        layout.showInstructions.text = showInstructionsString
        layout.advancedComprehensionContainer.background =
            ContextCompat.getDrawable(context, R.drawable.border_icon_circle_sb)
    }

    fun actionShowInstructionsButton(): Observable<Any> = RxView.clicks(layout.showInstructions)

    fun changeVisibilityDescriptionAndInstructions() {
        // Animates the visibility change below inside containerMain.
        TransitionManager.beginDelayedTransition(layout.containerMain)
        // Toggles the description. GONE becomes VISIBLE and the label switches to "hide". Any
        // other state, INVISIBLE included, becomes GONE and the label switches to "show".
        layout.advancedComprehension_textDescription.visibility =
            if (layout.advancedComprehension_textDescription.visibility == View.GONE) {
                layout.showInstructions.text = hideInstructionsString
                View.VISIBLE
            } else {
                layout.showInstructions.text = showInstructionsString
                View.GONE
            }
    }

    // These are getters, so each access reads SessionManager.strings again rather than keeping a
    // copy.
    private val showInstructionsString get() = SessionManager.strings.showInstructions

    private val hideInstructionsString get() = SessionManager.strings.hideInstructions

    fun actionCheckAnswerButton(): Observable<Any> = RxView.clicks(layout.checkAnswerBtn)

    fun actionSeeTranscriptButton(): Observable<Any> =
        RxView.clicks(layout.advancedComprehension_seeTranscript)

    fun setQuestionValue(question: String) {
        layout.advancedComprehension_question.text = question
        layout.advancedComprehension_question.getTranslationFromApi(context)
    }

    fun setChineseQuestionValue(question: Any) {
        // Chinese questions use a separate view built by initPinyin, so the plain question view is
        // hidden.
        layout.advancedComprehension_question.hide()

        layout.comprehension_questionZh.show()
        layout.comprehension_questionZh.initPinyin(layout.context, question)
    }

    fun changeNextValidationState() {
        buttonState = State.NEXT
        layout.checkAnswerBtn.text = SessionManager.strings.next
    }

    fun changeCheckValidationState() {
        // Shows the help text and transcript button again, since correctResponsePoints hides them.
        buttonState = State.CHECK
        layout.checkAnswerBtn.text = SessionManager.strings.checkAnswer
        layout.advancedComprehension_help.visibility = View.VISIBLE
        layout.advancedComprehension_seeTranscript.visibility = View.VISIBLE
    }

    fun changeGoToVocabAcademyValidationState() {
        buttonState = State.GOTO
        // For a visual skill booster the label points to the expression exercise. For any other
        // type it points to the skills test, matching openExpressionVisual and
        // openSkillsTestExercise.
        layout.checkAnswerBtn.text = if (SessionManager.currentExerciseType == ExerciseType.VISUAL_SKILL_BOOSTER)
            SessionManager.strings.go_to_expression
        else
            SessionManager.strings.goToSkillsTest
    }

    fun changeRecyclerItemTouchListener(state: Boolean) {
        // The cover view swallows every touch so the quiz items can't be tapped while it is shown
        layout.findViewById<ConstraintLayout>(R.id.containerMain).findViewById<View>(R.id.coverView)
            .setOnTouchListener { _, _ -> true }
        // Showing the cover view blocks input to the views beneath it. Hiding it gives touch back.
        if (state) layout.coverView.show() else layout.coverView.hide()
    }

    fun changeStateQuizAndStepDots(position: Int) {
        // Needs both adapters to be initialised.
        advancedComprehensionQuizAdapter.chooseItem()
        advancedStepsDotsAdapter.changeStepState(position)
    }

    fun changeEnableButton(state: Boolean) {
        if (state) {
            layout.bottomFrameLayout.show()
            layout.bottomBtnLayout.show()
            // The larger bottom margin keeps the transcript button above the bottom button bar
            // while that bar is shown. With the bar hidden, 20 is enough.
            layout.advancedComprehension_seeTranscript.setBottomMargin(95F)
        } else {
            layout.bottomFrameLayout.hide()
            layout.bottomBtnLayout.hide()
            layout.advancedComprehension_seeTranscript.setBottomMargin(20F)
        }
    }

    fun correctResponsePoints(points: Int) {
        layout.advancedComprehension_help.hide()
        layout.advancedComprehension_seeTranscript.hide()
        // For example, points = 10 gives "+10 " followed by the localised points word.
        layout.advancedComprehension_plusPoints.text =
            "+$points ${SessionManager.strings.points}"
        Utils.viewSlideAndGoneAnimator(layout.advancedComprehension_plusPoints)
    }

    fun showCorrectAnswer() {
        // Posted to the main looper, so the correct answer is revealed 500 ms after this call.
        Handler(Looper.getMainLooper()).postDelayed({
            advancedComprehensionQuizAdapter.showCorrectAnswer()
        }, 500)
    }

    private lateinit var advancedComprehensionQuizAdapter: ComprehensionQuizAdapter
    private lateinit var advancedStepsDotsAdapter: StepsDotsAdapter

    // openVideoDialog reuses this one instance. openVideoDialogVisual creates a fresh dialog each
    // time but still shows it under this instance's tag.
    private val videoDialog = VideoRewatchDialog()
    // Data is passed to the dialog before it is shown.
    fun openVideoDialog(videoData: Video) {
        videoDialog.receiveData(videoData.url, videoData.description)
        videoDialog.show(fragment.childFragmentManager, videoDialog.tag)
    }

    fun openVideoDialogVisual(
        videoUrl: String,
        videoDescription: String? = ""
    ) {
        // Unlike openVideoDialog, the data is passed after show is called.
        val dialog = VideoRewatchDialog()
        dialog.show(fragment.childFragmentManager, videoDialog.tag)
        dialog.receiveData(
            url = videoUrl,
            description = videoDescription
        )
    }

    // viewLifecycleOwner exists only while the fragment's view exists.
    val lifecycleOwner get() = fragment.viewLifecycleOwner

    fun translateInterface() {
        layout.advancedComprehension_help.text = SessionManager.strings.are_you_stuck
        layout.advancedComprehension_seeTranscript.text = SessionManager.strings.watchAgain
        layout.advancedComprehension_checkAnswer.text = SessionManager.strings.checkAnswer
    }

    // CHECK submits the chosen answer, NEXT moves on, and GOTO leads to the skills test or
    // expression exercise.
    enum class State {
        CHECK, NEXT, GOTO
    }

    fun openSkillsTestExercise() {
        // The loader stays visible for the 1600 ms before the helper replaces this screen with the
        // connection skills test.
        layout.transitionLoader.show()
        Handler(Looper.getMainLooper()).postDelayed({
            ExerciseFragmentTransitionHelper.openNewExerciseFragment(ConnectionSkillsTestFragment())
        }, 1600)
    }

    fun openExpressionVisual(){
        // Same delayed transition as openSkillsTestExercise, but opens the visual expression
        // exercise.
        layout.transitionLoader.show()
        Handler(Looper.getMainLooper()).postDelayed({
            ExerciseFragmentTransitionHelper.openNewExerciseFragment(VisualExpressionFragment())
        }, 1600)
    }
}
