/*
 * Wraps the comprehension quiz layout for a SkillBoosterComprehensionFragment: it fills in the
 * texts, sets up the step-dots and answer lists, toggles the instructions, and turns button clicks
 * into Rx Observables for a caller to subscribe to. buttonState records which of the three labels
 * the main button currently shows, and the three change*ValidationState methods keep the field and
 * the label in step. The two adapters are lateinit, so initDotsAdapter and
 * initComprehensionAdapter must run before updateDots, changeStateQuizAndStepDots or
 * showCorrectAnswer, or those calls throw UninitializedPropertyAccessException. Moving on to the
 * next exercise shows a loader and then swaps fragments on the main looper 1600 ms later.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.comprehension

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
import com.galvitro.eaandroid.data.api.models.Answers
import com.galvitro.eaandroid.data.api.models.Comprehension
import com.galvitro.eaandroid.data.database.entities.LocalSkillBooster
import com.galvitro.eaandroid.domain.extensions.getTranslationFromApi
import com.galvitro.eaandroid.domain.models.Utils
import com.galvitro.eaandroid.domain.models.enums.ExerciseType
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.invisible
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation._common.layout.setLayoutManagerLinearHorizontal
import com.galvitro.eaandroid.presentation.exercise.ExerciseFragmentTransitionHelper
import com.galvitro.eaandroid.presentation.exercise.adapter.StepsDotsAdapter
import com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.dialogue.SkillBoosterDialogueFragment
import com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.video.VideoRewatchDialog
import com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.comprehension.adapter.ComprehensionQuizAdapter
import com.galvitro.eaandroid.presentation.exercise.fragments.visualSkillBooster.recognition.VisualTrackingFragment
import com.galvitro.eaandroid.views.chinese.initPinyinComprehensionQuestion
import com.galvitro.eaandroid.views.getWordTextView.GetWordTextViewCustom
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable

class ComprehensionView(
    private val fragmentVideoBooster: SkillBoosterComprehensionFragment
){
    /**
     * Each value matches one label of the check button: CHECK after changeCheckValidationState,
     * NEXT after changeNextValidationState, and GOTO after changeGoToListenLabValidationState.
     */
    enum class State {
        CHECK, NEXT, GOTO
    }

    /**
     * Inflated with a null parent when the object is built, so the view is not attached anywhere
     * here and has to be added by whoever owns it.
     */
    val layout: View = View.inflate(fragmentVideoBooster.context, R.layout.fragment_comprehension,null)
    /**
     * requireContext throws IllegalStateException if the fragment is not attached, so this object
     * can only be built once the fragment has a context.
     */
    val context: Context = fragmentVideoBooster.requireContext()
    private lateinit var stepsDotsAdapter: StepsDotsAdapter
    private lateinit var comprehensionQuizAdapter: ComprehensionQuizAdapter
    /**
     * Starts at CHECK, which matches the checkAnswer label that translateInterface puts on the
     * button.
     */
    var buttonState = State.CHECK
    /**
     * A single dialog instance is reused by both openVideoDialog and openVideoDialogVisual.
     */
    private var videoRewatchDialog = VideoRewatchDialog()

    /**
     * Copies the list into a mutable one so the adapter can change dot states in place; the 600 ms
     * change duration slows the cross-fade whenever a dot changes.
     */
    fun initDotsAdapter(dotsStateList: List<String>){
        stepsDotsAdapter= StepsDotsAdapter(context,dotsStateList.toMutableList())
        val rvSteps= layout.findViewById<RecyclerView>(R.id.comprehensionSteps_recycler)
        rvSteps.setLayoutManagerLinearHorizontal()
        rvSteps.adapter= stepsDotsAdapter
        (rvSteps.itemAnimator)?.changeDuration = 600
    }

    fun updateDots(position: Int,state: String){
        stepsDotsAdapter.changePositionState(position, state)
    }

    /**
     * Builds the answer list with the fragment's presenter as its third argument, then stacks the
     * answers vertically in a non-reversed layout.
     */
    fun initComprehensionAdapter(answers: List<Answers>){
        comprehensionQuizAdapter= ComprehensionQuizAdapter(context,
            answers,
            fragmentVideoBooster.presenter)
        layout.findViewById<RecyclerView>(R.id.comprehension_recycler).layoutManager = LinearLayoutManager(context,
            RecyclerView.VERTICAL, false)
        layout.findViewById<RecyclerView>(R.id.comprehension_recycler).adapter= comprehensionQuizAdapter
        (layout.findViewById<RecyclerView>(R.id.comprehension_recycler).itemAnimator)?.changeDuration = 600
    }

    /**
     * Fills the header texts from the Comprehension model and gives the icon container a circular
     * border drawable.
     */
    fun populateComprehensionView(comprehension: Comprehension){
        layout.findViewById<TextView>(R.id.comprehension_title).text = comprehension.title
        layout.findViewById<TextView>(R.id.comprehension_step).text = comprehension.subtitle
        layout.findViewById<TextView>(R.id.comprehension_textDescription).text = comprehension.description
        layout.findViewById<FrameLayout>(R.id.comprehensionIconContainer).background = ContextCompat.getDrawable(context, R.drawable.border_icon_circle_sb)
    }

    /**
     * Each call returns a new clicks stream for the same button, so the subscriber decides what a
     * click means, for example by reading buttonState.
     */
    fun actionCheckAnswerButton(): Observable<Any> {
        return RxView.clicks(layout.findViewById<AppCompatButton>(R.id.checkAnswerBtn))
    }

    fun actionWatchVideoButton(): Observable<Any>{
        return RxView.clicks(layout.findViewById<TextView>(R.id.comprehension_watchAgain))
    }

    fun actionShowInstructionsButton(): Observable<Any>{
        return RxView.clicks(layout.findViewById<TextView>(R.id.showInstructions))
    }

    /**
     * Toggles on the current visibility. GONE becomes VISIBLE and the toggle reads the hide text;
     * VISIBLE or INVISIBLE becomes GONE and it reads the show text. beginDelayedTransition on
     * containerMain animates the resulting layout change.
     */
    fun changeVisibilityDescriptionAndInstructions(){
        TransitionManager.beginDelayedTransition(layout.findViewById<ConstraintLayout>(R.id.containerMain))
        layout.findViewById<TextView>(R.id.comprehension_textDescription).visibility =
            if (layout.findViewById<TextView>(R.id.comprehension_textDescription).visibility == View.GONE){
                layout.findViewById<TextView>(R.id.showInstructions).text = getHideInstructionsString()
                View.VISIBLE
            }else{
                layout.findViewById<TextView>(R.id.showInstructions).text = getShowInstructionsString()
                View.GONE
            }
    }

    /**
     * Read from SessionManager on every call, so the current localized strings are used.
     */
    private fun getShowInstructionsString(): String{
        return SessionManager.strings.showInstructions
    }

    private fun getHideInstructionsString(): String{
        return SessionManager.strings.hideInstructions
    }

    fun setQuestionValue(question: String){
        layout.findViewById<GetWordTextViewCustom>(R.id.comprehension_question).text = question
        layout.findViewById<GetWordTextViewCustom>(R.id.comprehension_question).getTranslationFromApi(context)
    }

    /**
     * Hides the plain question view and shows the recycler filled by
     * initPinyinComprehensionQuestion instead; the question is passed through untyped.
     */
    fun setChineseQuestionValue(question: Any){
        layout.findViewById<GetWordTextViewCustom>(R.id.comprehension_question).hide()
        layout.findViewById<RecyclerView>(R.id.comprehension_questionZh).initPinyinComprehensionQuestion(
            layout.findViewById<RecyclerView>(R.id.comprehension_questionZh).context,
            question)
        layout.findViewById<RecyclerView>(R.id.comprehension_questionZh).show()
    }

    fun changeNextValidationState(){
        buttonState = State.NEXT
        layout.findViewById<AppCompatButton>(R.id.checkAnswerBtn).text = SessionManager.strings.next
    }

    fun changeCheckValidationState(){
        buttonState = State.CHECK
        layout.findViewById<AppCompatButton>(R.id.checkAnswerBtn).text = SessionManager.strings.checkAnswer
    }

    /**
     * The label depends on SessionManager.currentExerciseType: VISUAL_SKILL_BOOSTER gets the
     * recognition label and every other type gets the dialogue label. The help and watch-again
     * links are then animated to INVISIBLE, so they keep their layout space.
     */
    fun changeGoToListenLabValidationState(){
        buttonState = State.GOTO
        layout.findViewById<AppCompatButton>(R.id.checkAnswerBtn).text =
            if (SessionManager.currentExerciseType == ExerciseType.VISUAL_SKILL_BOOSTER){
                SessionManager.strings.go_to_recognition
            } else {
                SessionManager.strings.goToDialogue
            }
        Utils.animateViewVisibility(layout.findViewById<TextView>(R.id.comprehension_help), View.INVISIBLE)
        Utils.animateViewVisibility(layout.findViewById<TextView>(R.id.comprehension_watchAgain), View.INVISIBLE)
    }

    /**
     * state true shows coverView and so blocks taps on the answers; false hides it. The touch
     * listener is set again on every call, whatever the state.
     */
    fun changeRecyclerItemTouchListener(state: Boolean){
        // The cover view consumes every touch so the answers underneath can't be tapped while it is shown
        layout.findViewById<ConstraintLayout>(R.id.containerMain).findViewById<View>(R.id.coverView).setOnTouchListener { _, _ ->
            true
        }
        layout.findViewById<View>(R.id.coverView).run {
            if (state) this.show() else this.hide()
        }
    }

    /**
     * Moves the quiz selection and the step dot forward together; position indexes the dot list
     * passed to initDotsAdapter.
     */
    fun changeStateQuizAndStepDots(position: Int){
        comprehensionQuizAdapter.chooseItem()
        stepsDotsAdapter.changeStepState(position)
    }

    /**
     * true shows bottomFrameLayout and calls invisible() on comprehension_checkAnswer; false calls
     * hide() on both. Neither branch calls show() on that button.
     */
    fun changeEnableButton(state: Boolean){
        layout.findViewById<FrameLayout>(R.id.bottomFrameLayout).run {
            if (state) this.show() else this.hide()
        }

        layout.findViewById<Button>(R.id.comprehension_checkAnswer).run {
            if (state) this.invisible() else this.hide()
        }
    }

    /**
     * For points = 10 the text is "+10 " followed by the localized points word, and the label is
     * then slid out by viewSlideAndGoneAnimator.
     */
    fun correctResponsePoints(points: Int){
        layout.findViewById<TextView>(R.id.comprehension_plusPoints).text = "+$points ${SessionManager.strings.points}"
        Utils.viewSlideAndGoneAnimator(layout.findViewById<TextView>(R.id.comprehension_plusPoints))
    }

    /**
     * Waits 500 ms on the main looper before the adapter reveals the correct answer.
     */
    fun showCorrectAnswer(){
        Handler(Looper.getMainLooper()).postDelayed({
            comprehensionQuizAdapter.showCorrectAnswer() }, 500L)
    }

    /**
     * Shows the shared dialog under its own tag on the fragment's child manager and then hands it
     * the booster data and context.
     */
    fun openVideoDialog(videoData: LocalSkillBooster){
        videoRewatchDialog.apply {
            show(fragmentVideoBooster.childFragmentManager, tag)
            receiveData(videoData, this@ComprehensionView.context)
        }
    }

    /**
     * Variant for visual boosters that passes a URL and an optional description, which defaults to
     * empty.
     */
    fun openVideoDialogVisual(videoUrl: String, videoDescription: String = ""){
        videoRewatchDialog.apply {
            show(fragmentVideoBooster.childFragmentManager, tag)
            receiveData(videoUrl, videoDescription)
        }
    }

    /**
     * Fragment.getViewLifecycleOwner throws IllegalStateException when the fragment has no view,
     * so call this only between view creation and destruction.
     */
    fun getLifecycleOwner(): LifecycleOwner {
        return fragmentVideoBooster.viewLifecycleOwner
    }

    /**
     * Shows transitionLoader at once; 1600 ms later a new VisualTrackingFragment is created and
     * opened through ExerciseFragmentTransitionHelper.
     */
    fun openRecognitionVisual(){
        layout.findViewById<FrameLayout>(R.id.transitionLoader).show()
        Handler(Looper.getMainLooper()).postDelayed(
            { ExerciseFragmentTransitionHelper.openNewExerciseFragment(
                VisualTrackingFragment()
            ) }, 1600)
    }

    /**
     * Same loader-then-delay sequence as openRecognitionVisual, but it opens a new
     * SkillBoosterDialogueFragment.
     */
    fun openDialogueExercise(){
        layout.findViewById<FrameLayout>(R.id.transitionLoader).show()
        Handler(Looper.getMainLooper()).postDelayed(
            { ExerciseFragmentTransitionHelper.openNewExerciseFragment(
                SkillBoosterDialogueFragment()
            ) }, 1600)
    }

    /**
     * Applies the localized labels. The instructions toggle starts on the show text, and
     * changeVisibilityDescriptionAndInstructions flips it afterwards.
     */
    fun translateInterface(){
        layout.findViewById<TextView>(R.id.comprehension_help).text = SessionManager.strings.are_you_stuck
        layout.findViewById<TextView>(R.id.comprehension_watchAgain).text = SessionManager.strings.watchAgain
        layout.findViewById<Button>(R.id.comprehension_checkAnswer).text = SessionManager.strings.checkAnswer
        layout.findViewById<TextView>(R.id.showInstructions).text = getShowInstructionsString()
    }
}
