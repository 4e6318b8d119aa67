/*
 * Builds and drives the screen for a sentence-building exercise. It inflates one layout and puts a
 * shuffled word pool and a row of gaps into two drag-and-drop adapters that are linked to each
 * other. It exposes the player and button clicks as Rx observables. Both adapters are lateinit, so
 * initAnswersAdapter and iniGaps must run before bondAdapters, blockAnswerAdapter,
 * checkIfShowValidateButton, checkAnswer or showCorrectAnswer. The single action button switches
 * between three labels, and buttonState records which one is shown. Several steps are posted with
 * Handler delays of 200, 1200 and 1600 ms, so their effects land after the call returns.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.starterLab.buildingSentences

import android.content.Context
import android.os.Handler
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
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
import com.galvitro.eaandroid.presentation._common.extension.disableClick
import com.galvitro.eaandroid.presentation._common.extension.enableClick
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.invisible
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation._common.extension.shuffleTotalRandomWithCheck
import com.galvitro.eaandroid.presentation._common.extension.spaceBetweenElementsVertical
import com.galvitro.eaandroid.presentation._common.layout.setLayoutManagerFlexRowStart
import com.galvitro.eaandroid.presentation.exercise.ExerciseFragmentTransitionHelper
import com.galvitro.eaandroid.presentation.exercise.adapter.StepsDotsAdapter
import com.galvitro.eaandroid.presentation.exercise.fragments.starterLab.wordJigsaw.StarterLabWordJigsawFragment
import com.galvitro.eaandroid.views.chinese.ChineseTextConfiguration
import com.galvitro.eaandroid.views.dragAndDrop.Extended.VocabAcademyDragAndDropAdapter
import com.galvitro.eaandroid.views.dragAndDrop.GeneralGapAdapter
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * The fragment supplies the context, resources and view lifecycle owner, and it must already be
 * attached when this object is built.
 */
class StarterLabBuildingSentencesView(private val fragment: StarterLabBuildingSentencesFragment) {
    /**
     * One value for each label the action button can show: check answer, next, or go to word
     * jigsaw.
     */
    enum class State { CHECK, NEXT, GOTO }

    /**
     * Starts as CHECK, which matches the label set in init; the three change*ValidationState
     * methods keep the state and the label in step.
     */
    var buttonState: State = State.CHECK

    private lateinit var stepsDotsAdapter: StepsDotsAdapter
    lateinit var answersAdapter: VocabAcademyDragAndDropAdapter
    lateinit var gapAdapter: GeneralGapAdapter

    /**
     * Inflated with no parent, and every other lookup in this class searches under this root view.
     */
    val layout: View = View.inflate(fragment.context, R.layout.fragment_building_sentences, null)
    /**
     * requireContext throws IllegalStateException if the fragment is not attached, so construction
     * must happen while it is attached.
     */
    val context: Context = fragment.requireContext()
    /**
     * Being a getter, this runs findViewById and the cast on every access rather than caching the
     * view.
     */
    val playerView: PlayerView get() = layout.findViewById<View>(R.id.buildingSentencesPlayer) as PlayerView


    /**
     * The inline show-answer text and the older checkAnswer button start hidden, and the active
     * button gets the check label to match the initial CHECK state.
     */
    init {
        layout.findViewById<TextView>(R.id.showAnswer).hide()
        layout.findViewById<Button>(R.id.checkAnswer).hide()
        layout.findViewById<AppCompatButton>(R.id.checkAnswerBtn)
            .setText(SessionManager.strings.checkAnswer)
    }

    fun hidePlayButton(){
        layout.findViewById<ImageView>(R.id.playPlayer).hide()
    }

    fun showPlayButton(){
        layout.findViewById<ImageView>(R.id.playPlayer).show()
    }

    /**
     * Fills the header texts from the model and sets the exercise title and subtitle.
     * */
    fun populateBuildingSentencesView(
        buildingSentences: BuildingSentences,
        title: String,
        subTitle: String
    ) {
        layout.findViewById<TextView>(R.id.showInstructions).hide()
        layout.findViewById<FrameLayout>(R.id.buildingSentencesIconContainer).background =
            ContextCompat.getDrawable(context, R.drawable.starter_unlocked_orange_circle)
        layout.findViewById<TextView>(R.id.buildingSentences_title).text = buildingSentences.title
        layout.findViewById<TextView>(R.id.buildingSentences_step).text = buildingSentences.subtitle
        layout.findViewById<TextView>(R.id.buildingSentences_textDescription).text =
            buildingSentences.description
        layout.findViewById<TextView>(R.id.titleExercise).text = title
        layout.findViewById<TextView>(R.id.subTitleExercise).text = subTitle
    }

    /**
     * Shows the step dots in a horizontal list.
     * */
    fun initStepsDotsAdapter(dotsStateList: List<ExercisesBuild>) {
        // The dots adapter gets a mutable copy of the list, so later changes to the caller's list
        // do not reach it.
        stepsDotsAdapter =
            StepsDotsAdapter(context, dotsStateList.toMutableList())
        layout.findViewById<RecyclerView>(R.id.buildingSentencesSteps_recycler).layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        layout.findViewById<RecyclerView>(R.id.buildingSentencesSteps_recycler).adapter =
            stepsDotsAdapter
        // Item change animations run for 600 ms, which slows the visible transition when a dot's
        // state is updated.
        layout.findViewById<RecyclerView>(R.id.buildingSentencesSteps_recycler).itemAnimator?.changeDuration =
            600
    }

    fun iniGaps(
        rawList: List<String>,
        wordList: List<String>,
        notifySubject: PublishSubject<Boolean>
    ) {
        // The gap adapter gets a mutable copy of rawList and the shared notifySubject, so it can
        // emit on the same stream the caller passes to the answers adapter.
        gapAdapter =
            GeneralGapAdapter(context, rawList.toMutableList(), notifySubject, ChineseTextConfiguration(null, 16))
        layout.findViewById<RecyclerView>(R.id.gapRecycler).setLayoutManagerFlexRowStart()
        layout.findViewById<RecyclerView>(R.id.gapRecycler).adapter = gapAdapter
        // The expected words are stored widened to Any, because correctWordList is typed as a list
        // of Any.
        gapAdapter.correctWordList = wordList.map { it as Any }.toMutableList()
        gapAdapter.isDottedCheckBox = true
    }

    fun initAnswersAdapter(wordList: List<String>, limit: Int, notifySubject: PublishSubject<Boolean>) {
        // The pool is shown in the order returned by shuffleTotalRandomWithCheck, not in the order
        // of wordList.
        answersAdapter =
            VocabAcademyDragAndDropAdapter(
                context,
                wordList.shuffleTotalRandomWithCheck().toMutableList(),
                notifySubject
            )

        layout.findViewById<RecyclerView>(R.id.wordsRecycler).setLayoutManagerFlexRowStart()
        layout.findViewById<RecyclerView>(R.id.wordsRecycler).adapter = answersAdapter

        // The limit is applied after the adapter is attached; checkIfShowValidateButton later
        // reads itemLimitReached on this same adapter.
        answersAdapter.setItemDragAndDropLimit(limit)
    }

    fun blockAnswerAdapter() {
        // notifyDataSetChanged rebinds every row, so rows already on screen are redrawn after
        // blockTouchActivated changes.
        answersAdapter.apply {
            blockTouchActivated = true
            notifyDataSetChanged()
        }
    }

    fun bondAdapters() {
        // Item animators are removed from both lists before the adapters are linked, so swapped
        // items appear without animation.
        layout.findViewById<RecyclerView>(R.id.wordsRecycler).itemAnimator = null
        layout.findViewById<RecyclerView>(R.id.gapRecycler).itemAnimator = null
        // Each adapter is set as the other's swap target, so moves can run from pool to gaps and
        // back; both lateinit adapters must exist or this throws
        // UninitializedPropertyAccessException.
        gapAdapter.adapterSwapInterface = answersAdapter
        answersAdapter.adapterSwapInterface = gapAdapter
    }

    fun populateTranslation(translation: String) {
        layout.findViewById<TextView>(R.id.buildingSentences_textTranslated).text = translation
    }

    fun changeVisibilityForTranslation(state: Boolean) {
        // The translation line is faded in or out with animateViewVisibility, using GONE rather
        // than INVISIBLE so it frees its space when hidden.
        if (state) Utils.animateViewVisibility(
            layout.findViewById(R.id.buildingSentences_textTranslated),
            View.VISIBLE
        )
        else Utils.animateViewVisibility(
            layout.findViewById(R.id.buildingSentences_textTranslated),
            View.GONE
        )
    }

    fun addSpaceAnswersWordPoolAdapter() {
        // The same 8dp vertical spacing is added to both lists so the gaps and the pool line up;
        // calling this twice adds the spacing again.
        layout.findViewById<RecyclerView>(R.id.gapRecycler)
            .spaceBetweenElementsVertical(context, fragment.resources.getDimensionPixelOffset(R.dimen.space_8dp))
        layout.findViewById<RecyclerView>(R.id.wordsRecycler)
            .spaceBetweenElementsVertical(context, fragment.resources.getDimensionPixelOffset(R.dimen.space_8dp))
    }

    /**
     * The no-argument Handler binds to the calling thread's Looper, so this must be called from
     * the main thread.
     */
    fun checkIfShowValidateButton() {
        //Button is shown or hidden with a delay.
        Handler().postDelayed(
            {
                // After 200 ms, the adapter is checked again: when the drag limit is reached, the
                // bottom frame with the action button is shown; otherwise it is hidden. The old
                // checkAnswer button stays out of sight in both cases.
                if (answersAdapter.itemLimitReached()) {
                    layout.findViewById<Button>(R.id.checkAnswer).invisible()
                    layout.findViewById<FrameLayout>(R.id.bottomFrameLayout).show()
                } else {
                    layout.findViewById<Button>(R.id.checkAnswer).hide()
                    layout.findViewById<FrameLayout>(R.id.bottomFrameLayout).hide()
                }
            }, 200L
        )
    }

    /**
     * True only when the gap adapter reports the placed words are in the correct order.
     */
    fun checkAnswer(): Boolean {
        return gapAdapter.isOrderCorrect()
    }

    fun showCorrectAnswer() {
        gapAdapter.showCorrectAnswer()
    }

    fun showShowAnswerText() {
        layout.findViewById<TextView>(R.id.showAnswer).show()
    }

    fun hideShowAnswerText() {
        layout.findViewById<TextView>(R.id.showAnswer).hide()
    }

    /**
     * Applies the same visibility pair as the limit-reached branch of checkIfShowValidateButton.
     */
    fun showCheckAnswerBtn() {
        layout.findViewById<Button>(R.id.checkAnswer).invisible()
        layout.findViewById<FrameLayout>(R.id.bottomFrameLayout).show()
    }

    /**
     * Applies the same visibility pair as the other branch of checkIfShowValidateButton.
     */
    fun hideCheckAnswerBtn() {
        layout.findViewById<Button>(R.id.checkAnswer).hide()
        layout.findViewById<FrameLayout>(R.id.bottomFrameLayout).hide()
    }

    /**
     * An overlay blocks the gaps, and the show-answer link is greyed and disabled; both are
     * restored after 1200 ms. If this is called again within that window, the first restore still
     * runs at its own time.
     */
    fun blockClicksWhileAnimatingWrongAnswer() {
        layout.findViewById<View>(R.id.gapRecyclerBlocker).show()
        layout.findViewById<TextView>(R.id.showAnswer).setTextColor(context.getColor(R.color.gray_light))
        layout.findViewById<TextView>(R.id.showAnswer).disableClick()
        Handler().postDelayed({
            layout.findViewById<View>(R.id.gapRecyclerBlocker).hide()
            layout.findViewById<TextView>(R.id.showAnswer).setTextColor(context.getColor(R.color.blue_sky))
            layout.findViewById<TextView>(R.id.showAnswer).enableClick()
        }, 1200)
    }

    /**
     * The view is looked up when this method is called, and each subscription emits one event per
     * click.
     */
    fun actionPlayPlayer(): Observable<Any> = RxView.clicks(layout.findViewById<ImageView>(R.id.playPlayer))

    fun actionReplayPlayer(): Observable<Any> =
        RxView.clicks(layout.findViewById<ImageView>(R.id.replayPlayer))

    fun actionCheckAnswerButton(): Observable<Any> =
        RxView.clicks(layout.findViewById<AppCompatButton>(R.id.checkAnswerBtn))

    fun actionShowAnswerButton(): Observable<Any> =
        RxView.clicks(layout.findViewById<TextView>(R.id.showAnswer))

    /**
     * The slow-motion control is the view with id imageView; setSlowMotionActive and
     * setSlowMotionInactive swap its icon.
     */
    fun actionSlowMotion(): Observable<Any> =
        RxView.clicks(layout.findViewById<ImageView>(R.id.imageView))

    fun changeVisibilityForPlayView(state: Boolean) {
        if (state) Utils.animateViewVisibility(layout.findViewById(R.id.playPlayer), View.VISIBLE)
        else Utils.animateViewVisibility(layout.findViewById(R.id.playPlayer), View.GONE)
    }

    fun changeVisibilityForReplayView(state: Boolean) {
        if (state) Utils.animateViewVisibility(layout.findViewById(R.id.replayPlayer), View.VISIBLE)
        else Utils.animateViewVisibility(layout.findViewById(R.id.replayPlayer), View.GONE)
    }

    /**
     * The state and the label are always changed together, so a new state should follow the same
     * pattern.
     */
    fun changeNextValidationState() {
        buttonState = State.NEXT
        layout.findViewById<AppCompatButton>(R.id.checkAnswerBtn)
            .setText(SessionManager.strings.next)
    }

    fun changeCheckValidationState() {
        buttonState = State.CHECK
        layout.findViewById<AppCompatButton>(R.id.checkAnswerBtn)
            .setText(SessionManager.strings.checkAnswer)
    }

    fun changeGoToValidationState() {
        buttonState = State.GOTO
        layout.findViewById<AppCompatButton>(R.id.checkAnswerBtn)
            .setText(SessionManager.strings.go_to_word_jigsaw)
    }

    fun changeStateSentencesContainer(state: Boolean) {
        if (state) Utils.animateViewVisibility(
            layout.findViewById(R.id.sentencesContainer),
            View.VISIBLE
        )
        else Utils.animateViewVisibility(layout.findViewById(R.id.sentencesContainer), View.GONE)
    }

    /**
     * post defers the scroll until after pending layout, so fullScroll reaches the bottom of
     * content that was just added.
     */
    fun scrollViewToBottom() {
        layout.findViewById<ScrollView>(R.id.building_scrollView).post(Runnable {
            layout.findViewById<ScrollView>(R.id.building_scrollView)
                .fullScroll(View.FOCUS_DOWN)
        })

    }

    fun setSlowMotionActive() {
        layout.findViewById<ImageView>(R.id.imageView)
            .setImageDrawable(ContextCompat.getDrawable(context, com.galvitro.eaandroid.R.drawable.slow_motion_active))
    }

    fun setSlowMotionInactive() {
        layout.findViewById<ImageView>(R.id.imageView)
            .setImageDrawable(ContextCompat.getDrawable(context, com.galvitro.eaandroid.R.drawable.turtle))
    }

    /**
     * For example, 10 points shows "+10 " followed by the localized points word, and the label
     * then slides out and is set to GONE.
     */
    fun correctResponsePoints(points: Int) {
        layout.findViewById<TextView>(R.id.plusPoints)
            .setText("+" + points + " " + SessionManager.strings.points)
        Utils.viewSlideAndGoneAnimator(layout.findViewById<TextView>(R.id.plusPoints))
    }

    fun openWordJigsawFocusView(scoreValue: Int) {
        // The word jigsaw fragment opens 1600 ms after the call, leaving time for the current
        // feedback to show first.
        Handler().postDelayed({
            ExerciseFragmentTransitionHelper.openNewExerciseFragment(
                StarterLabWordJigsawFragment()
            )
        }, 1600)
    }

    /**
     * Re-applies the localized strings for the old check button and the show-answer link from
     * SessionManager.strings.
     */
    fun translateInterface() {
        layout.findViewById<Button>(R.id.checkAnswer).text = SessionManager.strings.checkAnswer
        layout.findViewById<TextView>(R.id.showAnswer).text =
            SessionManager.strings.show_the_right_answer
    }
    /**
     * viewLifecycleOwner throws IllegalStateException if the fragment's view does not exist, so
     * call this only between view creation and destruction.
     */
    fun getLifecycleOwner(): LifecycleOwner = this.fragment.viewLifecycleOwner
}
