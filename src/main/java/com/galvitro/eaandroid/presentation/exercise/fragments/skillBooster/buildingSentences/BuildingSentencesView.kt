/*
 * Builds the building-sentences exercise screen from an inflated layout and gives the fragment one
 * place for all view work. It sets up three RecyclerViews, exposes button taps as RxJava click
 * streams, and shows or hides panels, often with animation or a short delay. The caller must run
 * iniGaps and initAnswersAdapter before bondAdapters, because bondAdapters reads both lateinit
 * adapters and throws if either is unset. buttonState records what the bottom button currently
 * means, and each changeXValidationState method changes it together with the button label.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.buildingSentences

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.transition.TransitionManager
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.models.BuildingSentences
import com.galvitro.eaandroid.data.api.models.ExercisesBuild
import com.galvitro.eaandroid.domain.models.Utils
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.invisible
import com.galvitro.eaandroid.presentation._common.extension.shuffleTotalRandomWithCheck
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation._common.extension.spaceBetweenElementsVertical
import com.galvitro.eaandroid.presentation._common.layout.setLayoutManagerFlexRowStart
import com.galvitro.eaandroid.presentation.exercise.ExerciseFragmentTransitionHelper
import com.galvitro.eaandroid.presentation.exercise.adapter.StepsDotsAdapter
import com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.transcriptFocus.SkillBoosterTranscriptFocusFragment
import com.galvitro.eaandroid.views.chinese.ChineseTextConfiguration
import com.galvitro.eaandroid.views.dragAndDrop.Extended.VocabAcademyDragAndDropAdapter
import com.galvitro.eaandroid.views.dragAndDrop.GeneralGapAdapter
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import kotlinx.android.synthetic.main.fragment_building_sentences.view.*

class BuildingSentencesView(buildingSentencesFragment: BuildingSentencesFragment) {

    private val fragment = buildingSentencesFragment
    // requireContext throws IllegalStateException if the fragment is not attached, so this view
    // can only be built while the fragment is attached.
    val context: Context = buildingSentencesFragment.requireContext()
    val layout: View
    private lateinit var stepsDotsAdapter: StepsDotsAdapter
    lateinit var answersAdapter: VocabAcademyDragAndDropAdapter
    lateinit var gapAdapter: GeneralGapAdapter
    // Starts at CHECK, which matches the checkAnswer label set in init; the three
    // changeXValidationState methods keep the state and the label in step.
    var buttonState: State = State.CHECK

    enum class State {
        CHECK,
        NEXT,
        GOTO
    }

    init {
        // The layout is inflated with no parent, so nothing attaches it here; the fragment has to
        // put layout on screen itself.
        layout = View.inflate(fragment.context, R.layout.fragment_building_sentences, null)

        layout.showAnswer.invisible()
        layout.checkAnswer.hide()

        layout.checkAnswerBtn.text = SessionManager.strings.checkAnswer

        hidePlayButton()
    }

    fun getPlayerView(): PlayerView = layout.buildingSentencesPlayer


    fun hidePlayButton() {
        layout.playPlayer.hide()
    }

    fun populateBuildingSentencesView(buildingSentences: BuildingSentences, title: String, subTitle: String) {
        layout.buildingSentencesIconContainer.background = ContextCompat.getDrawable(context, R.drawable.border_icon_circle_sb)
        layout.buildingSentences_title.text = buildingSentences.title
        layout.buildingSentences_step.text = buildingSentences.subtitle
        layout.buildingSentences_textDescription.text = buildingSentences.description
        layout.titleExercise.text = title
        layout.subTitleExercise.text = subTitle
    }


    // rawList is copied into a mutable list for the adapter, while wordList is stored as
    // correctWordList, widened to Any, for the later order check.
    fun iniGaps(rawList: List<String>, wordList: List<String>, notifySubject: PublishSubject<Boolean>) {
        gapAdapter = GeneralGapAdapter(context, rawList.toMutableList(), notifySubject, ChineseTextConfiguration(null, 16))
        layout.gapRecycler.setLayoutManagerFlexRowStart()
        layout.gapRecycler.adapter = gapAdapter
        gapAdapter.correctWordList = wordList.map { it as Any }.toMutableList()
        gapAdapter.isDottedCheckBox = true
    }

    fun initAnswersAdapter(wordList: List<String>, limit: Int, notifySubject: PublishSubject<Boolean>) {
        // The word pool is shuffled before display, and the limit caps how many words can be
        // dragged across.
        answersAdapter = VocabAcademyDragAndDropAdapter(context, wordList.shuffleTotalRandomWithCheck().toMutableList(), notifySubject)
        layout.wordsRecycler.setLayoutManagerFlexRowStart()
        layout.wordsRecycler.adapter = answersAdapter
        answersAdapter.setItemDragAndDropLimit(limit)
    }

    // Item animators are cleared so that moves between the two lists redraw at once, and each
    // adapter is linked to the other as its swap target so a word dragged out of one can be placed
    // in the other.
    fun bondAdapters() {
        layout.wordsRecycler.itemAnimator = null
        layout.gapRecycler.itemAnimator = null


        gapAdapter.adapterSwapInterface = answersAdapter
        answersAdapter.adapterSwapInterface = gapAdapter


    }

    fun initStepsDotsAdapter(dotsStateList: List<ExercisesBuild>) {
        stepsDotsAdapter = StepsDotsAdapter(context, dotsStateList.toMutableList())
        layout.buildingSentencesSteps_recycler.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        layout.buildingSentencesSteps_recycler.adapter = stepsDotsAdapter
        // The safe call changes the duration only when the RecyclerView has an item animator;
        // changes to dot state then animate over 600 ms.
        layout.buildingSentencesSteps_recycler.itemAnimator?.changeDuration = 600
    }

    fun blockAnswerAdapter() {
        answersAdapter.blockTouchActivated = true
        // A full rebind is needed so that every visible holder picks up the touch block, not just
        // holders bound later.
        answersAdapter.notifyDataSetChanged()
    }

    fun addSpaceAnswersWordPoolAdapter() {
        layout.gapRecycler.spaceBetweenElementsVertical(context, fragment.resources.getDimensionPixelOffset(R.dimen.space_6dp))
        layout.wordsRecycler.spaceBetweenElementsVertical(context, fragment.resources.getDimensionPixelOffset(R.dimen.space_6dp))
    }

    fun populateTranslation(translation: String) {
        layout.buildingSentences_textTranslated.text = translation
        layout.buildingSentences_textTranslated2.text = translation
    }

    // RxView.clicks sets the view's click listener when subscribed, so only the latest subscriber
    // to a given button gets its taps.
    fun actionShowInstructionsButton(): Observable<Any> {
        return RxView.clicks(layout.showInstructions)
    }

    fun changeVisibilityDescriptionAndInstructions() {
        // Starting a delayed transition before the change makes the description show or hide with
        // animation. A GONE description becomes VISIBLE and the button then offers to hide it, and
        // the reverse.
        TransitionManager.beginDelayedTransition(layout.containerMain)

        layout.buildingSentences_textDescription.visibility = if (layout.buildingSentences_textDescription.visibility == View.GONE) {
            layout.showInstructions.text = getHideInstructionsString()
            View.VISIBLE
        } else {
            layout.showInstructions.text = getShowInstructionsString()
            View.GONE
        }
    }

    private fun getShowInstructionsString() = SessionManager.strings.showInstructions
    private fun getHideInstructionsString() = SessionManager.strings.hideInstructions

    fun actionPlayPlayer(): Observable<Any> {
        return RxView.clicks(layout.playPlayer)
    }

    fun actionReplayPlayer(): Observable<Any> {
        return RxView.clicks(layout.replayPlayer)
    }

    fun actionCheckAnswerButton(): Observable<Any> {
        return RxView.clicks(layout.checkAnswerBtn)
    }

    fun actionShowAnswerButton(): Observable<Any> {
        return RxView.clicks(layout.showAnswer)
    }

    fun actionSlowMotion(): Observable<Any> {
        return RxView.clicks(layout.imageView)
    }

    // This acts on checkAnswer, while the state labels below act on checkAnswerBtn.
    fun changeClickableButton(state: Boolean) {
        layout.checkAnswer.isClickable = state
    }


    fun changeVisibilityForTranslation(state: Boolean) {
        if (state) {
            Utils.animateViewVisibility(layout.buildingSentences_textTranslated, View.VISIBLE)
        } else {
            Utils.animateViewVisibility(layout.buildingSentences_textTranslated, View.GONE)
        }
    }

    fun changeVisibilityForPlayView(state: Boolean) {
        if (state) {
            Utils.animateViewVisibility(layout.playPlayer, View.VISIBLE)
        } else {
            Utils.animateViewVisibility(layout.playPlayer, View.GONE)
        }
    }

    fun changeVisibilityForReplayView(state: Boolean) {
        if (state) {
            Utils.animateViewVisibility(layout.replayPlayer, View.VISIBLE)
        } else {
            Utils.animateViewVisibility(layout.replayPlayer, View.GONE)
        }

    }

    fun changeVisibilityForShowAnswer(state: Boolean) {
        if (state) {
            // The show runs 800 ms later on the looper of the calling thread, but the hide runs at
            // once. A false call made inside that 800 ms window is therefore followed by the
            // pending show.
            Handler().postDelayed({
                Utils.animateViewVisibility(layout.showAnswer, View.VISIBLE)
            }, 800)
        } else {
            Utils.animateViewVisibility(layout.showAnswer, View.GONE)
        }

    }

    // Besides enabling or disabling, the text colour marks the state: white when enabled, light
    // gray when disabled.
    fun changeEnableButton(state: Boolean) {
        layout.checkAnswer.isEnabled = state
        if (state) layout.checkAnswer.setTextColor(context.resources.getColor(R.color.white))
        else layout.checkAnswer.setTextColor(context.resources.getColor(R.color.gray_light))
    }

    fun changeNextValidationState() {
        buttonState = State.NEXT
        layout.checkAnswerBtn.text = SessionManager.strings.next
    }

    fun changeCheckValidationState() {
        buttonState = State.CHECK
        layout.checkAnswerBtn.text = SessionManager.strings.checkAnswer
    }

    fun changeGoToValidationState() {
        buttonState = State.GOTO
        layout.checkAnswerBtn.text = SessionManager.strings.goToTranscriptFocus
    }

    fun changeStateSentencesContainer(state: Boolean) {
        if (state) {
            Utils.animateViewVisibility(layout.sentencesContainer, View.VISIBLE)
        } else {
            Utils.animateViewVisibility(layout.sentencesContainer, View.GONE)
        }
    }

    fun setShowCorrectAnswerVisibility(state: Boolean) {
        if (state) {
            // Alpha is reset to fully opaque so the view is visible even if an earlier animation
            // changed its alpha.
            layout.showAnswer.alpha = 1f
            layout.showAnswer.show()
        } else layout.showAnswer.hide()
    }

    fun scrollViewToBottom() {
        // Posting waits until pending layout has run, so the scroll range includes views that were
        // just shown.
        layout.building_scrollView.post {
            layout.building_scrollView.fullScroll(View.FOCUS_DOWN)
        }
    }

    fun translateInterface() {
        // This sets the label on checkAnswer; the label on checkAnswerBtn comes from init and the
        // state methods.
        layout.checkAnswer.text = SessionManager.strings.checkAnswer
        layout.showInstructions.text = getShowInstructionsString()
        layout.showAnswer.text = SessionManager.strings.show_the_right_answer
    }

    fun getLifecycleOwner(): LifecycleOwner = fragment.viewLifecycleOwner
    fun setSlowMotionActive() {
        layout.imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.slow_motion_active))
    }

    fun setSlowMotionInactive() {
        layout.imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.turtle))
    }

    fun correctResponsePoints(points: Int) {
        // For points = 10 the text is "+10 " followed by the localized word for points, and then
        // the label animates out.
        layout.plusPoints.text = "+" + points + " " + SessionManager.strings.points
        Utils.viewSlideAndGoneAnimator(layout.plusPoints)
    }

    fun checkIfShowValidateButton() {
        // The 200 ms delay lets the word-pool adapter settle after a drag before the limit is
        // checked. When the limit is reached, the bottom frame is shown with checkAnswer
        // invisible; otherwise both are hidden.
        Handler().postDelayed({
            //if the drag and drop limit is reached the check button is shown, otherwise it is hidden
            if (answersAdapter.itemLimitReached()) {
                layout.checkAnswer.invisible()
                layout.bottomFrameLayout.show()
            } else {
                layout.checkAnswer.hide()
                layout.bottomFrameLayout.hide()
            }
        }, 200)
    }

    /* check if the words are in the correct order */
    fun checkAnswer(): Boolean = gapAdapter.isOrderCorrect()

    // Hands the reveal of the expected order to the gap adapter.
    fun showCorrectAnswer() {
        gapAdapter.showCorrectAnswer()
    }

    fun showShowAnswerText() {
        layout.showAnswer.show()
    }

    fun hideShowAnswerText() {
        layout.showAnswer.invisible()
    }

    fun showCheckAnswerBtn() {
        layout.bottomFrameLayout.show()
        layout.checkAnswer.invisible()
    }

    fun hideCheckAnswerBtn() {
        layout.bottomFrameLayout.hide()
        layout.checkAnswer.hide()
    }

    fun openTranscriptFocusView() {
        // The loader covers the screen right away, and the transcript-focus fragment opens 1300 ms
        // later on the main looper.
        layout.transitionLoader.show()
        Handler(Looper.getMainLooper()).postDelayed({
            ExerciseFragmentTransitionHelper.openNewExerciseFragment(SkillBoosterTranscriptFocusFragment())
        }, 1300)
    }


}
