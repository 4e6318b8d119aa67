/*
 * Wraps the inflated multiple-choice grammar layout and gives the rest of the screen view
 * operations. It builds the answer list adapter, renders the question, switches the shared button
 * between check, next and game-zone modes, and blocks or allows touches. Clicks are exposed as Rx
 * observables, so callers subscribe to them rather than passing callbacks. buttonState records
 * which label mode the button was last set to. initMultipleChoiceAdapter must run before
 * changeStateQuizAndStepDots or showCorrectAnswer, because both use the lateinit adapter.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.grammar.exerciseFragments.multipleChoiceExercise

import android.content.Context
import android.os.Handler
import android.view.View

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.application.isLinguaChinese
import com.galvitro.eaandroid.data.api.models.Answers
import com.galvitro.eaandroid.data.api.models.Grammar
import com.galvitro.eaandroid.domain.models.Utils
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.invisible
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.comprehension.adapter.ComprehensionQuizAdapter
import com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.grammar.exerciseFragments.dialogs.GrammarRuleDialog
import com.galvitro.eaandroid.presentation.exercise.games.splashScreen.GameZoneSplashActivity
import com.galvitro.eaandroid.views.chinese.ChineseTextConfiguration
import com.galvitro.eaandroid.views.chinese.initPinyinWithConfig
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable

import kotlinx.android.synthetic.main.fragment_grammar_multiple_choice.view.*

class MultipleChoiceExerciseView(private val fragment: MultipleChoiceExerciseFragment) {

    val layout: View = View.inflate(fragment.context, R.layout.fragment_grammar_multiple_choice, null)
    val context: Context = fragment.requireContext()
    // Set by initMultipleChoiceAdapter; any use before that throws
    // UninitializedPropertyAccessException.
    private lateinit var choiceQuizAdapter: ComprehensionQuizAdapter
    private var grammarRulesDialog = GrammarRuleDialog()
    // Starts at CHECK and is changed by the three change...ValidationState methods together with
    // the button label, so a reader can tell what a click on checkAnswerBtn currently means.
    var buttonState = State.CHECK

    init {
        // The check-answer label starts fully gone; changeEnableButton(true) later makes it
        // invisible, so it keeps its space without being seen.
        layout.choice_checkAnswer.hide()
    }

    fun initMultipleChoiceAdapter(answers: List<Answers>) {
        choiceQuizAdapter = ComprehensionQuizAdapter(
            context,
            answers,
            fragment.presenter
        )

        layout.choice_recycler.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        layout.choice_recycler.adapter = choiceQuizAdapter
    }

    fun setQuestionValue(question: String) {
        // In Chinese mode the plain question view is made invisible, so it still holds its space,
        // and the text is drawn in the pinyin view at size 15 instead.
        if (SessionManager.isLinguaChinese()) {
            layout.choice_question.invisible()

            layout.choice_questionZh.initPinyinWithConfig(
                this.context,
                question,
                ChineseTextConfiguration(size = 15)
            )
        } else {
            layout.choice_question.text = question
        }
    }

    fun actionCheckAnswerButton(): Observable<Any> = RxView.clicks(layout.checkAnswerBtn)
    // Same view as actionSeeGrammarRulesButton, so subscribers to both observables react to one
    // click.
    fun actionWatchVideoButton(): Observable<Any> = RxView.clicks(layout.choice_watchAgain)

    fun changeNextValidationState() {
        buttonState = State.NEXT
        layout.checkAnswerBtn.text = SessionManager.strings.next
    }

    fun changeCheckValidationState() {
        buttonState = State.CHECK
        layout.checkAnswerBtn.text = SessionManager.strings.checkAnswer
    }

    fun changeGoToListenLabValidationState() {
        buttonState = State.GOTO
        layout.checkAnswerBtn.text = SessionManager.strings.go_to_game_zone
    }

    fun changeRecyclerItemTouchListener(state: Boolean) {
        // The listener consumes every touch on the cover, so while it is shown, taps cannot reach
        // the views under it; hiding it lets touches through again.
        layout.coverView.setOnTouchListener { v, event -> true }
        if (state) {
            layout.coverView.show()
        } else {
            layout.coverView.hide()
        }
    }

    fun changeStateQuizAndStepDots() {
        choiceQuizAdapter.chooseItem()
    }

    // true shows the bottom bar and leaves choice_checkAnswer invisible; false removes both from
    // the layout.
    fun changeEnableButton(state: Boolean) {
        if (state) {
            layout.bottomFrameLayout.show()
            layout.choice_checkAnswer.invisible()
        } else {
            layout.bottomFrameLayout.hide()
            layout.choice_checkAnswer.hide()
        }
    }

    fun correctResponsePoints(points: Int) {
        // For example, 10 points gives "+10 " followed by the localized points word.
        layout.choice_plusPoints.text = "+${points} ${SessionManager.strings.points}"
        Utils.viewSlideAndGoneAnimator(layout.choice_plusPoints)
    }

    fun showCorrectAnswer() {
        // Reveals the correct answer 500 ms later, on the looper of the thread that calls this
        // method.
        Handler().postDelayed(
            {
                choiceQuizAdapter.showCorrectAnswer()
            },
            500L
        )
    }

    fun getLifecycleOwner(): LifecycleOwner = fragment.viewLifecycleOwner

    fun translateInterface() {
        layout.choice_help.text = SessionManager.strings.are_you_stuck
        layout.choice_watchAgain.text = SessionManager.strings.seeGrammarRule
        layout.choice_checkAnswer.text = SessionManager.strings.checkAnswer
    }

    fun openActivity() {
        // Hides the buttons first, so nothing can be tapped during the 1.5 s before the game-zone
        // splash starts.
        changeEnableButton(false)

        Handler().postDelayed(
            {
                GameZoneSplashActivity.start(context)
            },
            1500L
        )
    }

    fun actionSeeGrammarRulesButton(): Observable<Any> = RxView.clicks(layout.choice_watchAgain)

    // One dialog instance is reused, and its grammar is replaced before each show; the tag passed
    // is the dialog's own tag, which is null until it has been added.
    fun openGrammarRulesDialog(grammar: Grammar) {
        grammarRulesDialog.grammar = grammar
        grammarRulesDialog.show(fragment.childFragmentManager, grammarRulesDialog.tag)
    }

    enum class State {
        CHECK, NEXT, GOTO
    }
}
