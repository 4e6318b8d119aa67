/*
 * Builds and drives the screen for a drag-and-drop expression exercise: it inflates one layout and
 * gives the owning fragment click streams, adapter setup and visibility toggles. Answers sit in a
 * two-column grid, and the gaps they are dragged into sit in a grid with one column per gap. The
 * two adapters hold references to each other so items can move between them. Both adapters are
 * lateinit, so initGapAdapter and initAnswerAdapter must run before bondAdapters, isAnswerCorrect,
 * checkOrder, showCheckAnswer or releasePlayers, or those calls throw. Step progress is shown in a
 * separate horizontal list of dots.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.visualSkillBooster.expression

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.transition.TransitionManager
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.database.entities.lsf.ExpressionVisual
import com.galvitro.eaandroid.data.database.entities.lsf.VocabSigns
import com.galvitro.eaandroid.domain.models.Utils
import com.galvitro.eaandroid.domain.repository.multimedia.MediaLocalRepository
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.invisible
import com.galvitro.eaandroid.presentation._common.extension.setMargins
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation.exercise.ExerciseFragmentTransitionHelper
import com.galvitro.eaandroid.presentation.exercise.adapter.StepsDotsAdapter
import com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.video.VideoRewatchDialog
import com.galvitro.eaandroid.presentation.exercise.fragments.visualSkillBooster.bonus.VisualBonusFragment
import com.galvitro.eaandroid.presentation.exercise.fragments.visualSkillBooster.expression.adapters.ExpressionDragAndDropAdapter
import com.galvitro.eaandroid.presentation.exercise.fragments.visualSkillBooster.expression.adapters.ExpressionGapAdapter
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import kotlinx.android.synthetic.main.fragment_association.view.*

class VisualExpressionView (private val fragment: VisualExpressionFragment) {

    // Inflated with no parent, so the view is not attached to anything until the fragment uses it.
    val layout: View = View.inflate(fragment.context, R.layout.fragment_association, null)
    // requireContext throws if the fragment has no context when this view is constructed.
    val context: Context = fragment.requireContext()
    // One dialog instance is created with the view and reused for every replay request.
    private var videoRewatchDialog = VideoRewatchDialog()
    private lateinit var stepsDotsAdapter: StepsDotsAdapter
    lateinit var gapAdapter: ExpressionGapAdapter
    lateinit var answersAdapter: ExpressionDragAndDropAdapter

    init {

        // Both grids get the same left margin of 10, with units as setMargins applies them.
        layout.videoRecycler.setMargins(10f, 0f, 0f, 0f)
        layout.answerRecycler.setMargins(10f, 0f, 0f, 0f)

        layout.help.text = SessionManager.strings.are_you_stuck
        layout.watchAgain.text = SessionManager.strings.watchAgain

    }

    // Emits on every tap of the check button; the subscriber decides what each tap does.
    fun actionCheckAnswerButton(): Observable<Any> {
        return RxView.clicks(layout.checkAnswerBtn)
    }

    fun initDotsAdapter(dotsStateList: List<Any>) {
        // The states are copied into a new mutable list, so later dot changes do not touch the
        // caller's list.
        stepsDotsAdapter = StepsDotsAdapter(context, dotsStateList.toMutableList())
        with(layout.grammarSteps_recycler) {
            layoutManager =
                    LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = stepsDotsAdapter
            (itemAnimator)?.changeDuration = 600
        }
    }

    fun initGapAdapter(list: List<String>, correctList: List<Any>, notifySubject: PublishSubject<Boolean>, mediaLocalRepository: MediaLocalRepository){
        gapAdapter = ExpressionGapAdapter(context, list.toMutableList(), notifySubject, mediaLocalRepository)
        gapAdapter.correctWordList = correctList
        layout.videoRecycler.adapter = gapAdapter
        // The span count equals the number of gaps, so all gaps sit in one row. For example, four
        // gaps give four columns. An empty list gives a span count of zero, which
        // GridLayoutManager rejects.
        layout.videoRecycler.layoutManager = GridLayoutManager(layout.videoRecycler.context, list.size)
    }

    fun initAnswerAdapter(list: List<String>, signs: List<VocabSigns>, notifySubject: PublishSubject<Boolean>, mediaLocalRepository: MediaLocalRepository){
        answersAdapter = ExpressionDragAndDropAdapter(context, fragment, list.toMutableList(), signs.toMutableList(), notifySubject, mediaLocalRepository)
        layout.answerRecycler.adapter = answersAdapter
        // The answers use a fixed two columns, so six answers fill three rows.
        layout.answerRecycler.layoutManager = GridLayoutManager(layout.answerRecycler.context, 2)
    }

    fun bondAdapters() {
        // Both item animators are removed, so swaps between the grids redraw without animation.
        layout.answerRecycler.itemAnimator = null
        layout.videoRecycler.itemAnimator = null
        // Each adapter gets the other as its swap partner, which requires both init methods to
        // have run.
        gapAdapter.adapterSwapInterface = answersAdapter
        answersAdapter.adapterSwapInterface = gapAdapter
    }

    fun isAnswerCorrect(): Boolean {
        return gapAdapter.isAnswerCorrect()
    }

    fun checkOrder() {
        gapAdapter.areBlocksInOrder()
    }

    fun initView(expression: ExpressionVisual) {

        show(layout.exerciseHint)

        layout.grammar_title.text = expression.title
        layout.grammar_step.text = expression.subtitle
        layout.grammar_textDescription.text = expression.description

        layout.showInstructions.text = SessionManager.strings.showInstructions
        hide(layout.grammar_icon)
        // Replaces the container background with the expression drawable and hides the grammar
        // icon, adapting the shared association layout to this exercise.
        layout.grammarContainer.background = ContextCompat.getDrawable(layout.context, R.drawable.expression)
    }

    fun initHint(situationText: String){
        layout.exerciseHint.text = situationText
    }

    fun showCheckAnswer() {
        // The check is posted to run 200 ms later on the main thread. The bottom bar appears with
        // the check-answer label only when the answer adapter reports that its item limit is
        // reached; otherwise the bar is hidden.
        Handler(Looper.getMainLooper()).postDelayed({
            if (answersAdapter.itemLimitReached()) {
                show(layout.bottomFrameLayout)
                layout.checkAnswerBtn.text = SessionManager.strings.checkAnswer
            } else hide(layout.bottomFrameLayout)
        }, 200)
    }

    fun advanceDotAdapter(step: Int, state: String) {
        stepsDotsAdapter.changePositionState(step, state)
    }

    fun correctResponsePoints(points: Int) {
        // For example, 15 points gives "+15 " followed by the localized points word.
        layout.plusPoints.text = "+" + points + " " + SessionManager.strings.points
        Utils.viewSlideAndGoneAnimator(layout.plusPoints)
    }

    fun actionShowInstructionsButton(): Observable<Any> {
        return RxView.clicks(layout.showInstructions)
    }

    fun changeVisibilityDescriptionAndInstructions() {
        // Starts a delayed transition so the visibility change below is animated within
        // containerMain.
        TransitionManager.beginDelayedTransition(layout.containerMain)

        layout.grammar_textDescription.visibility =
                when {
                    // If the description is GONE, it is shown and the button switches to the hide
                    // label. Any other state, visible or invisible, collapses it to GONE and
                    // restores the show label.
                    layout.grammar_textDescription.visibility == View.GONE -> {
                        layout.showInstructions.text = SessionManager.strings.hideInstructions
                        View.VISIBLE
                    }
                    else -> {
                        layout.showInstructions.text = SessionManager.strings.showInstructions
                        View.GONE
                    }
                }

    }

    fun releasePlayers() {
        answersAdapter.releasePlayers()
    }

    fun openBonusExercise() {
        // The loader is shown and the players are released at once; the bonus fragment opens 1600
        // ms later.
        show(layout.transitionLoader)
        releasePlayers()
        Handler(Looper.getMainLooper()).postDelayed({
            ExerciseFragmentTransitionHelper.openNewExerciseFragment(VisualBonusFragment())
        }, 1600)
    }

    fun openVideoDialogVisual(videoUrl: String, videoDescription: String? = "") {
        // The dialog is shown first, and receiveData is then called on that same instance.
        videoRewatchDialog.show(fragment.childFragmentManager, videoRewatchDialog.tag)
        videoRewatchDialog.receiveData(videoUrl, videoDescription)
    }

    fun actionWatchVideoButton(): Observable<Any> {
        return RxView.clicks(layout.watchAgain)
    }

    fun setCheckBtnText(buttonText: String) {
        layout.checkAnswerBtn.text = buttonText
    }

    fun hideWatchAgain() {
        // Hides both the stuck prompt and the watch-again button together.
        hide(layout.help)
        hide(layout.watchAgain)
    }

    fun disableTouch() {
        // Touch is blocked by showing the blockTouch view, and enableTouch unblocks it by hiding
        // that view.
        show(layout.blockTouch)
    }

    fun enableTouch() {
        hide(layout.blockTouch)
    }

    fun hideCheckBtn() {
        // Uses the invisible extension, while the else branch in showCheckAnswer uses hide.
        invisible(layout.bottomFrameLayout)
    }

    fun showCheckBtn() {
        show(layout.bottomFrameLayout)
    }

    fun closeFragment() {

    }

}
