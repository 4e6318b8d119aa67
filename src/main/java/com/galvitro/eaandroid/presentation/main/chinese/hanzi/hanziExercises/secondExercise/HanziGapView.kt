/*
 * Runs the second hanzi exercise screen. Four cards each show a sentence with a "__" gap and its
 * translation, and the learner picks the card that matches a given title. The owning fragment
 * builds this view, passes four examples to populateWithExerciseData, then calls setCorrectAnswer
 * to tie the prompt to one card, and listens on the click streams from actionCheckAnswer and
 * actionNext. selectedCharacterView and correctCharacterView hold the state: a check compares
 * these two references, counts down the tries, adds score through the session and reveals the
 * right card. Navigation either opens a fresh copy of this exercise for the next step or moves on
 * to the drag-and-drop exercise.
 */
package com.galvitro.eaandroid.presentation.main.chinese.hanzi.hanziExercises.secondExercise

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.presentation._common.extension.disableClick
import com.galvitro.eaandroid.presentation._common.extension.enableClick
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.setClickListenerWithDelay
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation.exercise.ExerciseFragmentTransitionHelper
import com.galvitro.eaandroid.presentation.main.chinese.hanzi.hanziExercises.thirdExercise.DragAndDropFragment
import com.galvitro.eaandroid.presentation.main.chinese.hanzi.models.HanziExample
import com.galvitro.eaandroid.presentation.main.chinese.hanzi.models.getHanziNoTags
import com.galvitro.eaandroid.presentation.main.chinese.hanzi.models.getHanziWithPlaceholder
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable

class HanziGapView (private val hanziGapFragment: HanziGapFragment) {

    /**
     * Inflated with no parent, so nothing here attaches it to a container.
     */
    val layout: View = View.inflate(hanziGapFragment.context, R.layout.fragment_hanzi_gap, null)

    /**
     * requireContext throws if the fragment is not attached, so this view must be built only while
     * the fragment has a context.
     */
    val context: Context = hanziGapFragment.requireContext()

    var correctCharacter: String  //example = 他看电影，我打游戏

    /**
     * Replaced by populateWithExerciseData. setCorrectAnswer reads indexes 0 to 3, so it fails on
     * this initial empty list if it is called before populating.
     */
    var currentGroups: MutableList<HanziExample> = mutableListOf()

    /**
     * Every card that goes through a check is appended here, one entry per check.
     */
    var blockedViews: MutableList<View> = mutableListOf()

    /**
     * Goes down by one on each wrong check. It starts at 3 to match the "3" written into the tries
     * label in init.
     */
    var numberOfTries = 3

    var selectedCharacterView: TextView
    var correctCharacterView: TextView

    init {
        correctCharacter = context.getString(R.string.hanzi_2)

        // The step counter is shown out of a total of 4.
        layout.findViewById<TextView>(R.id.progressIndex).text = "${SessionManager.hanziSession.currentStep}/4" //todo change to currentStep of exercise
        layout.findViewById<TextView>(R.id.progressTitle).text = "${SessionManager.strings.exercise} 2"
        layout.findViewById<TextView>(R.id.progressDescription).text = SessionManager.strings.hanzi_ex2_desc
        layout.findViewById<AppCompatButton>(R.id.checkAnswerBtn).text = SessionManager.strings.checkAnswer
        layout.findViewById<Button>(R.id.nextBtn).text = SessionManager.strings.next
        layout.findViewById<TextView>(R.id.numberOfTries).text = "${SessionManager.strings.triesRemaining} 3"


        // The translation line is hidden by default in the card layout and is made visible on all
        // four cards here.
        layout.findViewById<View>(R.id.char1).findViewById<TextView>(R.id.hanziTxtTranslation).show()
        layout.findViewById<View>(R.id.char2).findViewById<TextView>(R.id.hanziTxtTranslation).show()
        layout.findViewById<View>(R.id.char3).findViewById<TextView>(R.id.hanziTxtTranslation).show()
        layout.findViewById<View>(R.id.char4).findViewById<TextView>(R.id.hanziTxtTranslation).show()

        // Card 1 is the default selection, so a check before any tap evaluates card 1.
        selectedCharacterView = layout.findViewById<View>(R.id.char1).findViewById(R.id.hanziTxt)

        // A placeholder until setCorrectAnswer points this at the matching card.
        correctCharacterView = layout.findViewById<View>(R.id.char2).findViewById(R.id.hanziTxt)

        initClickListeners()
    }

    /**
     * Needs at least four items: indexes 0 to 3 are read, a shorter list throws
     * IndexOutOfBoundsException, and any extra items are ignored. Each card's tag keeps the full
     * sentence without the gap, and that text is written back when the card is revealed or
     * blocked.
     */
    fun populateWithExerciseData(groups: MutableList<HanziExample>) {
        currentGroups = groups
        //  chinese char exercise = 他     __看电影
        layout.findViewById<View>(R.id.char1).findViewById<TextView>(R.id.hanziTxt).text = groups[0].getHanziWithPlaceholder() //他 __看电影
        layout.findViewById<View>(R.id.char1).findViewById<TextView>(R.id.hanziTxtTranslation).text = groups[0].example_translation//He watches movies
        layout.findViewById<View>(R.id.char1).findViewById<TextView>(R.id.hanziTxt).tag = groups[0].getHanziNoTags()//他看电影
        adaptTextSize(layout.findViewById<View>(R.id.char1).findViewById<TextView>(R.id.hanziTxt))

        layout.findViewById<View>(R.id.char2).findViewById<TextView>(R.id.hanziTxt).text = groups[1].getHanziWithPlaceholder()//__看 电影
        layout.findViewById<View>(R.id.char2).findViewById<TextView>(R.id.hanziTxtTranslation).text = groups[1].example_translation//I listen movies
        layout.findViewById<View>(R.id.char2).findViewById<TextView>(R.id.hanziTxt).tag = groups[1].getHanziNoTags()
        adaptTextSize(layout.findViewById<View>(R.id.char2).findViewById<TextView>(R.id.hanziTxt))

        layout.findViewById<View>(R.id.char3).findViewById<TextView>(R.id.hanziTxt).text = groups[2].getHanziWithPlaceholder()//他 电影__
        layout.findViewById<View>(R.id.char3).findViewById<TextView>(R.id.hanziTxtTranslation).text = groups[2].example_translation//His story is movies
        layout.findViewById<View>(R.id.char3).findViewById<TextView>(R.id.hanziTxt).tag = groups[2].getHanziNoTags()
        adaptTextSize(layout.findViewById<View>(R.id.char3).findViewById<TextView>(R.id.hanziTxt))

        layout.findViewById<View>(R.id.char4).findViewById<TextView>(R.id.hanziTxt).text = groups[3].getHanziWithPlaceholder()//他 我__电影
        layout.findViewById<View>(R.id.char4).findViewById<TextView>(R.id.hanziTxtTranslation).text = groups[3].example_translation//he I
        layout.findViewById<View>(R.id.char4).findViewById<TextView>(R.id.hanziTxt).tag = groups[3].getHanziNoTags()
        adaptTextSize(layout.findViewById<View>(R.id.char4).findViewById<TextView>(R.id.hanziTxt))
    }

    /**
     * Resets to 26sp first so a reused TextView does not keep an earlier size. The length includes
     * the "__" placeholder. For example, 3 characters stay at 26sp, 7 give 25sp, and 9 pass both
     * checks and end at 16sp.
     */
    fun adaptTextSize(textView: TextView) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26F)
        val cantChars = textView.text.toString().length
        //put smaller text
        if(cantChars >= 4){
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25F)
        }
        if(cantChars >= 8){
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F)
        }
    }

    /**
     * Cards are matched by title and the first matching branch wins, so duplicate titles pick the
     * lowest card. With no match, the previous correctCharacterView stays in place.
     */
    fun setCorrectAnswer(group: HanziExample) {
        layout.findViewById<TextView>(R.id.translationTxt).text = group.title

        when (group.title) {
            currentGroups[0].title -> {
                correctCharacterView = layout.findViewById<View>(R.id.char1).findViewById(R.id.hanziTxt)
            }
            currentGroups[1].title -> {
                correctCharacterView = layout.findViewById<View>(R.id.char2).findViewById(R.id.hanziTxt)
            }
            currentGroups[2].title -> {
                correctCharacterView = layout.findViewById<View>(R.id.char3).findViewById(R.id.hanziTxt)
            }
            currentGroups[3].title -> {
                correctCharacterView = layout.findViewById<View>(R.id.char4).findViewById(R.id.hanziTxt)
            }
        }
    }

    /**
     * Each card passes its own hanziTxt view to selectionProcess through the delayed-click
     * extension using Constants.WAIT_CLICK.
     */
    fun initClickListeners() {
        layout.findViewById<View>(R.id.char1).findViewById<TextView>(R.id.hanziTxt).setClickListenerWithDelay(Constants.WAIT_CLICK){
            selectionProcess(layout.findViewById<View>(R.id.char1).findViewById(R.id.hanziTxt))
        }
        layout.findViewById<View>(R.id.char2).findViewById<TextView>(R.id.hanziTxt).setClickListenerWithDelay(Constants.WAIT_CLICK){
            selectionProcess(layout.findViewById<View>(R.id.char2).findViewById(R.id.hanziTxt))
        }
        layout.findViewById<View>(R.id.char3).findViewById<TextView>(R.id.hanziTxt).setClickListenerWithDelay(Constants.WAIT_CLICK){
            selectionProcess(layout.findViewById<View>(R.id.char3).findViewById(R.id.hanziTxt))
        }
        layout.findViewById<View>(R.id.char4).findViewById<TextView>(R.id.hanziTxt).setClickListenerWithDelay(Constants.WAIT_CLICK){
            selectionProcess(layout.findViewById<View>(R.id.char4).findViewById(R.id.hanziTxt))
        }
    }

    @SuppressLint("ResourceAsColor")
    private fun selectionProcess(textView: TextView) {
        layout.findViewById<FrameLayout>(R.id.bottomFrame).show()

        if(textView.text.contains("__")){
            if(selectedCharacterView.text.contains("__")){
                selectedCharacterView.setTextColor(context.getColor(R.color.blue_sky))
                selectedCharacterView.background = context.getDrawable(R.drawable.border_card_edge)
                selectedCharacterView.background.setTint(context.getColor(R.color.blue_sky))
            }
            selectedCharacterView = textView
            textView.setTextColor(context.getColor(R.color.white_full))
            selectedCharacterView.background = context.getDrawable(R.drawable.border_answers_blue)
        }
    }

    /**
     * Emits on each tap of the check button. The subscriber is expected to call
     * showCorrectAnswerProcess.
     */
    fun actionCheckAnswer(): Observable<Any> {
        return RxView.clicks(layout.findViewById<AppCompatButton>(R.id.checkAnswerBtn))
    }

    fun actionNext(): Observable<Any> {
        return RxView.clicks(layout.findViewById<Button>(R.id.nextBtn))
    }

    /**
     * If the selected card is the correct one, it is tinted green, score is added with
     * answerCount, and the answer is revealed. Otherwise a try is spent and the card is tinted
     * red. While tries remain, blockSelectedWrongView resets it after a delay. For example, the
     * third wrong check takes numberOfTries from 1 to 0, so the wrong card shows its full sentence
     * at once and the correct card is revealed.
     */
    @SuppressLint("ResourceAsColor")
    fun showCorrectAnswerProcess(answerCount: Int) {

        blockedViews.add(selectedCharacterView)

        selectedCharacterView.setTextColor(context.getColor(R.color.white_full))
        selectedCharacterView.background = context.getDrawable(R.drawable.border_answers_blue)

        if(selectedCharacterView == correctCharacterView){
            selectedCharacterView.background.setTint(context.getColor(R.color.green_correct_answer))
            SessionManager.hanziSession.addPointsToScoreForSecondExercise(answerCount)
            showCorrectAnswer()
        }else {
            numberOfTries -= 1
            layout.findViewById<TextView>(R.id.numberOfTries).text ="${SessionManager.strings.triesRemaining} $numberOfTries"
            selectedCharacterView.background.setTint(context.getColor(R.color.red_wrong_answer))

            if(numberOfTries > 0){
                blockSelectedWrongView()
            }else {
                // On the last wrong try there is no delayed reset. The card is cleared to plain
                // text right away, before the correct card turns green.
                selectedCharacterView.setTextColor(context.getColor(R.color.black_44_44_44))
                selectedCharacterView.background.setTint(context.getColor(R.color.transparent))
                selectedCharacterView.text = selectedCharacterView.tag.toString()
                showCorrectAnswer()
            }
        }
    }

    @SuppressLint("ResourceAsColor")
    fun showCorrectAnswer() {
        correctCharacterView.setTextColor(context.getColor(R.color.white_full))
        correctCharacterView.background = context.getDrawable(R.drawable.border_answers_blue)
        correctCharacterView.background.setTint(context.getColor(R.color.green_correct_answer))
        layout.findViewById<FrameLayout>(R.id.bottomFrame).hide()

        layout.findViewById<Button>(R.id.nextBtn).show()
    }

    /**
     * Handler() binds to the looper of the thread that calls it. After 1500 ms the wrong card gets
     * its full sentence back from its tag, which removes its "__", so selectionProcess will skip
     * it later. All four cards are enabled again and then the wrong one is disabled, so only the
     * remaining gapped cards react.
     */
    fun blockSelectedWrongView() {
        Handler().postDelayed({
            selectedCharacterView.setTextColor(context.getColor(R.color.black_44_44_44))
            selectedCharacterView.background.setTint(context.getColor(R.color.transparent))
            selectedCharacterView.text = selectedCharacterView.tag.toString()
            layout.findViewById<View>(R.id.char1).findViewById<TextView>(R.id.hanziTxt).enableClick()
            layout.findViewById<View>(R.id.char2).findViewById<TextView>(R.id.hanziTxt).enableClick()
            layout.findViewById<View>(R.id.char3).findViewById<TextView>(R.id.hanziTxt).enableClick()
            layout.findViewById<View>(R.id.char4).findViewById<TextView>(R.id.hanziTxt).enableClick()
            selectedCharacterView.disableClick()
        }, 1500)
    }

    /**
     * Hides the check area and disables clicks on all four cards.
     */
    fun blockTouch(){
        layout.findViewById<FrameLayout>(R.id.bottomFrame).hide()
        layout.findViewById<View>(R.id.char1).findViewById<TextView>(R.id.hanziTxt).disableClick()
        layout.findViewById<View>(R.id.char2).findViewById<TextView>(R.id.hanziTxt).disableClick()
        layout.findViewById<View>(R.id.char3).findViewById<TextView>(R.id.hanziTxt).disableClick()
        layout.findViewById<View>(R.id.char4).findViewById<TextView>(R.id.hanziTxt).disableClick()
    }

    /**
     * Opens a new HanziGapFragment, so the next step starts with fresh state, including three
     * tries.
     */
    fun goToNextStep() {
        SessionManager.hanziSession.incrementStep()
        val hanziGapFragment = HanziGapFragment()
        ExerciseFragmentTransitionHelper.openNewExerciseFragment(hanziGapFragment)
    }

    /**
     * Resets the step counter and prepares the score model for exercise 3 before opening it.
     */
    fun goToThirdExercise(){
        SessionManager.hanziSession.resetStep()
        SessionManager.hanziSession.initScoreModelForExercise3()
        ExerciseFragmentTransitionHelper.openNewExerciseFragment(DragAndDropFragment())
    }

    fun closeFragment() {
    }
}
