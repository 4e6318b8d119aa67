/*
 * Builds and updates the screen for a grammar exercise where the learner decides whether a
 * sentence is correct. One layout is inflated at construction, and every other method finds its
 * views under that root. The fragment fills the screen through the populate methods, then
 * subscribes to the click Observables and answers by recolouring buttons, toggling containers and
 * showing points. Chinese sessions take separate branches: pinyin-over-hanzi chips,
 * RecyclerView-based question and answers, and a rewritten grammar object. buttonState starts at
 * NEXT and moves to GOTO through changeGoToValidationState; openActivity then leaves for the game
 * zone after a delay.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.grammar.exerciseFragments.choseCorrectExercise

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.application.isLinguaChinese
import com.galvitro.eaandroid.data.api.models.Grammar
import com.galvitro.eaandroid.data.api.models.Sentences
import com.galvitro.eaandroid.data.api.models.language.InterfaceLanguageStrings
import com.galvitro.eaandroid.domain.models.Utils
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.invisible
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.grammar.exerciseFragments.dialogs.GrammarRuleDialog
import com.galvitro.eaandroid.presentation.exercise.games.splashScreen.GameZoneSplashActivity
import com.galvitro.eaandroid.views.chinese.getPinyin
import com.galvitro.eaandroid.views.chinese.initPinyinComprehensionQuestion
import com.galvitro.eaandroid.views.chinese.initPinyinWhite
import com.galvitro.eaandroid.views.getWordTextView.GetWordTextViewCustom
import com.google.android.flexbox.FlexboxLayout
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import timber.log.Timber

/**
 * Holds the fragment to reach its context, view lifecycle owner, child fragment manager and
 * activity, so it must not outlive that fragment.
 */
class ChoseCorrectExerciseView(private val fragment: ChoseCorrectExerciseFragment) {
    /**
     * Inflated with a null parent, so XML root layout params stay unapplied until someone attaches
     * the view.
     */
    val layout: View
    val context: Context
    /**
     * Created once and reused by every openGrammarRulesDialog call, which swaps in a new grammar
     * each time.
     */
    private var grammarRulesDialog: GrammarRuleDialog
    /**
     * Callers read this to decide what the check button does; only changeGoToValidationState
     * changes it here.
     */
    var buttonState: State
    private var interfaceStrings: InterfaceLanguageStrings? = null

    init {
        layout = View.inflate(fragment.context, R.layout.fragment_grammar_chose_correct, null)
        // requireContext throws when the fragment is not attached, so this class can only be
        // constructed after attachment.
        context = fragment.requireContext()
        grammarRulesDialog = GrammarRuleDialog()
        buttonState = ChoseCorrectExerciseView.State.NEXT
    }

    /**
     * Read fresh on each access; Fragment.getViewLifecycleOwner throws while the fragment has no
     * view.
     */
    val lifecycleOwner: LifecycleOwner
        get() = fragment.viewLifecycleOwner

    /**
     * Builds one chip per word, with pinyin in normalText and hanzi in specialText, pinned by
     * removeVerticalBias before the text is styled.
     */
    private fun inflateChineseChars(hanzi: String, pinyin: String, context: Context): View {
        val newLayout = View.inflate(context, R.layout.element_chinese_view, null)
        removeVerticalBias(newLayout)
        val normalText = newLayout.findViewById<TextView>(R.id.normalText)
        setTextPinyin(normalText, pinyin)
        val specialText = newLayout.findViewById<TextView>(R.id.specialText)
        setTextHanzi(specialText, hanzi)
        return newLayout
    }

    private fun setTextHanzi(textView: TextView, text: String) {
        textView.text = text
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        textView.setTextAppearance(R.style.openSansRegularStyle)
        textView.setTextColor(ContextCompat.getColor(textView.context, R.color.dot_checked))
    }

    private fun setTextPinyin(textView: TextView, text: String) {
        textView.text = text
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        textView.setTextAppearance(R.style.openSansSemiBoldStyle)
        textView.setTextColor(ContextCompat.getColor(textView.context, R.color.blue_sky))
    }

    private fun removeVerticalBias(layout: View) {
        // A vertical bias of 0 pushes normalText to the top of its constraints; requestLayout
        // makes the change take effect.
        val layoutParams = layout.findViewById<TextView>(R.id.normalText).layoutParams as ConstraintLayout.LayoutParams
        layoutParams.verticalBias = 0f
        layout.requestLayout()
    }

    /**
     * Non-Chinese sessions fill two text views directly; Chinese sessions hide the example
     * TextView and build a row of chips in exampleVideoChinese instead.
     */
    fun populateChoseCorrectExerciseView(contractions: String, exampleVideo: String) {
        if (!SessionManager.isLinguaChinese()) {
            layout.findViewById<TextView>(R.id.contractions).text = Utils.getDifferentTypeOfText(SessionManager.strings.contractions + ":", contractions)
            layout.findViewById<TextView>(R.id.exampleVideo).text = Utils.getDifferentTypeOfText("", exampleVideo)
        } else {
            handleChineseContractions(contractions)
            val finalExercise = layout.findViewById<TextView>(R.id.exampleVideo)
            finalExercise.hide()
            val pinyin = exampleVideo.getPinyin()
            // Emphasis tags are stripped and both strings split on single spaces, pairing tokens
            // by index: hanzi "我 <em>是</em>" with pinyin "wǒ shì" gives the chips 我/wǒ and 是/shì.
            val hanzis = pinyin.hanzi.replace("<em>", "").replace("</em>", "").trim().split(" ")
            val pinyins = pinyin.pinyin.trim().split(" ")

            var i = 0
            for (hanzi in hanzis) {
                // Pinyin tokens must be at least as many as hanzi tokens, or this index read
                // throws IndexOutOfBoundsException.
                val pinyin: String = pinyins[i++]
                val inflatedLayout: View? = inflateChineseChars(hanzi, pinyin, layout.context)
                inflatedLayout?.apply {
                    this.setPadding(10, 0, 0, 0)
                    // Chips are appended without clearing the container, so each repeated call
                    // adds another full set.
                    layout.findViewById<FlexboxLayout>(R.id.exampleVideoChinese).addView(this)
                }
            }
            layout.findViewById<FlexboxLayout>(R.id.exampleVideoChinese).show()
        }
    }

    /**
     * Keeps the text after "hanzi=" up to the first "}": "{pinyin=nǐ hǎo, hanzi=你好}" shows "你好".
     * When either delimiter is absent, Kotlin's substring helpers return the whole remaining
     * string.
     */
    private fun handleChineseContractions(contraction: String){
        layout.findViewById<TextView>(R.id.contractions).text = Utils.getDifferentTypeOfText(
                SessionManager.strings.contractions + ":",
                contraction.substringAfter("hanzi=").substringBefore("}")
        )
        Timber.w(contraction)
    }

    /**
     * Chinese questions are drawn in a RecyclerView, and the plain TextView is made invisible, so
     * it still holds its layout space.
     */
    fun populateQuestion(question: String) {
        if (!SessionManager.isLinguaChinese()) {
            layout.findViewById<TextView>(R.id.question).text = question
        } else {
            val questionZh = layout.findViewById<RecyclerView>(R.id.questionZh)
            questionZh.show()
            questionZh.initPinyinComprehensionQuestion(
                    questionZh.context,
                    question,
                    true,
                    true,
            )
            layout.findViewById<TextView>(R.id.question).invisible()
        }
    }

    /**
     * A non-empty corrected_version means the sentence was wrong: the original goes in the wrong
     * box and the correction in the correct box. Otherwise the wrong box is removed and the
     * original is shown as correct.
     */
    fun populateAnswersView(answers: Sentences) {
        if (answers.corrected_version.toString().isNotEmpty()) {
            Utils.animateViewVisibility(layout.findViewById(R.id.answerWrong), View.VISIBLE)
            layout.findViewById<FrameLayout>(R.id.answerWrong).findViewById<GetWordTextViewCustom>(R.id.comprehension_answer)
                    .text = answers.text.toString()
            wrongStateView(layout.findViewById(R.id.answerWrong))

            layout.findViewById<FrameLayout>(R.id.answerCorrect).findViewById<GetWordTextViewCustom>(R.id.comprehension_answer)
                    .text = answers.corrected_version.toString()
            correctStateView(layout.findViewById(R.id.answerCorrect))
        } else {
            // Set directly to GONE with no animation, unlike the animated reveal in the other
            // branch.
            layout.findViewById<FrameLayout>(R.id.answerWrong).visibility = View.GONE
            layout.findViewById<FrameLayout>(R.id.answerCorrect).findViewById<GetWordTextViewCustom>(R.id.comprehension_answer)
                    .text = answers.text.toString()
            correctStateView(layout.findViewById(R.id.answerCorrect))
        }
    }

    /**
     * White text is applied only outside Chinese sessions, whose answers are drawn by the
     * RecyclerView path. The correct icon and border are set in both cases.
     */
    private fun correctStateView(view: View) {
        if (!SessionManager.isLinguaChinese()) {
            view.findViewById<GetWordTextViewCustom>(R.id.comprehension_answer)
                    .setTextColor(context.resources.getColor(R.color.white))
        }
        view.findViewById<ImageView>(R.id.comprehension_state).setImageResource(R.drawable.objective_answer_correct)
        view.findViewById<ConstraintLayout>(R.id.comprehension_container).setBackground(ContextCompat.getDrawable(context, R.drawable.border_correct))
    }

    private fun wrongStateView(view: View) {
        if (!SessionManager.isLinguaChinese()) {
            view.findViewById<GetWordTextViewCustom>(R.id.comprehension_answer)
                    .setTextColor(context.resources.getColor(R.color.white))
        }
        view.findViewById<ImageView>(R.id.comprehension_state).setImageResource(R.drawable.objective_answer_wrong)
        view.findViewById<ConstraintLayout>(R.id.comprehension_container).setBackground(ContextCompat.getDrawable(context, R.drawable.border_wrong))
    }

    /**
     * Non-Chinese sessions get the same instance back; Chinese sessions get a data-class copy
     * whose description has been passed through toString().
     */
    private fun setObjectForGrammarRule(grammar: Grammar): Grammar {
        if (!SessionManager.isLinguaChinese())
            return grammar
        else
            return grammar.copy(
                    main_grammar_point_description = grammar.main_grammar_point_description.toString()
            )
    }

    /**
     * Uses the same correction test as populateAnswersView, but hides the plain answer view and
     * renders each sentence with initPinyinWhite in the RecyclerView.
     */
    fun populateAnswersViewZh(sentences: Sentences){
        if (sentences.corrected_version.toString().isNotEmpty()) {
            Utils.animateViewVisibility(layout.findViewById(R.id.answerWrong), View.VISIBLE)
            layout.findViewById<FrameLayout>(R.id.answerWrong).apply {
                findViewById<GetWordTextViewCustom>(R.id.comprehension_answer).hide()
                findViewById<RecyclerView>(R.id.comprehension_answerZh).also {
                    it.initPinyinWhite(
                            it.context,
                            sentences.text
                    )
                }.show()
                wrongStateView(this)
            }
            layout.findViewById<FrameLayout>(R.id.answerCorrect).apply {
                findViewById<GetWordTextViewCustom>(R.id.comprehension_answer).hide()
                findViewById<RecyclerView>(R.id.comprehension_answerZh).also {
                    it.initPinyinWhite(
                            it.context,
                            sentences.corrected_version
                    )
                }.show()
                correctStateView(this)
            }
        }else{
            layout.findViewById<FrameLayout>(R.id.answerWrong).visibility = View.GONE
            layout.findViewById<FrameLayout>(R.id.answerCorrect).apply {
                findViewById<GetWordTextViewCustom>(R.id.comprehension_answer).hide()
                findViewById<RecyclerView>(R.id.comprehension_answerZh).also {
                    it.initPinyinWhite(
                            it.context,
                            sentences.text
                    )
                }.show()
                correctStateView(this)
            }
        }
    }

    //action button listener
    fun actionCheckAnswerButton(): Observable<Any> {
        // Each call wraps the view in a new RxBinding click stream, and RxBinding sets the view's
        // single click listener on subscribe, so only the latest subscriber to the same button
        // gets clicks.
        return RxView.clicks(layout.findViewById<AppCompatButton>(R.id.checkAnswerBtn))
    }

    //action button listener
    fun actionYesAnswerButton(): Observable<Any> {
        return RxView.clicks(layout.findViewById<Button>(R.id.yesButton))
    }

    //action button listener
    fun actionNoAnswerButton(): Observable<Any> {
        return RxView.clicks(layout.findViewById<Button>(R.id.noButton))
    }

    /**
     * Resets both yes/no borders to the starting drawable before a new verdict is coloured in.
     */
    fun defaultButtonsColor() {
        layout.findViewById<Button>(R.id.yesButton).setBackground(ContextCompat.getDrawable(context, R.drawable.border_start_button))
        layout.findViewById<Button>(R.id.noButton).setBackground(ContextCompat.getDrawable(context, R.drawable.border_start_button))
    }

    /**
     * Green border when isCorrect is true, red otherwise; the no button is left untouched.
     */
    fun changeColorForYesButton(isCorrect: Boolean) {
        layout.findViewById<Button>(R.id.yesButton).setBackground(if (isCorrect) ContextCompat.getDrawable(context, R.drawable.border_correct) else ContextCompat.getDrawable(context, R.drawable.border_wrong))
    }

    fun changeColorForNoButton(isCorrect: Boolean) {
        layout.findViewById<Button>(R.id.noButton).setBackground(if (isCorrect) ContextCompat.getDrawable(context, R.drawable.border_correct) else ContextCompat.getDrawable(context, R.drawable.border_wrong))
    }

    fun changeStateQuestionContainer(isVisible: Boolean) {
        // The flag works inverted: true removes the question body with GONE, false reveals it.
        Utils.animateViewVisibility(layout.findViewById(R.id.questionBody), if (isVisible) View.GONE else View.VISIBLE)
    }

    @SuppressLint("ClickableViewAccessibility")
    fun changeStateAnswerBodyContainer(isVisible: Boolean) {
        // Touches that no child handles are consumed here instead of reaching the views behind the
        // answers. The flag is inverted, as for the question container: false animates in, true
        // hides at once but keeps the space.
        layout.findViewById<LinearLayout>(R.id.answersBody).setOnTouchListener { _, _ -> true }
        if (!isVisible) {
            Utils.animateViewVisibility(layout.findViewById(R.id.answersBody), View.VISIBLE)
        } else {
            layout.findViewById<LinearLayout>(R.id.answersBody).visibility = View.INVISIBLE
        }
    }

    /**
     * The bottom frame and its spacer are always shown or hidden together, keeping the spacing
     * consistent.
     */
    fun changeEnableButton(state: Boolean) {
        if (state) {
            layout.findViewById<FrameLayout>(R.id.bottomFrameLayout).show()
            layout.findViewById<View>(R.id.bottomSpace).show()
        } else {
            layout.findViewById<FrameLayout>(R.id.bottomFrameLayout).hide()
            layout.findViewById<View>(R.id.bottomSpace).hide()
        }
    }

    /**
     * Nothing in this class sets the state back to NEXT, so it stays GOTO once reached.
     */
    fun changeGoToValidationState() {
        layout.findViewById<AppCompatButton>(R.id.checkAnswerBtn).text = SessionManager.strings.go_to_game_zone
        buttonState = ChoseCorrectExerciseView.State.GOTO
    }

    /**
     * This also writes "next" onto checkAnswerBtn, so calling it after changeGoToValidationState
     * would replace the game-zone label.
     */
    fun translateInterface() {
        layout.findViewById<TextView>(R.id.chose_help).text = SessionManager.strings.are_you_stuck
        layout.findViewById<TextView>(R.id.chose_seeChoseRule).text = SessionManager.strings.seeGrammarRule
        layout.findViewById<Button>(R.id.chose_checkAnswer).text = SessionManager.strings.next
        layout.findViewById<AppCompatButton>(R.id.checkAnswerBtn).text = SessionManager.strings.next
        layout.findViewById<TextView>(R.id.exampleVideoTitle).text = SessionManager.strings.exampleTaken + ":"
        layout.findViewById<TextView>(R.id.questionTitle).text = SessionManager.strings.sentenceCorrect
        layout.findViewById<Button>(R.id.yesButton).text = SessionManager.strings.yes
        layout.findViewById<Button>(R.id.noButton).text = SessionManager.strings.no
    }

    fun correctResponsePoints(points: Int) {
        // With points = 5, this shows "+5" followed by a space and the localized points word, then
        // slides the label away.
        layout.findViewById<TextView>(R.id.chose_plusPoints).text = "+" + points + " " + SessionManager.strings.points
        Utils.viewSlideAndGoneAnimator(layout.findViewById<View>(R.id.chose_plusPoints) as TextView)
    }

    fun openActivity() {
        // A no-argument Handler binds to the calling thread's Looper, so this must run on a thread
        // that has one, such as the main thread. After 1600 ms it finishes the host activity, if
        // still present, and starts the splash with the context saved at construction.
        Handler().postDelayed({
            fragment.activity?.finish()
            GameZoneSplashActivity.start(context)
        }, 1600)
    }

    fun actionSeeGrammarRulesButton(): Observable<Any> {
        return RxView.clicks(layout.findViewById<TextView>(R.id.chose_seeChoseRule))
    }

    fun openGrammarRulesDialog(grammar: Grammar) {
        // The shared dialog instance is updated and shown again, so it must be dismissed before
        // the next call re-adds it.
        grammarRulesDialog.grammar = setObjectForGrammarRule(grammar)
        grammarRulesDialog.show(fragment.childFragmentManager, grammarRulesDialog.tag)
    }

    /**
     * NEXT is the initial check-button mode; GOTO is set once the exercise hands off to the game
     * zone.
     */
    enum class State {
        NEXT, GOTO
    }

}
