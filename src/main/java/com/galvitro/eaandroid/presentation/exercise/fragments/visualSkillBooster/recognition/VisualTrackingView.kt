/*
 * Wraps an inflated exercise layout and gives its fragment methods to fill texts, set up two
 * RecyclerViews (a two-column answer grid and a horizontal row of step dots), switch controls on
 * and off, and expose button clicks as RxJava Observables. Every call looks its view up again in
 * the same layout, so all methods share that one view tree. initAdapter must run before
 * isAnswerCorrect or checkAnswerIsCorrect, and initDotsAdapter before advanceDotAdapter, or the
 * lateinit adapters throw. openDialogueExercise releases the adapter's players, shows a loader,
 * and opens the next exercise fragment after a delay.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.visualSkillBooster.recognition

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.transition.TransitionManager
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.database.entities.lsf.Recognition
import com.galvitro.eaandroid.data.database.entities.lsf.VocabSigns
import com.galvitro.eaandroid.domain.models.Utils
import com.galvitro.eaandroid.domain.repository.multimedia.MediaLocalRepository
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.invisible
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation.exercise.ExerciseFragmentTransitionHelper
import com.galvitro.eaandroid.presentation.exercise.adapter.StepsDotsAdapter
import com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.video.VideoRewatchDialog
import com.galvitro.eaandroid.presentation.exercise.fragments.visualSkillBooster.dialogue.VisualDialogueFragment
import com.galvitro.eaandroid.presentation.exercise.fragments.visualSkillBooster.recognition.adapter.VisualTrackingAdapter
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * The fragment supplies the context, the child fragment manager for the dialog and the owner
 * passed to the answer adapter.
 */
class VisualTrackingView(private val fragment: VisualTrackingFragment) {

    /**
     * Set only by initAdapter; reading it earlier throws UninitializedPropertyAccessException,
     * which releasePlayers catches.
     */
    lateinit var trackingAdapter: VisualTrackingAdapter
    private lateinit var stepsDotsAdapter: StepsDotsAdapter
    /**
     * Inflated with no parent, so the caller has to attach this view itself.
     */
    val layout: View = View.inflate(fragment.context, R.layout.fragment_association, null)
    /**
     * requireContext throws if the fragment has no context when this object is built.
     */
    val context = fragment.requireContext()

    /**
     * A single dialog instance is reused by every openVideoDialogVisual call.
     */
    private var videoRewatchDialog = VideoRewatchDialog()

    /**
     * Help labels take their localized text from SessionManager.strings as soon as the object
     * exists.
     */
    init {
        layout.findViewById<TextView>(R.id.help).text = SessionManager.strings.are_you_stuck
        layout.findViewById<TextView>(R.id.watchAgain).text = SessionManager.strings.watchAgain
    }

    fun initAdapter(
        notifySubject: PublishSubject<Boolean>,
        list: List<VocabSigns>,
        correctPosition: Int,
        mediaLocalRepository: MediaLocalRepository
    ) {
        trackingAdapter = VisualTrackingAdapter(context, fragment, list, notifySubject, mediaLocalRepository)
        // The correct index is set after construction, so the adapter only learns it once this
        // line runs.
        trackingAdapter.correctPosition = correctPosition
        layout.findViewById<RecyclerView>(R.id.videoRecycler).apply {
            // Two columns, so four signs fill two rows.
            layoutManager = GridLayoutManager(context, 2)
            adapter = trackingAdapter
        }
    }

    fun initDotsAdapter(dotsStateList: List<Any>) {
        // toMutableList copies the input, so the adapter can change dot states without touching
        // the caller's list.
        stepsDotsAdapter = StepsDotsAdapter(context, dotsStateList.toMutableList())
        layout.findViewById<RecyclerView>(R.id.grammarSteps_recycler).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = stepsDotsAdapter
            // A 600 ms change animation makes each state update from advanceDotAdapter visible as
            // a transition.
            itemAnimator?.changeDuration = 600
        }

    }

    /**
     * Forwards step index and state to the dots adapter; needs initDotsAdapter first.
     */
    fun advanceDotAdapter(step: Int, state: String) {
        stepsDotsAdapter.changePositionState(step, state)
    }

    fun initView(recognition: Recognition) {
        val v = layout
        v.findViewById<TextView>(R.id.grammar_title).text = recognition.title
        v.findViewById<TextView>(R.id.grammar_step).text = recognition.subtitle
        v.findViewById<TextView>(R.id.grammar_textDescription).text = recognition.description
        v.findViewById<TextView>(R.id.showInstructions).text =
            SessionManager.strings.showInstructions

        // The icon is hidden and the container gets the reperage drawable as its background
        // instead.
        v.findViewById<ImageView>(R.id.grammar_icon).hide()

        val drawable: Drawable? = ContextCompat.getDrawable(v.context, R.drawable.reperage)
        v.findViewById<FrameLayout>(R.id.grammarContainer).background = drawable
    }

    fun actionShowInstructionsButton(): Observable<Any> {
        return RxView.clicks(layout.findViewById<TextView>(R.id.showInstructions))
    }

    fun changeVisibilityDescriptionAndInstructions() {
        // Animates the visibility change below inside containerMain.
        TransitionManager.beginDelayedTransition(
            layout.findViewById<ConstraintLayout>(R.id.containerMain)
        )
        // From GONE the description becomes VISIBLE and the label reads hideInstructions; from any
        // other state it becomes GONE and the label reads showInstructions.
        layout.findViewById<TextView>(R.id.grammar_textDescription).visibility =
            if (layout.findViewById<TextView>(R.id.grammar_textDescription).visibility == View.GONE) {
                layout.findViewById<TextView>(R.id.showInstructions).text =
                    SessionManager.strings.hideInstructions
                View.VISIBLE
            } else {
                layout.findViewById<TextView>(R.id.showInstructions).text =
                    SessionManager.strings.showInstructions
                View.GONE
            }
    }

    fun showCheckAnswer() {
        layout.findViewById<FrameLayout>(R.id.bottomFrameLayout).show()
        layout.findViewById<AppCompatButton>(R.id.checkAnswerBtn).text = SessionManager.strings.checkAnswer
    }

    fun setCheckBtnText(buttonText: String) {
        layout.findViewById<AppCompatButton>(R.id.checkAnswerBtn).text = buttonText
    }

    /**
     * The blockTouch overlay is shown to take input away from the views beneath it; enableTouch
     * hides it again.
     */
    fun disableTouch() {
        layout.findViewById<View>(R.id.blockTouch).apply {
            show()
        }
    }

    fun enableTouch() {
        layout.findViewById<View>(R.id.blockTouch).hide()
    }

    fun hideCheckBtn() {
        // Uses invisible() here, while showCheckAnswer and showCheckBtn bring the frame back with
        // show().
        layout.findViewById<FrameLayout>(R.id.bottomFrameLayout).invisible()
    }

    fun showCheckBtn() {
        layout.findViewById<FrameLayout>(R.id.bottomFrameLayout).show()
    }

    fun isAnswerCorrect(): Boolean {
        return trackingAdapter.isAnswerCorrect()
    }

    fun checkAnswerIsCorrect() {
        // The label changes to next before the adapter marks the answers, so the same button then
        // serves to move on.
        layout.findViewById<AppCompatButton>(R.id.checkAnswerBtn).apply {
            text = SessionManager.strings.next
        }
        trackingAdapter.checkCorrectAnswerAndUpdateAnswers()
    }

    fun actionCheckAnswerButton(): Observable<Any> {
        return RxView.clicks(layout.findViewById<AppCompatButton>(R.id.checkAnswerBtn))
    }

    fun correctResponsePoints(points: Int) {
        // For points = 10 the label reads "+10 " followed by the localized points word, then
        // slides out.
        layout.findViewById<TextView>(R.id.plusPoints).text =
            "+$points ${SessionManager.strings.points}"
        Utils.viewSlideAndGoneAnimator(layout.findViewById<TextView>(R.id.plusPoints))
    }

    fun openVideoDialogVisual(
        videoUrl: String,
        videoDescription: String = ""
    ) {
        // Data is passed to the dialog only after show is requested.
        videoRewatchDialog.show(fragment.childFragmentManager, videoRewatchDialog.tag)
        videoRewatchDialog.receiveData(videoUrl, videoDescription)
    }

    fun actionWatchVideoButton(): Observable<Any> {
        return RxView.clicks(layout.findViewById<TextView>(R.id.watchAgain))
    }

    fun hideWatchAgain() {
        layout.findViewById<TextView>(R.id.help).hide()
        layout.findViewById<TextView>(R.id.watchAgain).hide()
    }

    fun closeFragment() {
    }

    fun releasePlayers() {
        // If initAdapter was never called the lateinit access throws and is swallowed here, along
        // with any other exception from releasePlayers.
        try {
            trackingAdapter.releasePlayers()
        } catch (e: Exception) {
            // The adapter may not be initialized yet
        }
    }

    fun openDialogueExercise() {
        // Players are released before the loader appears and the next fragment opens.
        releasePlayers()
        layout.findViewById<FrameLayout>(R.id.transitionLoader).show()
        // After 1600 ms on the main looper the dialogue exercise opens while the loader covers the
        // wait.
        Handler(Looper.getMainLooper()).postDelayed({
            ExerciseFragmentTransitionHelper.openNewExerciseFragment(VisualDialogueFragment())
        }, 1600)
    }
}
