/*
 * Builds the view for a four-choice character exercise: it inflates a layout, fills four character
 * tiles from a list of groups and records which tile holds the right answer. A tap restyles tiles
 * through selectionProcess, which moves selectedCharacterView to the tapped tile.
 * showCorrectAnswerProcess then colours the tiles and scores through SessionManager.hanziSession.
 * populateWithExerciseData must run before setCorrectAnswer, because the correct tile is found by
 * comparing tile texts. The navigation methods change the step and order state in hanziSession
 * before opening the next fragment, so the new screen reads the updated values.
 */
package com.galvitro.eaandroid.presentation.main.chinese.hanzi.hanziExercises.firstExercise

import android.content.Context
import android.view.View
import android.widget.TextView
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.presentation._common.extension.disableClick
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.setClickListenerWithDelay
import com.galvitro.eaandroid.presentation._common.extension.setMargins
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation.exercise.ExerciseFragmentTransitionHelper
import com.galvitro.eaandroid.presentation.main.chinese.hanzi.hanziExercises.secondExercise.HanziGapFragment
import com.galvitro.eaandroid.presentation.main.chinese.hanzi.models.HanziGroup
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import kotlinx.android.synthetic.main.fragment_hanzi_select.view.*
import timber.log.Timber

class SelectView(private val selectFragment: SelectFragment) {
    /**
     * Inflated with a null parent, so the caller has to attach this view itself.
     */
    val layout: View =
        View.inflate(selectFragment.context, R.layout.fragment_hanzi_select, null)

    val context: Context = selectFragment.requireContext()

    /**
     * Stays empty until setCorrectAnswer runs, so no tile text matches it before then.
     */
    var correctCharacter = ""

    /**
     * Both start on the first tile so they are non-null before any tap. If the user never taps,
     * the check evaluates the first tile.
     */
    var selectedCharacterView: TextView
    var correctCharacterView: TextView

    init {
        // Shows the session step over a fixed total of four, e.g. step 2 gives "2/4".
        layout.progressIndex.text = (SessionManager.hanziSession.currentStep).toString() + "/4"
        layout.progressTitle.text = SessionManager.strings.exercise + " 1"
        layout.progressDescription.text = SessionManager.strings.hanzi_ex1_desc

        // Only tiles two to four get a left margin, which spaces them from the tile before.
        layout.char2.findViewById<TextView>(R.id.hanziTxt).setMargins(16f, 0f, 0f, 0f)
        layout.char3.findViewById<TextView>(R.id.hanziTxt).setMargins(16f, 0f, 0f, 0f)
        layout.char4.findViewById<TextView>(R.id.hanziTxt).setMargins(16f, 0f, 0f, 0f)

        selectedCharacterView = layout.char1.findViewById(R.id.hanziTxt)
        correctCharacterView = layout.char1.findViewById(R.id.hanziTxt)

        initClickListeners()
    }

    /**
     * Needs at least four groups, because fewer throw an index error. Any group after the fourth
     * is ignored.
     */
    fun populateWithExerciseData(groups: List<HanziGroup>) {
        layout.char1.findViewById<TextView>(R.id.hanziTxt).text = groups[0].title
        layout.char2.findViewById<TextView>(R.id.hanziTxt).text = groups[1].title
        layout.char3.findViewById<TextView>(R.id.hanziTxt).text = groups[2].title
        layout.char4.findViewById<TextView>(R.id.hanziTxt).text = groups[3].title
    }

    /**
     * The translation shown is the prompt, and its title is the answer that
     * showCorrectAnswerProcess compares against.
     */
    fun setCorrectAnswer(hanziGroup: HanziGroup) {
        layout.translationTxt.text = hanziGroup.translation
        correctCharacter = hanziGroup.title

        // The first tile whose text equals the title wins, so with duplicate titles the earlier
        // tile is chosen. If no tile matches, correctCharacterView keeps its previous tile.
        when (hanziGroup.title) {
            layout.char1.findViewById<TextView>(R.id.hanziTxt).text ->
                correctCharacterView = layout.char1.findViewById(R.id.hanziTxt)
            layout.char2.findViewById<TextView>(R.id.hanziTxt).text ->
                correctCharacterView = layout.char2.findViewById(R.id.hanziTxt)
            layout.char3.findViewById<TextView>(R.id.hanziTxt).text ->
                correctCharacterView = layout.char3.findViewById(R.id.hanziTxt)
            layout.char4.findViewById<TextView>(R.id.hanziTxt).text ->
                correctCharacterView = layout.char4.findViewById(R.id.hanziTxt)
        }
    }

    private fun initClickListeners() {
        // Each tile passes its own TextView, so selectionProcess can tell which one was tapped.
        layout.char1.findViewById<TextView>(R.id.hanziTxt).setClickListenerWithDelay(Constants.WAIT_CLICK) {
            selectionProcess(layout.char1.findViewById(R.id.hanziTxt))
        }
        layout.char2.findViewById<TextView>(R.id.hanziTxt).setClickListenerWithDelay(Constants.WAIT_CLICK) {
            selectionProcess(layout.char2.findViewById(R.id.hanziTxt))
        }
        layout.char3.findViewById<TextView>(R.id.hanziTxt).setClickListenerWithDelay(Constants.WAIT_CLICK) {
            selectionProcess(layout.char3.findViewById(R.id.hanziTxt))
        }
        layout.char4.findViewById<TextView>(R.id.hanziTxt).setClickListenerWithDelay(Constants.WAIT_CLICK) {
            selectionProcess(layout.char4.findViewById(R.id.hanziTxt))
        }
    }

    /**
     * Resets the previously selected tile to the unselected blue-outline style before switching,
     * so only one tile looks selected at a time.
     */
    private fun selectionProcess(view: TextView) {
        layout.bottomFrame.show()

        selectedCharacterView.setTextColor(context.getColor(R.color.blue_sky))
        selectedCharacterView.background = context.getDrawable(R.drawable.border_card_edge)
        selectedCharacterView.background.setTint(context.getColor(R.color.blue_sky))
        // Reassigned before the new style is applied, so the next tap resets this tile.
        selectedCharacterView = view

        view.setTextColor(context.getColor(R.color.white_full))
        selectedCharacterView.background = context.getDrawable(R.drawable.border_answers_blue)
    }

    /**
     * Called after checking, so the answer and its colours can no longer change.
     */
    fun blockTouch() {
        layout.checkAnswerBtn.hide()
        layout.char1.findViewById<TextView>(R.id.hanziTxt).disableClick()
        layout.char2.findViewById<TextView>(R.id.hanziTxt).disableClick()
        layout.char3.findViewById<TextView>(R.id.hanziTxt).disableClick()
        layout.char4.findViewById<TextView>(R.id.hanziTxt).disableClick()
    }

    /**
     * First reapplies the selected style, since the tint below is applied to that fresh
     * background.
     */
    fun showCorrectAnswerProcess() {
        selectedCharacterView.setTextColor(context.getColor(R.color.white_full))
        selectedCharacterView.background = context.getDrawable(R.drawable.border_answers_blue)

        // A correct pick turns green and adds 5 points. A wrong pick turns red and the correct
        // tile is also styled and tinted green.
        if (selectedCharacterView.text == correctCharacter ) {
            selectedCharacterView.background
                .setTint(context.getColor(R.color.green_correct_answer))
            SessionManager.hanziSession.addPointsToScore(5)
        } else {
            selectedCharacterView.background.setTint(context.getColor(R.color.red_wrong_answer))
            correctCharacterView.setTextColor(context.getColor(R.color.white_full))
            correctCharacterView.background = context.getDrawable(R.drawable.border_answers_blue)
            correctCharacterView.background.setTint(context.getColor(R.color.green_correct_answer))
        }
    }

    /**
     * Emits one item per tap on the check button. The caller decides what to do with each tap.
     */
    fun actionBack(): Observable<Any> {
        return RxView.clicks(layout.checkAnswerBtn)
    }

    /**
     * Reorders, resets the score model and resets the step before opening the gap exercise, so
     * that fragment starts from fresh state. It throws if the fragment has no activity.
     */
    fun goToSecondExercise() {
        selectFragment.activity!!.runOnUiThread {
            SessionManager.hanziSession.randomizeExercise2Order()
            SessionManager.hanziSession.initScoreModelForExercise2()
            SessionManager.hanziSession.resetStep()
            ExerciseFragmentTransitionHelper.openNewExerciseFragment(HanziGapFragment())
        }
    }

    fun closeFragment() {
        Timber.w("Delay")
    }

    /**
     * The step is incremented first, so the new SelectFragment's progress label shows the next
     * number.
     */
    fun goToNextStep() {
        SessionManager.hanziSession.incrementStep()
        ExerciseFragmentTransitionHelper.openNewExerciseFragment(SelectFragment())
    }
}
