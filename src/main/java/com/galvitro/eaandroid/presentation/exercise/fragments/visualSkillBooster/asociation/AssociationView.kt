/*
 * Builds and drives the screen of an association drag-and-drop exercise for AssociationFragment.
 * It inflates fragment_association, exposes click streams for the check, instructions and rewatch
 * buttons, and switches parts of the layout on and off. A gap grid and an answer grid each get
 * their own adapter. initGaps must run before initAnswers, because initAnswers writes into
 * gapAdapter, and bondAdapters must run after both so that each adapter can pass items to the
 * other. Answer checking is left to gapAdapter, and a row of step dots shows progress.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.visualSkillBooster.asociation

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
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
import com.galvitro.eaandroid.data.database.entities.lsf.Association
import com.galvitro.eaandroid.domain.models.Utils
import com.galvitro.eaandroid.domain.repository.multimedia.MediaLocalRepository
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.invisible
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation._common.extension.shuffleTotalRandomWithCheck
import com.galvitro.eaandroid.presentation.exercise.ExerciseFragmentTransitionHelper
import com.galvitro.eaandroid.presentation.exercise.adapter.StepsDotsAdapter
import com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.advanced_comprehension.SkillBoosterAdvancedComprehensionFragment
import com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.video.VideoRewatchDialog
import com.galvitro.eaandroid.views.dragAndDrop.AssociationGapAdapter
import com.galvitro.eaandroid.views.dragAndDrop.Extended.AsociationDragAndDropAdapter
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import timber.log.Timber

class AssociationView(private val associationFragment: AssociationFragment) {
    /**
     * Inflated with no parent, so the view gets no layout params from a container until the
     * fragment attaches it somewhere.
     */
    val layout: View = View.inflate(associationFragment.context, R.layout.fragment_association, null)
    private lateinit var stepsDotsAdapter: StepsDotsAdapter
    lateinit var answersAdapter: AsociationDragAndDropAdapter
    lateinit var gapAdapter: AssociationGapAdapter
    /**
     * requireContext throws if the fragment is not attached, so this view can only be built while
     * the fragment is attached.
     */
    val context: Context = associationFragment.requireContext()
    /**
     * A single dialog instance is kept and reused for every rewatch request.
     */
    private var videoRewatchDialog = VideoRewatchDialog()

    init {
        layout.findViewById<TextView>(R.id.help).text =
            SessionManager.strings.are_you_stuck
        layout.findViewById<TextView>(R.id.watchAgain).text =
            SessionManager.strings.watchAgain
    }

    /**
     * Each subscription emits once per tap on the check button; the fragment decides what a tap
     * means.
     */
    fun actionCheckAnswerButton(): Observable<Any> {
        return RxView.clicks(layout.findViewById(R.id.checkAnswerBtn))
    }

    fun actionShowInstructionsButton(): Observable<Any> {
        return RxView.clicks(layout.findViewById(R.id.showInstructions))
    }

    fun actionWatchVideoButton(): Observable<Any> {
        return RxView.clicks(layout.findViewById(R.id.watchAgain))
    }

    fun initDotsAdapter(dotsStateList: List<Any>) {
        stepsDotsAdapter = StepsDotsAdapter(context, dotsStateList.toMutableList())
        layout.findViewById<RecyclerView>(R.id.grammarSteps_recycler).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = stepsDotsAdapter
            // A 600 ms change duration makes a dot's state switch visibly animate when
            // advanceDotAdapter is called.
            itemAnimator?.changeDuration = 600
        }
    }

    fun initGaps(
        rawList: List<String>, videos: List<String>,
        wordList: List<String>, thumbList: List<String>,
        notifySubject: PublishSubject<Boolean>,
        mediaLocalRepository: MediaLocalRepository
    ) {
        // The adapter receives a fresh mutable copy of rawList, so later changes inside the
        // adapter do not touch the caller's list.
        gapAdapter = AssociationGapAdapter(
            context, associationFragment, rawList.toMutableList(), videos, thumbList, notifySubject,
            mediaLocalRepository
        )
        layout.findViewById<RecyclerView>(R.id.videoRecycler).apply {
            // The qualified context is needed because inside apply a bare context would resolve to
            // the RecyclerView's own context.
            layoutManager = GridLayoutManager(this@AssociationView.context, 2)
            adapter = gapAdapter
        }
        // The correct order is the unshuffled wordList, widened to Any to fit the adapter's list
        // type.
        gapAdapter.correctWordList = wordList.map { it as Any }.toMutableList()
        gapAdapter.isDottedCheckBox = true
    }

    fun initAnswers(wordList: List<String>, limit: Int, notifySubject: PublishSubject<Boolean>) {
        // The answer grid shows the same words in shuffled order, while gapAdapter keeps the
        // original order as the reference.
        answersAdapter =
            AsociationDragAndDropAdapter(
                context,
                wordList.shuffleTotalRandomWithCheck().toMutableList(),
                notifySubject
            )
        // This overwrites the list set in initGaps and also needs gapAdapter to be initialised
        // already; otherwise the lateinit access throws.
        gapAdapter.correctWordList = wordList.map { it as Any }.toMutableList()
        layout.findViewById<RecyclerView>(R.id.answerRecycler).apply {
            layoutManager = GridLayoutManager(this@AssociationView.context, 2)
            adapter = answersAdapter
        }
        // This limit is what itemLimitReached checks later in showCheckAnswer.
        answersAdapter.setItemDragAndDropLimit(limit)
    }

    fun bondAdapters() {
        // With item animators removed, items moved between the two grids redraw without change
        // animations.
        layout.findViewById<RecyclerView>(R.id.answerRecycler).itemAnimator = null
        layout.findViewById<RecyclerView>(R.id.videoRecycler).itemAnimator = null
        // The link runs both ways, so either adapter can hand an item to the other; both lateinit
        // adapters must already exist.
        gapAdapter.adapterSwapInterface = answersAdapter
        answersAdapter.adapterSwapInterface = gapAdapter
    }

    /**
     * Correctness is decided entirely by gapAdapter; this view adds no logic of its own.
     */
    fun checkAnswerIsCorrect(): Boolean = gapAdapter.areBlocksInOrder()

    fun advanceDotAdapter(step: Int, state: String) {
        stepsDotsAdapter.changePositionState(step, state)
    }

    fun releasePlayers() {
        // Failures are logged and swallowed, including the lateinit error if initGaps never ran,
        // so openAdvancedComprehensionExercise still goes on to show the loader.
        try {
            gapAdapter.releasePlayers()
        } catch (e: Exception) {
            Timber.e("error on release players: ${e.localizedMessage}")
        }
    }

    fun initView(recognition: Association) {
        layout.findViewById<TextView>(R.id.exerciseHint).show()
        layout.findViewById<TextView>(R.id.grammar_title).text = recognition.title
        layout.findViewById<TextView>(R.id.grammar_step).text = recognition.subtitle
        layout.findViewById<TextView>(R.id.grammar_textDescription).text = recognition.description
        layout.findViewById<TextView>(R.id.showInstructions).text = SessionManager.strings.showInstructions
        layout.findViewById<ImageView>(R.id.grammar_icon).hide()
        layout.findViewById<FrameLayout>(R.id.grammarContainer).background = ContextCompat.getDrawable(
            layout.context,
            R.drawable.association
        )
    }

    fun correctResponsePoints(points: Int) {
        Timber.w("Association points: $points")
        // For example, 10 points gives "+10 " followed by the localized points word.
        layout.findViewById<TextView>(R.id.plusPoints).text = "+" + points.toString() + " " + SessionManager.strings.points
        Utils.viewSlideAndGoneAnimator(layout.findViewById(R.id.plusPoints))
    }

    fun disableTouch() {
        // Showing the blockTouch overlay keeps taps away from the views beneath it until
        // enableTouch hides it again.
        layout.findViewById<View>(R.id.blockTouch).show()
    }

    fun enableTouch() {
        layout.findViewById<View>(R.id.blockTouch).hide()
    }

    fun hideCheckBtn() {
        // This uses invisible, while showCheckAnswer uses hide on the same frame when the limit is
        // not yet reached.
        layout.findViewById<FrameLayout>(R.id.bottomFrameLayout).invisible()
    }

    fun showCheckBtn() {
        layout.findViewById<FrameLayout>(R.id.bottomFrameLayout).show()
    }

    fun setCheckBtnText(buttonText: String) {
        layout.findViewById<AppCompatButton>(R.id.checkAnswerBtn).text = buttonText
    }

    fun showCheckAnswer() {
        // The check button appears only once the drag limit is reached, and its text is reset to
        // checkAnswer, replacing any text set through setCheckBtnText.
        if (answersAdapter.itemLimitReached()) {
            layout.findViewById<FrameLayout>(R.id.bottomFrameLayout).show()
            layout.findViewById<AppCompatButton>(R.id.checkAnswerBtn).text = SessionManager.strings.checkAnswer
        } else {
            layout.findViewById<FrameLayout>(R.id.bottomFrameLayout).hide()
        }
    }

    fun changeVisibilityDescriptionAndInstructions() {
        // beginDelayedTransition must be called before the visibility change so that the next
        // layout pass inside containerMain is animated.
        TransitionManager.beginDelayedTransition(layout.findViewById<ConstraintLayout?>(R.id.containerMain) as ViewGroup)
        layout.findViewById<TextView>(R.id.grammar_textDescription).apply {
            // This is a toggle: GONE becomes VISIBLE and the label reads hideInstructions; any
            // other state, INVISIBLE included, becomes GONE and the label reads showInstructions.
            visibility =
                if (this.visibility == View.GONE) {
                    this@AssociationView.layout.findViewById<TextView>(R.id.showInstructions).text = SessionManager.strings.hideInstructions
                    View.VISIBLE
                } else {
                    this@AssociationView.layout.findViewById<TextView>(R.id.showInstructions).text = SessionManager.strings.showInstructions
                    View.GONE
                }
        }
    }

    fun hideWatchAgain() {
        layout.findViewById<TextView>(R.id.help).invisible()
        layout.findViewById<TextView>(R.id.watchAgain).invisible()
    }

    fun openVideoDialogVisual(videoUrl: String, videoDescription: String = "") {
        // The dialog is shown first and then given the URL and description, all on the same reused
        // instance.
        videoRewatchDialog.show(associationFragment.childFragmentManager, videoRewatchDialog.tag)
        videoRewatchDialog.receiveData(videoUrl, videoDescription)
    }

    fun openAdvancedComprehensionExercise() {
        // Players are released first, the loader covers the screen, and 1600 ms later the advanced
        // comprehension fragment is opened from the main looper.
        releasePlayers()
        layout.findViewById<FrameLayout>(R.id.transitionLoader).show()
        Handler(Looper.getMainLooper()).postDelayed({
            ExerciseFragmentTransitionHelper.openNewExerciseFragment(
                SkillBoosterAdvancedComprehensionFragment()
            )
        }, 1600)
    }

    fun closeFragment() {
    }

}
