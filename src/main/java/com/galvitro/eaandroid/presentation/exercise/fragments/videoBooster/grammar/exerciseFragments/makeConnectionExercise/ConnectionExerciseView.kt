/*
 * Builds and drives the screen for a drag-to-order connection exercise. It inflates one layout,
 * puts a GeneralConnectionAdapter on a vertical list, and exposes button clicks as Observables for
 * the caller to subscribe to. initConnectionAdapter must run before checkAnswer or
 * getListOfPositionsPhrases, because both read the lateinit adapter. After a check,
 * changeGoToValidationState relabels the same button and sets buttonState to GOTO, so one click
 * stream serves both steps. After testScrollSizes, a timer polls the scroll position and updates
 * the title-visibility flags.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.grammar.exerciseFragments.makeConnectionExercise

import android.content.Context
import android.os.Handler
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.models.Dialogues
import com.galvitro.eaandroid.data.api.models.Grammar
import com.galvitro.eaandroid.data.api.models.Sentences
import com.galvitro.eaandroid.data.api.models.StatusWords
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.models.Utils
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation._common.layout.setLayoutManagerLinearVertical
import com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.grammar.ShowInstructionsEvent
import com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.grammar.exerciseFragments.dialogs.GrammarRuleDialog
import com.galvitro.eaandroid.presentation.exercise.games.splashScreen.GameZoneSplashActivity
import com.galvitro.eaandroid.views.chinese.ChineseTextConfiguration
import com.galvitro.eaandroid.views.dragAndDrop.GeneralConnectionAdapter
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.fragment_grammar_connection.view.*
import timber.log.Timber

class ConnectionExerciseView(private val fragment: ConnectionExerciseFragment) {
    /**
     * Inflated with no parent, so the fragment must attach it. Every other member reads its child
     * views from this layout.
     */
    val layout: View = View.inflate(fragment.context, R.layout.fragment_grammar_connection, null)
    private lateinit var connectionAdapter: GeneralConnectionAdapter
    /**
     * requireContext throws if the fragment is not attached when this view is constructed.
     */
    val context: Context = fragment.requireContext()
    enum class State {
        NEXT,
        GOTO
    }
    private var grammarRulesDialog = GrammarRuleDialog()
    /**
     * The caller reads this to decide what a click on checkAnswerBtn means. It stays NEXT until
     * changeGoToValidationState sets GOTO.
     */
    var buttonState = State.NEXT
    var lastTimeWasVisible = true

    init {
        layout.bottomFrameLayout.show()
    }

    val lifecycleOwner: LifecycleOwner get() = fragment.viewLifecycleOwner

    fun initConnectionAdapter(sentences: List<Dialogues>, correctOrder: List<Dialogues>, notifySubject: PublishSubject<Boolean>) {
        // The adapter gets a mutable copy of sentences, so reordering items leaves the caller's
        // list unchanged. notifySubject is handed to the adapter as is.
        connectionAdapter = GeneralConnectionAdapter(context, sentences.toMutableList(), correctOrder, notifySubject, ChineseTextConfiguration(null, 14))
        layout.dragRecycler2.setLayoutManagerLinearVertical()
        layout.dragRecycler2.adapter = connectionAdapter
        // Setting the animator to null turns off the RecyclerView's default item change
        // animations.
        layout.dragRecycler2.itemAnimator = null
    }

    fun actionCheckAnswerButton(): Observable<Any> = RxView.clicks(layout.checkAnswerBtn)

    fun changeEnableButton(state: Boolean) {
        if (state) {
            layout.btnLayout.show()
        } else {
            layout.btnLayout.hide()
        }
    }

    fun checkAnswer(answerList: MutableList<Sentences>) {
        connectionAdapter.isOrderCorrectNoResetAnswer()
        // Once the check has run, this view covers the list.
        layout.viewDisableRecycler.show()
        layout.btnLayout.show()
    }

    fun changeRecyclerItemTouchListener(state: Boolean) {
    }

    fun getListOfPositionsPhrases(): List<StatusWords> = connectionAdapter.getPositionStatusList()

    fun changeGoToValidationState() {
        changeEnableButton(true)
        layout.loaderBtnLayout.hide()
        buttonState = State.GOTO
        layout.checkAnswerBtn.text = SessionManager.strings.go_to_game_zone
    }

    fun translateInterface() {
        layout.descriptionText.text = SessionManager.strings.are_you_stuck
        layout.ctaText.text = SessionManager.strings.seeGrammarRule
        layout.checkAnswerBtn.text = SessionManager.strings.checkAnswer
    }

    fun correctResponsePoints(points: Int) {
        // For example, 5 points gives "+5 " followed by the localized points word, which then
        // slides and hides.
        layout.exercisePoints.text = "+" + points + " " + SessionManager.strings.points
        Utils.viewSlideAndGoneAnimator(layout.exercisePoints)
    }

    fun openActivity() {
        layout.loaderBtnLayout.show()
        // The loader stays visible for 1600 ms. After that, the host activity is finished and the
        // game splash screen is started with this view's context.
        Handler().postDelayed({
            fragment.activity?.finish()
            GameZoneSplashActivity.start(context)
        }, 1600)
    }

    fun actionSeeGrammarRulesButton(): Observable<Any> = RxView.clicks(layout.ctaText)

    fun openGrammarRulesDialog(grammar: Grammar) {
        grammarRulesDialog.grammar = grammar
        grammarRulesDialog.show(fragment.childFragmentManager, grammarRulesDialog.tag)
    }

    fun scrollViewToBottom() {
        // Posting defers the scroll until queued layout work has run, so fullScroll uses the
        // measured content height.
        layout.scrollView.post {
            layout.scrollView.fullScroll(View.FOCUS_DOWN)
        }
    }

    fun scrollViewToTop() {
        layout.scrollView.post {
            layout.scrollView.fullScroll(View.FOCUS_UP)
        }
    }

    fun testScrollSizes(rxBus: RxBus) {
        // There are two chained 500 ms delays. The first logs the sizes. The second, about one
        // second after the call, sends ShowInstructionsEvent(false) and starts the scroll polling.
        Handler().postDelayed({
            Timber.w("Scroll Size " + layout.scrollView.height + " Container Size " + layout.scrollView.scrollContainer.height)
            Handler().postDelayed({
                rxBus.send(ShowInstructionsEvent(false))
                setScrollListener(rxBus)
            }, 500)
        }, 500)
    }

    /**
     * Stays true until a poll first sees scrollY of 20 or more. Before that, being at the top does
     * not set lastTimeWasVisible.
     */
    var titleBlocked = true

    // Polls the scroll position on the UI thread to track whether the title area is visible
    private fun setScrollListener(rxBus: RxBus) {
        val executor = Executors.newSingleThreadScheduledExecutor()
        // Fires every 400 ms after an initial 400 ms delay on a background thread, and switches to
        // the UI thread to read scrollY. Example: scrollY 35 sets both titleBlocked and
        // lastTimeWasVisible to false, and a later scrollY of 10 sets lastTimeWasVisible back to
        // true.
        executor.scheduleAtFixedRate({
            (fragment.activity!!).runOnUiThread {
                Timber.w("Scroll Y " + layout.scrollView.scrollY)
                if (layout.scrollView.scrollY < 20 ){
                    if (!titleBlocked) {
                        if (!lastTimeWasVisible)lastTimeWasVisible = true
                    }
                } else {
                    titleBlocked = false
                    if (lastTimeWasVisible) lastTimeWasVisible = false
                }
            }
        }, 400, 400, TimeUnit.MILLISECONDS)
    }

}
