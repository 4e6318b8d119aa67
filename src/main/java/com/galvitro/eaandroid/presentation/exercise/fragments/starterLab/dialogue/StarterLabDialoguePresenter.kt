/*
 * Runs a dialogue-matching exercise. It loads the stored starter booster, gives the view a
 * shuffled list and an unshuffled list of cue pairs, and reacts to view events through Rx
 * subscriptions that all share one CompositeDisposable. onCreate must run first to set up those
 * subscriptions, and onDestroy clears them. Only the first check scores: its points go into the
 * shared session. A correct answer switches the button to go-to mode and starts, at most once, a
 * chain that updates the session score. When the session reports a positive difference, that chain
 * saves the booster, sends the score and shows the gain.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.starterLab.dialogue

import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.models.Dialogue
import com.galvitro.eaandroid.data.api.models.Dialogues
import com.galvitro.eaandroid.data.database.entities.LocalStarterBooster
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.models.busEvents.IncreaseScoreEvent
import com.galvitro.eaandroid.domain.repository.exercise.LocalStarterLabRepository
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.domain.repository.exercise.StudyRepository
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import com.galvitro.eaandroid.presentation._common.extension.shuffleTotalRandomWithCheck

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import timber.log.Timber

class StarterLabDialoguePresenter(
    private val studyRepo: StudyRepository,
    private val rxBus: RxBus,
    private val view: StarterLabDialogueView,
    private val rxSchedulers: RxSchedulers,
    private val compositeDisposables: CompositeDisposable,
    private val starterLabRepository: LocalStarterLabRepository,
    private val welcomeDataRepository: OfflineWelcomeDataRepository
) {

    fun onCreate() {
        with(SessionManager.starterLabBoosterSession) {
            // The session's dialogue score is initialised before any subscription exists that
            // could reach addScore through handleCheck.
            initScoreForDialogue()
        }
        onClickItem()
        getLocalVideoBoosterData()
        onCheckAnswerClicked()
        onNotifySubject()
        onToggleInstructionsClicked()
    }

    /**
     * emits whether the check button should be enabled
     */
    val notifySubject = PublishSubject.create<Boolean>()

    /**
     * Any item tap re-enables the check button, and the emitted value is ignored.
     */
    private fun onClickItem() {
        val subscription = onClickSubject.observeOn(rxSchedulers.androidUI())
            .subscribe { view.changeEnableButton(true) }
        subscription.disposeBy(compositeDisposables)
    }

    /**
     * Because this is a PublishSubject, taps emitted before onCreate subscribes are not replayed.
     */
    val onClickSubject = PublishSubject.create<Any>()

    private var starterLab: LocalStarterBooster? = null
    /**
     * A Maybe emits at most one booster; if it completes empty, the subscriber never runs and the
     * adapter is never set up.
     */
    private fun getLocalVideoBoosterData() {
        starterLabRepository.getCurrentLocalStarterBoosterMaybe()
            .observeOn(rxSchedulers.androidUI())
            .subscribe { local ->
                starterLab = local
                // This list is indexed by the number of correct answers in getTotalPoints.
                pointsList = local.dialogue.points_per_correct_answer
                localGrammar = local.dialogue
                view.populateGrammarView(localGrammar)
                view.onCreate(local.dialogue.dialogue)
                // The copies keep only the two cues; default keeps the stored order and is passed
                // beside its shuffled copy.
                val default = localGrammar.dialogue.map {
                    Dialogues(
                        firstCue = it.firstCue,
                        secondCue = it.secondCue
                    )
                }.toMutableList()

                val shuffle =
                    default.shuffleTotalRandomWithCheck().toMutableList()

                // notifySubject goes to the adapter, and onNotifySubject turns its emissions into
                // the button's enabled state.
                view.initConnectionAdapter(
                    shuffle, default, notifySubject
                )

            }.disposeBy(compositeDisposables)
    }

    private var localGrammar: Dialogue = Dialogue()

    private var pointsList: List<Int> = arrayListOf()

    private fun onToggleInstructionsClicked() {
        // throttleFirst passes the first tap and drops later ones for 300 ms, so a double tap
        // toggles only once; errors are swallowed by the empty handler.
        val subscribe = view.actionShowInstructionsButton()
            .throttleFirst(300, TimeUnit.MILLISECONDS)
            .observeOn(rxSchedulers.androidUI())
            .doOnNext { view.toggleInstructions() }
            .subscribe({}, {})
        subscribe.disposeBy(compositeDisposables)
    }

    private fun onCheckAnswerClicked() {
        // Taps within BUTTON_DELAY_DURATION seconds of an accepted tap are dropped.
        val subscribe = view.actionCheckAnswerButton()
            .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
            .observeOn(rxSchedulers.androidUI())
            .subscribe {
                // The same button either validates (CHECK) or moves on (GOTO) with the score
                // gained on this dialogue; any other state does nothing.
                when (view.buttonState) {
                    StarterLabDialogueView.State.CHECK -> {
                        handleCheck()
                    }
                    StarterLabDialogueView.State.GOTO -> {
                        view.openBuildingSentencesScreen(
                            SessionManager.starterLabBoosterSession.getScoreDifferenceForDialogue()
                        )
                    }
                    else -> {
                    }
                }
            }
        subscribe.disposeBy(compositeDisposables)
    }

    /**
     * These flags make sure that points are added once and the update chain starts once, however
     * often check is pressed.
     */
    private var isFirstTry = true
    private var acquiredPoints = 0
    private var isUpdateProcessStarted = false
    private fun handleCheck() {
        if (isFirstTry) {
            isFirstTry = false
            // Only the first check counts: with 2 correct answers on the first try, pointsList[2]
            // is added, even if a later try gets everything right.
            acquiredPoints = getTotalPoints()
            SessionManager.starterLabBoosterSession.addScore(acquiredPoints)
        }
        // A wrong answer disables the button until an item tap or a notifySubject emission
        // re-enables it.
        if (view.isAnswerCorrect()) {
            view.changeGoToValidationState()
            if (!isUpdateProcessStarted) {
                isUpdateProcessStarted = true
                startUpdateScoreProcess()
            }
        } else view.changeEnableButton(false)
    }

    private fun startUpdateScoreProcess() {
        // A single dummy item carries the work across schedulers: the session update runs on
        // background, then the save, then the network send, then the UI update.
        Observable.just("")
            .observeOn(rxSchedulers.background())
            .doOnNext {
                SessionManager.starterLabBoosterSession.updateDialogueScore()
            }
            .doOnNext { }
            .filter { SessionManager.starterLabBoosterSession.getScoreDifferenceForDialogue() > 0 }
            .doOnNext {
                // This step is reached only on a positive difference; otherwise the chain
                // completes without saving, sending or showing points.
                starterLabRepository.saveOfflineStarterBoosterData(SessionManager.starterLabBoosterSession.localStarterBooster)
            }
            .observeOn(rxSchedulers.network())
            .doOnNext { sendScoreToApi() }
            .observeOn(rxSchedulers.androidUI())
            .doOnNext { updateCurrentScoreOnUI() }
            .doOnError {
                Timber.w(" SL score update error")
                Timber.w(it.localizedMessage)
            }
            .subscribe({}, {})
            .disposeBy(compositeDisposables)
    }

    private fun updateCurrentScoreOnUI() {
        val scoreDifference = SessionManager.starterLabBoosterSession.getScoreDifferenceForDialogue()
        // A zero difference means nothing was gained, so no event is sent and no points are shown.
        if (scoreDifference == 0) return
        /**
         * Send event to current UI Score .
         */
        rxBus.send(IncreaseScoreEvent(scoreDifference))


        view.correctResponsePoints(scoreDifference)
    }

    private fun sendScoreToApi() {
        // This call is subscribed apart from the outer chain and its disposable; on API failure
        // the score is written through updateStarterLabBoosterScore and the error is logged.
        studyRepo.updateSLBoosterScore(SessionManager.starterLabBoosterSession.starterLabBoosterScore)
            .doOnError {
                starterLabRepository.updateStarterLabBoosterScore(SessionManager.starterLabBoosterSession.starterLabBoosterScore)
            }
            .subscribe({}, {
                Timber.e(it)
            })
    }

    /**
     * Counts 1, 2 and 4 index pointsList directly, so those indexes must exist when those counts
     * occur; counts 0 and 3 give 0.
     */
    private fun getTotalPoints(): Int = when (view.getNumberOfCorrectAnswers()) {
        1 -> pointsList[1]
        2 -> pointsList[2]
        4 -> pointsList[4]
        else -> 0
    }

    fun onDestroy() {
        // clear disposes every subscription but leaves the container usable for new ones.
        compositeDisposables.clear()
    }

    fun onViewCreated() {
        translateInterface()
    }

    private fun translateInterface() {
        view.translateInterface()
    }

    /**
     * Each boolean from the adapter sets the button's enabled state on the UI thread.
     */
    private fun onNotifySubject() {
        val subscribe = notifySubject.observeOn(rxSchedulers.androidUI())
            .doOnNext {
                view.changeEnableButton(it)
            }
            .subscribe({}, {})
        subscribe.disposeBy(compositeDisposables)
    }
}
