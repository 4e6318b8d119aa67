/*
 * Builds and drives the screen of a grammar gap exercise, inflating a layout that holds a
 * transcript list with gaps and a pool of candidate words. iniGaps and initAnswersAdapter must
 * both run before bondAdapters, because it reads both lateinit adapters and the first correct
 * word. bondAdapters then points each adapter's swap interface at the other. The caller subscribes
 * to the click streams and reads buttonState to choose an action. The state-change methods move
 * the button through CHECK, NEXT and GOTO, and openActivity leaves for the game zone. Labels are
 * taken from SessionManager.strings.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.grammar.exerciseFragments.gapExercise

import android.os.Handler
import android.os.Looper
import android.view.View

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.models.Grammar
import com.galvitro.eaandroid.domain.models.Utils
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation._common.extension.shuffleTotalRandomWithCheck
import com.galvitro.eaandroid.presentation._common.extension.spaceBetweenElementsVertical
import com.galvitro.eaandroid.presentation._common.layout.setLayoutManagerFlexRowStart
import com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.grammar.exerciseFragments.dialogs.GrammarRuleDialog
import com.galvitro.eaandroid.presentation.exercise.games.splashScreen.GameZoneSplashActivity
import com.galvitro.eaandroid.views.chinese.ChineseTextConfiguration
import com.galvitro.eaandroid.views.dragAndDrop.Extended.VocabAcademyDragAndDropAdapter
import com.galvitro.eaandroid.views.dragAndDrop.GeneralGapAdapter
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import kotlinx.android.synthetic.main.fragment_grammar_gap.view.*

class GapExerciseView(private val fragment: GapExerciseFragment) {
    // Inflated with no parent, so the caller must attach this view itself.
    val layout: View = View.inflate(fragment.context, R.layout.fragment_grammar_gap, null)
    // requireContext throws if the fragment is not attached, so this view can only be built after
    // attachment.
    val context = fragment.requireContext()
    lateinit var gapAdapter: GeneralGapAdapter
    lateinit var answersAdapter: VocabAcademyDragAndDropAdapter
    // Starts in CHECK to match the label that init sets.
    var buttonState: State = State.CHECK
    private var grammarRulesDialog: GrammarRuleDialog = GrammarRuleDialog()

    enum class State { CHECK, NEXT, GOTO }

    init {
        layout.checkAnswerBtn.text = SessionManager.strings.checkAnswer
    }

    fun iniGaps(rawList: List<String>, wordList: List<String?>, notifySubject: PublishSubject<Boolean>) {
        // The adapter gets a mutable copy, so changes it makes to its items do not reach the
        // caller's rawList.
        gapAdapter = GeneralGapAdapter(context, rawList.toMutableList(), notifySubject, ChineseTextConfiguration(null, 16))
        layout.gapTranscript_recycler.setLayoutManagerFlexRowStart()
        layout.gapTranscript_recycler.adapter = gapAdapter
        gapAdapter.correctWordList = wordList.map { it as Any }.toMutableList()
    }

    fun initAnswersAdapter(wordList: List<String>, notifySubject: PublishSubject<Boolean>) {
        // The word pool is shuffled before display, so it is not shown in the order it was given.
        answersAdapter = VocabAcademyDragAndDropAdapter(context, wordList.shuffleTotalRandomWithCheck().toMutableList(), notifySubject)
        layout.gapAnswers_recycler.setLayoutManagerFlexRowStart()
        layout.gapAnswers_recycler.adapter = answersAdapter
        // itemLimitReached, polled in checkIfShowValidateButton, is measured against this limit of
        // 1.
        answersAdapter.setItemDragAndDropLimit(1)
        layout.coverView.hide()
    }

    fun bondAdapters() {
        // With item animators removed from both lists, items moved between them redraw without
        // change animations.
        layout.gapTranscript_recycler.itemAnimator = null
        layout.gapAnswers_recycler.itemAnimator = null
        gapAdapter.adapterSwapInterface = answersAdapter
        answersAdapter.adapterSwapInterface = gapAdapter
        // Only the first correct word goes to the answer pool; an empty wordList in iniGaps makes
        // this index throw.
        answersAdapter.correctWord = gapAdapter.correctWordList[0].toString()
    }
    fun checkAnswer() = gapAdapter.isOrderCorrectNoReset()

    fun showCorrectAnswer() {
        answersAdapter.showCorrectAnswer()
    }

    fun addSpaceAnswersWordPoolAdapter() {
        // The gap is the space_10dp dimension converted to pixels.
        layout.gapAnswers_recycler.spaceBetweenElementsVertical(context, fragment.resources.getDimensionPixelOffset(R.dimen.space_10dp))
    }

    fun actionCheckAnswerButton(): Observable<Any> {
        // Emits on every tap; the subscriber decides what a tap means by reading buttonState.
        return  RxView.clicks(layout.checkAnswerBtn)
    }

    fun changeNextValidationState() {
        buttonState = State.NEXT
        layout.checkAnswerBtn.text = SessionManager.strings.next
    }

    fun changeCheckValidationState() {
        buttonState = State.CHECK
        layout.checkAnswerBtn.text = SessionManager.strings.checkAnswer
        // Returning to CHECK re-shows the help and rule links that the GOTO state hides.
        Utils.animateViewVisibility(layout.gap_help, View.VISIBLE)
        Utils.animateViewVisibility(layout.gap_seeGapRule, View.VISIBLE)
    }

    fun changeGoToValidationState() {
        buttonState = State.GOTO
        layout.checkAnswerBtn.text = SessionManager.strings.go_to_game_zone
        Utils.animateViewVisibility(layout.gap_help, View.INVISIBLE)
        Utils.animateViewVisibility(layout.gap_seeGapRule, View.INVISIBLE)
    }

    // The bottom frame and the check label are always shown or hidden together.
    fun changeEnableButton(state: Boolean) {
        if (state) {
            layout.bottomFrameLayout.show()
            layout.gap_checkAnswer.show()
        } else {
            layout.bottomFrameLayout.hide()
            layout.gap_checkAnswer.hide()
        }
    }

    fun checkIfShowValidateButton() {
        // The answer pool is read 200 ms later on the main thread, after any pending change has
        // settled, and the buttons show only when the limit is reached; each call posts its own
        // check.
        Handler(Looper.getMainLooper()).postDelayed({
            if (answersAdapter.itemLimitReached()) {
                changeEnableButton(true)
            } else {
                changeEnableButton(false)
            }
        }, 200L)
    }

    fun translateInterface() {
        layout.gap_help.text = SessionManager.strings.are_you_stuck
        layout.gap_seeGapRule.text = SessionManager.strings.seeGrammarRule
        layout.gap_checkAnswer.text = SessionManager.strings.checkAnswer
    }

    fun correctResponsePoints(points: Int) {

        // For example, 5 points gives "+5" followed by a space and the localized points word.
        layout.gap_plusPoints.text = "+${points} ${SessionManager.strings.points}"
        Utils.viewSlideAndGoneAnimator(layout.gap_plusPoints)
    }

    fun openActivity() {
        // After 1600 ms the hosting activity is finished if the fragment still has one, and the
        // splash screen is then started with the stored context.
        Handler(Looper.getMainLooper()).postDelayed({
            fragment.activity?.finish()
            GameZoneSplashActivity.start(context)
        }, 1600L)
    }

    // ----------------------------------------------------
    // Grammar Rules Dialog
    // ----------------------------------------------------
    fun actionSeeGrammarRulesButton(): Observable<Any> {
        return  RxView.clicks(layout.gap_seeGapRule)
    }

    fun openGrammarRulesDialog(grammar: Grammar) {
        // The same dialog instance is reused on every call, and its grammar is set before it is
        // shown.
        grammarRulesDialog.grammar = grammar
        grammarRulesDialog.show(fragment.childFragmentManager, grammarRulesDialog.tag)
    }


}
