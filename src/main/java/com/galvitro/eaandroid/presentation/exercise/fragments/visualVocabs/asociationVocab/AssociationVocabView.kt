/*
 * Builds and drives the screen of an association vocabulary exercise: it inflates a layout with a
 * row of step dots, a two-column grid of video gaps and a two-column grid of draggable word
 * answers. The fragment must call initGaps and initAnswers before bondAdapters, which makes each
 * adapter the other's swap partner. It must also call them before checkAnswerIsCorrect or
 * showCheckAnswer, which read the lateinit adapters. Clicks on the instructions and check-answer
 * buttons are exposed as RxBinding observables for the fragment to subscribe to. A touch-blocking
 * overlay and the bottom check button are toggled as the exercise moves between states.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.visualVocabs.asociationVocab

import android.content.Context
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
import com.galvitro.eaandroid.data.database.entities.lsf.AssociationVocab
import com.galvitro.eaandroid.domain.models.Utils
import com.galvitro.eaandroid.domain.repository.multimedia.MediaLocalRepository
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.invisible
import com.galvitro.eaandroid.presentation._common.extension.objectToString
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation._common.extension.shuffleTotalRandomWithCheck
import com.galvitro.eaandroid.presentation.exercise.ExerciseActivity
import com.galvitro.eaandroid.presentation.exercise.adapter.StepsDotsAdapter
import com.galvitro.eaandroid.presentation.exercise.games.splashScreen.GameZoneSplashActivity
import com.galvitro.eaandroid.views.dragAndDrop.AssociationGapAdapter
import com.galvitro.eaandroid.views.dragAndDrop.Extended.AsociationDragAndDropAdapter
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class AssociationVocabView(private val fragment: AssociationVocabFragment) {

    private lateinit var stepsDotsAdapter: StepsDotsAdapter
    lateinit var answersAdapter: AsociationDragAndDropAdapter
    lateinit var gapAdapter: AssociationGapAdapter
    /**
     * Inflated at construction from fragment.context, and context below uses requireContext, so an
     * instance can only be built while the fragment is attached.
     */
    val layout: View = View.inflate(fragment.context, R.layout.fragment_association, null)
    val context = fragment.requireContext()

    /**
     * Help, watch-again and grammar icon start hidden, and showCheckAnswer reveals them later; the
     * grammar container gets the video exercise background.
     */
    init {
        layout.findViewById<TextView>(R.id.help).hide()
        layout.findViewById<TextView>(R.id.watchAgain).hide()
        layout.findViewById<ImageView>(R.id.grammar_icon).hide()
        layout.findViewById<FrameLayout>(R.id.grammarContainer).background = ContextCompat.getDrawable(context, R.drawable.video_vocab_exercise)
    }

    /**
     * The dot states are copied into a mutable list owned by the adapter, so advanceDotAdapter
     * changes that copy and not the caller's list.
     */
    fun initDotsAdapter(dotsStateList: List<Any>) {
        stepsDotsAdapter = StepsDotsAdapter(
            context = context,
            stepsList = dotsStateList.toMutableList()
        )
        val view = layout.findViewById<RecyclerView>(R.id.grammarSteps_recycler)
        view.layoutManager = LinearLayoutManager(view.context, RecyclerView.HORIZONTAL, false)
        view.adapter = stepsDotsAdapter
        (view.itemAnimator)?.changeDuration = 600L
    }


    fun initGaps(
        rawList: List<String>,
        videos: List<String>,
        wordList: List<String>,
        thumbList: List<String>,
        notifySubject: PublishSubject<Boolean>,
        mediaLocalRepository: MediaLocalRepository
    ) {

        // Releases players held by the previous gap adapter before replacing it; on the first call
        // gapAdapter is not yet assigned, and releasePlayers catches the resulting exception.
        releasePlayers()

        gapAdapter = AssociationGapAdapter(
            context, fragment, rawList.toMutableList(), videos, thumbList, notifySubject, mediaLocalRepository
        )
        layout.findViewById<RecyclerView>(R.id.videoRecycler).layoutManager = GridLayoutManager(context, 2)
        layout.findViewById<RecyclerView>(R.id.videoRecycler).adapter = gapAdapter


        timber.log.Timber.w("WORD_LIST CORRECT: ${objectToString(wordList)}")

        // The gap adapter keeps wordList in its given order as the reference that areBlocksInOrder
        // compares against.
        gapAdapter.correctWordList = wordList.map { it as Any }.toMutableList()
        gapAdapter.isDottedCheckBox = true
    }


    fun initAnswers(wordList: List<String>, limit: Int, notifySubject: PublishSubject<Boolean>) {

        timber.log.Timber.w("WORD_LIST BEFORE: ${objectToString(wordList)}")

        // The answers are shown in the order returned by shuffleTotalRandomWithCheck, while the
        // gaps keep the unshuffled order as the correct one.
        val words = wordList.shuffleTotalRandomWithCheck().toMutableList()


        timber.log.Timber.w("WORD_LIST AFTER: ${objectToString(words)}")

        answersAdapter = AsociationDragAndDropAdapter(context, words, notifySubject)

        layout.findViewById<RecyclerView>(R.id.answerRecycler).layoutManager = GridLayoutManager(context, 2)
        layout.findViewById<RecyclerView>(R.id.answerRecycler).adapter = answersAdapter
        // The limit is what itemLimitReached checks in showCheckAnswer before the check button
        // appears.
        answersAdapter.setItemDragAndDropLimit(limit)
    }

    /**
     * Requires both initGaps and initAnswers to have run, otherwise the lateinit adapters throw.
     */
    fun bondAdapters() {
        // Both grids lose their item animators, so items swapped between them are redrawn without
        // change animations.
        layout.findViewById<RecyclerView>(R.id.answerRecycler).setItemAnimator(null)
        layout.findViewById<RecyclerView>(R.id.videoRecycler).setItemAnimator(null)

        gapAdapter.adapterSwapInterface = answersAdapter
        answersAdapter.adapterSwapInterface = gapAdapter
    }

    /**
     * Correctness depends only on the gap adapter's current block order.
     */
    fun checkAnswerIsCorrect(): Boolean {
        return gapAdapter.areBlocksInOrder()
    }

    fun advanceDotAdapter(step: Int, state: String) {
        stepsDotsAdapter.changePositionState(step, state)
    }

    /**
     * Any exception here is logged and swallowed, including an access to gapAdapter before
     * initGaps has assigned it.
     */
    fun releasePlayers() {
        try {
            gapAdapter.releasePlayers()
        } catch (e: Exception) {
            timber.log.Timber.e("error on release players: ${e.localizedMessage}")
        }
    }

    fun initView(recognition: AssociationVocab) {

        val view = layout.findViewById<TextView>(R.id.grammar_title)
        view.text = recognition.title

        layout.findViewById<TextView>(R.id.grammar_step).hide()
        layout.findViewById<TextView>(R.id.grammar_textDescription).text = recognition.subtitle
        layout.findViewById<TextView>(R.id.showInstructions).text = SessionManager.strings.showInstructions

    }

    /**
     * For points = 10 the label reads "+10 " followed by the localized points word, and it is then
     * run through the slide-and-gone animation.
     */
    fun correctResponsePoints(points: Int) {
        layout.findViewById<TextView>(R.id.plusPoints).text = "+" + points.toString() + " " + SessionManager.strings.points
        Utils.viewSlideAndGoneAnimator(layout.findViewById<TextView>(R.id.plusPoints))
    }

    fun actionShowInstructionsButton(): Observable<Any> {
        return RxView.clicks(layout.findViewById<TextView>(R.id.showInstructions))

    }

    /**
     * The delayed transition starts before the visibility changes so that the change animates. A
     * GONE description becomes VISIBLE and the button switches to the hide text. Any other state,
     * including INVISIBLE, becomes GONE with the show text.
     */
    fun changeVisibilityDescriptionAndInstructions() {
        TransitionManager
            .beginDelayedTransition(
                layout.findViewById<ConstraintLayout>(R.id.containerMain)
            )
        layout.findViewById<TextView>(R.id.grammar_textDescription).visibility =
            if (layout.findViewById<TextView>(R.id.grammar_textDescription).visibility == View.GONE) {
                layout.findViewById<TextView>(R.id.showInstructions).text = SessionManager.strings.hideInstructions
                View.VISIBLE

            } else {
                layout.findViewById<TextView>(R.id.showInstructions).text = SessionManager.strings.showInstructions
                View.GONE
            }
    }


    /**
     * The blockTouch overlay is shown above the content to catch touches while input must be
     * ignored.
     */
    fun disableTouch() {
        layout.findViewById<View>(R.id.blockTouch).show()
    }


    fun enableTouch() {
        layout.findViewById<View>(R.id.blockTouch).hide()
    }

    /**
     * hideCheckBtn and showCheckBtn use different visibility extensions for help and watch-again
     * than for the bottom frame.
     */
    fun hideCheckBtn() {
        layout.findViewById<TextView>(R.id.help).hide()
        layout.findViewById<TextView>(R.id.watchAgain).hide()
        layout.findViewById<FrameLayout>(R.id.bottomFrameLayout).invisible()
    }

    fun showCheckBtn() {
        layout.findViewById<TextView>(R.id.help).invisible()
        layout.findViewById<TextView>(R.id.watchAgain).invisible()
        layout.findViewById<FrameLayout>(R.id.bottomFrameLayout).show()
    }

    fun setCheckBtnText(buttonText: String) {
        layout.findViewById<AppCompatButton>(R.id.checkAnswerBtn).text = buttonText
    }

    /**
     * The check button appears, labelled with the check-answer text, only once the answers adapter
     * reports its drag limit reached; otherwise the whole bottom frame is hidden.
     */
    fun showCheckAnswer() {
        if (answersAdapter.itemLimitReached()) {
            layout.findViewById<TextView>(R.id.help).invisible()
            layout.findViewById<TextView>(R.id.watchAgain).invisible()
            layout.findViewById<FrameLayout>(R.id.bottomFrameLayout).show()
            layout.findViewById<AppCompatButton>(R.id.checkAnswerBtn).text = SessionManager.strings.checkAnswer
        } else {
            layout.findViewById<TextView>(R.id.help).hide()
            layout.findViewById<TextView>(R.id.watchAgain).hide()
            layout.findViewById<FrameLayout>(R.id.bottomFrameLayout).hide()
        }
    }

    fun actionCheckAnswerButton(): Observable<Any> {
        return RxView.clicks(layout.findViewById<AppCompatButton>(R.id.checkAnswerBtn))

    }

    /**
     * Players are released right away. Launching the games splash and closing the activity waits
     * 300 ms on the main looper.
     */
    fun openGames() {
        releasePlayers()

        Handler(Looper.getMainLooper()).postDelayed(
            {
                GameZoneSplashActivity.start(context)

                // The activity is checked inside the delayed block because the fragment may have
                // detached during the 300 ms; only an ExerciseActivity host is closed.
                if (fragment.activity != null && fragment.activity is ExerciseActivity) {
                    val activity = fragment.requireActivity()
                    (activity as ExerciseActivity).view.closeActivity()
                }

            }, 300
        )

    }

    fun closeFragment() {

    }


}
