/*
 * Builds and drives the screen of a word-ordering exercise: it inflates the layout, fills the
 * header text and sets up two flex-wrapped lists, one of gaps and one of shuffled answer words.
 * Both adapter fields are lateinit, so iniGaps and initAnswersWordDragAndDropAdapter must run
 * before bondAdapters, which makes each adapter the other's swap partner. A drag listener on the
 * scroll view scrolls the page while a word is being dragged. The tries count, button visibility
 * and the CHECK/GOTO state live here and change through calls from the fragment, while Rx click
 * streams expose the check and show-answer buttons.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.starterLab.wordJigsaw

import android.content.ClipDescription
import android.content.Context
import android.os.Handler
import android.view.DragEvent
import android.view.View

import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.models.WordJigsaw
import com.galvitro.eaandroid.domain.models.Utils
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.invisible
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation._common.extension.shuffleTotalRandomWithCheck
import com.galvitro.eaandroid.presentation._common.extension.spaceBetweenElementsVertical
import com.galvitro.eaandroid.presentation.exercise.fragments.starterLab.congratulations.StarterLabCongratulationsActivity
import com.galvitro.eaandroid.views.chinese.ChineseTextConfiguration
import com.galvitro.eaandroid.views.dragAndDrop.GeneralDragAndDropAdapter
import com.galvitro.eaandroid.views.dragAndDrop.GeneralGapAdapter
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import kotlinx.android.synthetic.main.fragment_word_jigsaw.view.*
import kotlin.math.abs

class StarterLabWordJigsawView (private val fragment: StarterLabWordJigsawFragment) {

    /**
     * Inflated with no parent; every view below is reached through synthetic accessors on this
     * root.
     */
    val layout: View = View.inflate(fragment.context, R.layout.fragment_word_jigsaw, null)
    val context: Context = fragment.requireContext()

    /**
     * Starts at 5; decreaseNumOfTries lowers it and stops updating the label once it goes below
     * zero.
     */
    var triesRemainingCount = 5
    /**
     * Holds -1 until the first drag location event records a position.
     */
    var lastY = -1
    /**
     * Stays CHECK until changeGoToValidationState sets it to GOTO.
     */
    var buttonState: State = State.CHECK
    lateinit var gapAdapter: GeneralGapAdapter
    lateinit var answersAdapter: GeneralDragAndDropAdapter

    init {
        // The label text is set now but stays hidden.
        layout.fragmentJigsaw_tries.text = SessionManager.strings.triesRemaining + ": " + triesRemainingCount
        layout.fragmentJigsaw_tries.hide()
        layout.showAnswer.text = SessionManager.strings.show_the_right_answer
    }

    fun populateWordJigsawView(wordJigsaw: WordJigsaw) {
        layout.wordJigsaw_title.text = wordJigsaw.title
        layout.wordJigsaw_step.text = wordJigsaw.subtitle
        layout.wordJigsaw_textDescription.text = wordJigsaw.description
        layout.wordJigsawContainer.background = ContextCompat.getDrawable(context, R.drawable.starter_unlocked_orange_circle)
    }

    fun iniGaps(rawList:MutableList<String>, wordList: MutableList<String>, notifySubject: PublishSubject<Boolean>){
        gapAdapter = GeneralGapAdapter(context, rawList,  notifySubject, ChineseTextConfiguration(null, 16))
        layout.wordJigsaw_recycler.setFlexLayoutManager()
        layout.wordJigsaw_recycler.adapter = gapAdapter
        // Stores the expected word order in the gap adapter, which is what checkAnswer relies on;
        // each String is cast to Any to fit the list type.
        gapAdapter.correctWordList = wordList.map { it as Any }.toMutableList()
    }

    fun initAnswersWordDragAndDropAdapter(wordList: MutableList<String>, notifySubject: PublishSubject<Boolean>) {
        // The answers are shown in the order returned by shuffleTotalRandomWithCheck, while
        // wordList keeps the expected order.
        answersAdapter = GeneralDragAndDropAdapter(context, wordList.shuffleTotalRandomWithCheck().toMutableList(), notifySubject)
        layout.wordJigsawAnswers_recycler.setFlexLayoutManager()
        layout.wordJigsawAnswers_recycler.adapter = answersAdapter
    }

    fun bondAdapters(){
        // With the animators set to null, item changes in both lists show without change
        // animations.
        layout.wordJigsawAnswers_recycler.itemAnimator = null
        layout.wordJigsaw_recycler.itemAnimator = null
        // Each adapter holds the other as its swap partner, so a word dropped in one list can move
        // across to the other.
        gapAdapter.adapterSwapInterface = answersAdapter
        answersAdapter.adapterSwapInterface = gapAdapter
        // The button area starts hidden and is shown again by checkIfShowValidateButton.
        changeEnableButton(false)
        layout.wordJigsaw_scrollView.setOnDragListener(getDragListenerRecycler())
    }

    private fun RecyclerView.setFlexLayoutManager(){
        // Uses the outer class context, because inside this extension `this` refers to the
        // RecyclerView.
        val layoutManagerAnswers = FlexboxLayoutManager(this@StarterLabWordJigsawView.context)
        layoutManagerAnswers.flexDirection = FlexDirection.ROW
        layoutManagerAnswers.justifyContent = JustifyContent.FLEX_START
        this.layoutManager =layoutManagerAnswers
    }

    fun addSpaceAnswersWordDragAndDropAdapter() {
        layout.wordJigsawAnswers_recycler.spaceBetweenElementsVertical(
            context,
            fragment.resources.getDimensionPixelOffset(R.dimen.space_12dp)
        )
    }

    fun actionCheckAnswerButton(): Observable<Any> = RxView.clicks(layout.findViewById<AppCompatButton>(R.id.checkAnswerBtn))

    fun checkAnswer(): Boolean {
       return gapAdapter.isOrderCorrect()
    }

    fun actionShowAnswer(): Observable<Any> = RxView.clicks(layout.showAnswer)

    fun showCorrectAnswer() {
       gapAdapter.replaceGapWithCorrectAnswer()
       layout.wordJigsawAnswers_recycler.hide()
       hideShowAnswerText()
   }

    fun checkIfShowValidateButton(){
        // Waits 200 ms on the current thread's looper and then enables the button only if the
        // answers list is empty, meaning every word was moved out. It never disables the button.
        Handler().postDelayed({
            if(answersAdapter.isEmpty()) {
                changeEnableButton(true)
            }
        }, 200)
    }

   fun changeEnableButton(state: Boolean) {
        // True shows the bottom frame but keeps the check view invisible, so it still takes space;
        // false hides both views.
        if (state) {
            layout.bottomFrameLayout.show()
            layout.wordJigsaw_checkAnswer.invisible()
        } else {
            layout.bottomFrameLayout.hide()
            layout.wordJigsaw_checkAnswer.hide()
        }
    }

    fun showLoadingWhenGoingToNext(){
        // Posted to the UI thread, so it can be called from a background thread; it throws if the
        // fragment has no activity.
        fragment.activity!!.runOnUiThread {
            layout.wordJigsaw_checkAnswer.invisible()
            layout.progressNext.show()
        }
    }

    fun changeGoToValidationState() {
        buttonState = State.GOTO
        changeEnableButton(true)
        layout.findViewById<AppCompatButton>(R.id.checkAnswerBtn).text = SessionManager.strings.next
    }

    fun correctResponsePoints(points: Int) {
        // For example, 10 points gives "+10 " followed by the localized points word.
        layout.plusPoints.text="+" + points + " " + SessionManager.strings.points
        Utils.viewSlideAndGoneAnimator(layout.plusPoints)
    }

    fun openCongratulationsView(scoreValue: Int) {
        correctResponsePoints(scoreValue)
        // Waits 2000 ms, leaving the points label on screen, then finishes the activity and opens
        // the congratulations screen.
        Handler().postDelayed({
            fragment.activity?.finish()
            StarterLabCongratulationsActivity.start(context)
        }, 2000)
    }

    fun getLifecycleOwner(): LifecycleOwner = fragment.viewLifecycleOwner

    fun translateInterface() {
        layout.findViewById<AppCompatButton>(R.id.checkAnswerBtn).text= SessionManager.strings.checkAnswer
    }

    fun decreaseNumOfTries() {
        // For example, going from 0 to -1 skips the update, so the label keeps showing 0.
        triesRemainingCount--
        if( triesRemainingCount >= 0) {
            layout.fragmentJigsaw_tries.text = SessionManager.strings.triesRemaining+ ": " + triesRemainingCount
        }
    }

    fun showShowAnswerText() {
        layout.showAnswer.show()
    }

    fun hideShowAnswerText() {
        // Invisible rather than gone, so the text keeps its space in the layout.
        layout.showAnswer.invisible()
    }

    // Scrolls the container in the direction of the drag while an item is being dragged
    private fun getDragListenerRecycler(): View.OnDragListener {
        return View.OnDragListener { view, event ->
            when (event.action) {

                DragEvent.ACTION_DROP -> view.invalidate()

                DragEvent.ACTION_DRAG_STARTED -> {
                    // Returning false for a drag that has no plain-text data means this view gets
                    // no more events for that drag.
                    if (event.clipDescription.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) view.invalidate() else return@OnDragListener false
                }

                DragEvent.ACTION_DRAG_ENTERED -> view.invalidate()

                DragEvent.ACTION_DRAG_LOCATION -> {
                    // The first location event only records the position and does not scroll.
                    if(lastY == -1) {
                        lastY = event.y.toInt()
                        return@OnDragListener true
                    }
                    // Scrolls in steps of 80 px each time the pointer moves more than 40 px from
                    // lastY. For example, with lastY 100 and y 150 the gap is 50, so the view
                    // scrolls down 80 and lastY becomes 150.
                    if(abs(lastY - event.y) > 40f){
                        if(lastY > event.y){
                            layout.wordJigsaw_scrollView.post {
                                layout.wordJigsaw_scrollView.scrollBy(0,-80)
                            }
                        }else{
                            layout.wordJigsaw_scrollView.post {
                                layout.wordJigsaw_scrollView.scrollBy(0,80)
                            }
                        }
                        lastY = event.y.toInt()
                    }
                }

                DragEvent.ACTION_DRAG_EXITED -> view.invalidate()

                DragEvent.ACTION_DRAG_ENDED -> view.invalidate()

                else -> {
                    view.invalidate()
                    return@OnDragListener false
                }

            }
            // Every action handled above, including DRAG_LOCATION with or without a scroll,
            // reports the event as consumed.
            true

        }
    }

    /**
     * CHECK is the initial button mode, and GOTO is set once the button turns into the "next"
     * action.
     */
    enum class State {
        CHECK,
        GOTO
    }
}
