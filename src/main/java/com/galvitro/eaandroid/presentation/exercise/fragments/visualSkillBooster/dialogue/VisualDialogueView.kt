/*
 * Wraps the inflated visual dialogue layout and gives VisualDialogueFragment the view operations
 * it needs. It fills the texts from the visual skill booster session in SessionManager, builds a
 * two-column answer grid through VisualTrackingAdapter and a horizontal row of step dots, and
 * returns RxView click streams for the play, replay, check and slow-motion controls. Answer
 * checking goes through the tracking adapter, so initAdapter must run before isAnswerCorrect,
 * checkAnswerIsCorrect, blockTouch or openAssociationExercise, or the lateinit access throws. In
 * the same way, initDotsAdapter must come before advanceDotAdapter, and showBottomSheetBehavior
 * must come before the bottom sheet calls, which do nothing while the behavior is null.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.visualSkillBooster.dialogue

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.transition.TransitionManager
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.database.entities.lsf.VocabSigns
import com.galvitro.eaandroid.domain.models.Utils
import com.galvitro.eaandroid.domain.repository.multimedia.MediaLocalRepository
import com.galvitro.eaandroid.presentation._common.extension.getPx
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.invisible
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation.exercise.ExerciseFragmentTransitionHelper
import com.galvitro.eaandroid.presentation.exercise.adapter.StepsDotsAdapter
import com.galvitro.eaandroid.presentation.exercise.fragments.visualSkillBooster.asociation.AssociationFragment
import com.galvitro.eaandroid.presentation.exercise.fragments.visualSkillBooster.recognition.adapter.VisualTrackingAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class VisualDialogueView(private val fragment: VisualDialogueFragment) {
    /**
     * Inflated without a parent, and every later view lookup in this class searches this tree.
     */
    val layout: View = View.inflate(fragment.context, R.layout.fragment_visual_dialogue, null)
    /**
     * requireContext throws if the fragment isn't attached, so the view must be built while it is
     * attached.
     */
    val context: Context = fragment.requireContext()
    /**
     * Replaced on every initAdapter call; the check, blocking and transition methods all go
     * through the current instance.
     */
    lateinit var trackingAdapter: VisualTrackingAdapter
    private lateinit var stepsDotsAdapter: StepsDotsAdapter
    /**
     * Stays null until showBottomSheetBehavior runs, so the state calls before that are silent
     * no-ops through the safe calls.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null


    /**
     * Rebuilds the answer grid for a new question; the isInitialized guard is needed because on
     * the first call there is no adapter yet and reading the lateinit would throw.
     */
    fun initAdapter(
        notifySubject: PublishSubject<Boolean>,
        list: List<VocabSigns>,
        correctPosition: Int,
        mediaLocalRepository: MediaLocalRepository
    ) {
        //Libera los reproductores anteriores.
        if (::trackingAdapter.isInitialized) {
            trackingAdapter.releasePlayers()
        }
        trackingAdapter =
            VisualTrackingAdapter(context, fragment, list, notifySubject, mediaLocalRepository)
        // The correct index is set on the new adapter before it is attached to the list.
        trackingAdapter.correctPosition = correctPosition

        layout.findViewById<RecyclerView>(R.id.answersRecyclerView).apply {
            // Two columns, so four signs show as a 2 by 2 grid and five as rows of 2, 2 and 1.
            layoutManager = GridLayoutManager(context, 2)
            adapter = trackingAdapter
            // Set back to true on each rebuild, which undoes a blockTouch from the previous round.
            trackingAdapter.enableClick = true
        }
    }


    fun initDotsAdapter(dotsStateList: List<Any>) {
        // The adapter gets its own mutable copy, so its state changes don't write into the
        // caller's list.
        stepsDotsAdapter = StepsDotsAdapter(context, dotsStateList.toMutableList())
        layout.findViewById<RecyclerView>(R.id.dialogueSteps_recycler).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = stepsDotsAdapter
            // A slow 600 ms change animation makes a dot's new state fade in visibly.
            itemAnimator?.changeDuration = 600
        }
    }

    /**
     * Requires initDotsAdapter first; step is the dot position whose state is replaced.
     */
    fun advanceDotAdapter(step: Int, state: String) {
        stepsDotsAdapter.changePositionState(step, state)
    }

    /**
     * The cast throws ClassCastException if the dialoguePlayer view isn't a PlayerView.
     */
    fun getPlayerView(): PlayerView = layout.findViewById<View>(R.id.dialoguePlayer) as PlayerView

    /**
     * Runs after the property initializers above, so layout and context are already set here.
     */
    init {
        layout.findViewById<Button>(R.id.checkAnswer).setTextColor(
            ContextCompat.getColor(
                context,
                R.color.white
            )
        )
        layout.findViewById<Button>(R.id.checkAnswer).text = SessionManager.strings.checkAnswer
        // Translation and play button start hidden; the play button is brought back through
        // changeVisibilityForPlayView.
        layout.findViewById<TextView>(R.id.translation).hide()
        layout.findViewById<ImageView>(R.id.playPlayer).hide()
    }

    fun isAnswerCorrect(): Boolean {
        return trackingAdapter.isAnswerCorrect()
    }

    fun checkAnswerIsCorrect() {
        trackingAdapter.checkCorrectAnswerAndUpdateAnswers()
    }

    /**
     * A bias of 0 pins normalText to the top of its constrained space; requestLayout on the passed
     * view applies the new params.
     */
    private fun removeVerticalBias(layout: View) {
        val normalText = layout.findViewById<TextView>(R.id.normalText)
        val params = normalText.layoutParams as ConstraintLayout.LayoutParams
        params.verticalBias = 0.0f
        layout.requestLayout()
    }

    fun hidePlayButton() {
        layout.findViewById<ImageView>(R.id.playPlayer).hide()
        layout.findViewById<ImageView>(R.id.replayPlayer).hide()
    }

    fun setQuestion(question: String) {
        layout.findViewById<TextView>(R.id.question).text = question
    }

    /**
     * Waits 2000 ms on the main looper, then slides the dialog container down by 300 converted
     * through getPx over 400 ms; if the activity is gone by then, nothing runs.
     */
    fun decreaseSpace() {
        Handler(Looper.getMainLooper()).postDelayed({
            fragment.activity?.runOnUiThread {
                val slideDistance = 300.getPx()
                layout.findViewById<FrameLayout>(R.id.dialogContainer).animate().setDuration(400L)
                    .translationY(slideDistance.toFloat()).start()
            }
        }, 2000)
    }

    /**
     * Moves the container back to its resting position at once; unlike decreaseSpace it throws if
     * the fragment is detached.
     */
    fun increaseSpace() {
        fragment.requireActivity().runOnUiThread {
            layout.findViewById<FrameLayout>(R.id.dialogContainer).animate().setDuration(400L)
                .translationY(0F).start()
        }
    }


    /**
     * @property populateDialogueView populate proper values from @see SessionManager.visualSkillBoosterSession to the interface
     */

    fun populateDialogueView() {
        // All five texts come from the current visualSkillBoosterSession, so the session must be
        // loaded before this is called.
        layout.findViewById<TextView>(R.id.dialogue_title).text =
            SessionManager.visualSkillBoosterSession.skillBooster.dialogue.title

        layout.findViewById<TextView>(R.id.dialogue_step).text =
            SessionManager.visualSkillBoosterSession.skillBooster.dialogue.subtitle

        layout.findViewById<TextView>(R.id.dialogue_textDescription).text =
            SessionManager.visualSkillBoosterSession.skillBooster.dialogue.description

        layout.findViewById<TextView>(R.id.titleExercise).text =
            SessionManager.visualSkillBoosterSession.skillBooster.title
        layout.findViewById<TextView>(R.id.subTitleExercise).text =
            SessionManager.visualSkillBoosterSession.skillBooster.subtitle
    }

    fun actionShowInstructionsButton(): Observable<Any> =
        RxView.clicks(layout.findViewById<TextView>(R.id.showInstructions))


    fun changeVisibilityDescriptionAndInstructions() {
        // The transition must begin before the visibility change so the resize of the root layout
        // is animated.
        TransitionManager.beginDelayedTransition(layout.findViewById<CoordinatorLayout>(R.id.dialogueRootLayout))
        // Toggle: GONE becomes VISIBLE with the hide label, and VISIBLE or INVISIBLE becomes GONE
        // with the show label.
        layout.findViewById<TextView>(R.id.dialogue_textDescription).visibility =
            when (layout.findViewById<TextView>(R.id.dialogue_textDescription).visibility) {
                View.GONE -> {
                    layout.findViewById<TextView>(R.id.showInstructions).text =
                        getHideInstructionsString()
                    View.VISIBLE
                }
                else -> {
                    layout.findViewById<TextView>(R.id.showInstructions).text =
                        getShowInstructionsString()
                    View.GONE
                }
            }
    }

    private fun getShowInstructionsString() = SessionManager.strings.showInstructions
    private fun getHideInstructionsString() = SessionManager.strings.hideInstructions

    fun showBottomSheetBehavior(){
        // BottomSheetBehavior.from throws IllegalArgumentException unless dialogContainer is a
        // CoordinatorLayout child carrying a bottom sheet behavior.
        bottomSheetBehavior = BottomSheetBehavior.from(layout.findViewById(R.id.dialogContainer))
        bottomSheetBehavior?.apply {
            // Peek height in pixels is the handle's measured height plus 25, e.g. 120 becomes 145;
            // before drag_up has been measured it is only 25.
            peekHeight = layout.findViewById<LinearLayout>(R.id.drag_up).measuredHeight + 25
        }
        layout.findViewById<LinearLayout>(R.id.drag_up).requestLayout()
    }
    /**
     * true expands the sheet and false collapses it.
     */
    fun changeStateBottomSheetBehavior(state:Boolean){
        when(state){
            true -> {
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
            }
            false -> {
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }
    }

    fun hideBottomSheet(){
        // Hideable is set first so the behavior accepts the hidden state.
        bottomSheetBehavior?.isHideable = true
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
    }
    /**
     * Each call creates a new click stream on the current view, so callers should subscribe once
     * per binding.
     */
    fun actionPlayPlayer(): Observable<Any> = RxView.clicks(layout.findViewById<ImageView>(R.id.playPlayer))
    fun actionReplayPlayer(): Observable<Any> = RxView.clicks(layout.findViewById<ImageView>(R.id.replayPlayer))
    fun actionCheckAnswerButton(): Observable<Any> = RxView.clicks(layout.findViewById<Button>(R.id.checkAnswer))
    /**
     * The slow-motion control is the imageView whose icon is swapped by setSlowMotionActive and
     * setSlowMotionInactive.
     */
    fun actionSlowMotion(): Observable<Any> = RxView.clicks((layout.findViewById<ImageView>(R.id.imageView)))

    /**
     * @property changeVisibilityForPlayView animate to transition view @param State to another view
     *
     */

    fun changeVisibilityForPlayView(state: Boolean) {
        // true animates the play button in and false animates it out to GONE.
        if (state == true) {
            Utils.animateViewVisibility(layout.findViewById<ImageView>(R.id.playPlayer), View.VISIBLE)
        } else {
            Utils.animateViewVisibility(layout.findViewById<ImageView>(R.id.playPlayer), View.GONE)
        }
    }

    fun changeVisibilityForReplayView(state: Boolean) {
        if (state == true) {
            Utils.animateViewVisibility(layout.findViewById<ImageView>(R.id.replayPlayer), View.VISIBLE)
        } else {
            Utils.animateViewVisibility(layout.findViewById<ImageView>(R.id.replayPlayer), View.GONE)
        }
    }

    /**
     * Unlike the play and replay toggles, false uses invisible() rather than an animated GONE.
     */
    fun changeVisibilityForNextView(state: Boolean) {
        if (state == true) {
            layout.findViewById<Button>(R.id.checkAnswer).show()
        } else {
            layout.findViewById<Button>(R.id.checkAnswer).invisible()
        }
    }

    /**
     * @property changeEnableButton enables or disables the check button and shows or hides it
     *
     */
    fun changeEnableButton(state: Boolean) {
        // Enabled state, text color and visibility change together: disabled means gray_light text
        // and an invisible button.
        layout.findViewById<Button>(R.id.checkAnswer).isEnabled = state
        if (state) {
            layout.findViewById<Button>(R.id.checkAnswer).setTextColor(
                context.getResources().getColor(R.color.white)
            )
            layout.findViewById<Button>(R.id.checkAnswer).show()
        } else {
            layout.findViewById<Button>(R.id.checkAnswer).setTextColor(
                context.getResources().getColor(R.color.gray_light)
            )
            layout.findViewById<Button>(R.id.checkAnswer).invisible()
        }
    }

    fun showCheckButton(){
        layout.findViewById<Button>(R.id.checkAnswer).show()
    }

    /**
     * Only changes clickability; a button disabled by changeEnableButton still ignores clicks when
     * this is true.
     */
    fun changeClickableButton(state: Boolean) {
        layout.findViewById<Button>(R.id.checkAnswer).isClickable = state
    }


    fun setCheckBtnText(buttonText: String) {
        layout.findViewById<Button>(R.id.checkAnswer).text = buttonText
    }

    fun hideCheckBtn() {
        layout.findViewById<Button>(R.id.checkAnswer).invisible()
    }

    /**
     * The cover's listener returns true for every event, so while it is shown it swallows touches
     * meant for the views it covers; hiding it lets them through again.
     */
    fun changeRecyclerItemTouchListener(state: Boolean) {
        layout.findViewById<View>(R.id.coverView).setOnTouchListener { _, _ -> true }
        if (state) {
            layout.findViewById<View>(R.id.coverView).show()
        } else {
            layout.findViewById<View>(R.id.coverView).hide()
        }
    }

    fun visibilityForPlus() {
        layout.findViewById<TextView>(R.id.plusPoints).visibility = View.VISIBLE
    }

    /**
     * For example, 10 points shows "+10 " followed by the localized points word, and then the
     * label slides out.
     */
    fun correctResponsePoints(points: Int) {
        layout.findViewById<TextView>(R.id.plusPoints).visibility = View.VISIBLE
        layout.findViewById<TextView>(R.id.plusPoints).text =
            "+" + points.toString() + " " + SessionManager.strings.points
        Utils.viewSlideAndGoneAnimator(layout.findViewById<TextView>(R.id.plusPoints), true)
    }

    /** @property translateInterface translate the interfaces  */
    fun translateInterface() {
        layout.findViewById<TextView>(R.id.showInstructions).text = getShowInstructionsString()
    }

    fun getLifecycleOwner(): LifecycleOwner = fragment.viewLifecycleOwner
    /**
     * Blocks clicks on the answers until the next initAdapter turns them back on.
     */
    fun blockTouch(){
        trackingAdapter.enableClick = false
    }

    fun setSlowMotionActive() {
        layout.findViewById<ImageView>(R.id.imageView)
            .setImageDrawable(ContextCompat.getDrawable(context, R.drawable.slow_motion_active))
    }

    fun setSlowMotionInactive() {
        layout.findViewById<ImageView>(R.id.imageView)
            .setImageDrawable(ContextCompat.getDrawable(context, R.drawable.turtle))
    }

    /**
     * Releases the players, shows the loader, and opens AssociationFragment through the transition
     * helper after 1600 ms.
     */
    fun openAssociationExercise(){
        trackingAdapter.releasePlayers()
        //Muestra la animación de transición
        val transitionLoader = layout.findViewById<FrameLayout>(R.id.transitionLoader)
        transitionLoader.show()
        Handler(Looper.getMainLooper()).postDelayed(
            {
                ExerciseFragmentTransitionHelper.openNewExerciseFragment(AssociationFragment())
            }, 1600)

    }
}
