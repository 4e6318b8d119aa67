/*
 * Presenter for the connection exercise, which matches sentences to their correct connections.
 * onCreate loads the stored video booster, gives the view a shuffled list plus the source order,
 * and subscribes to button and item-click streams held in one CompositeDisposable. A check press
 * in state NEXT grades the sentences and broadcasts them. In state GOTO it counts right answers,
 * stores the session, sends the score and calls view.openActivity.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.grammar.exerciseFragments.makeConnectionExercise

import android.os.Handler
import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.StudyApi
import com.galvitro.eaandroid.data.api.models.Dialogues
import com.galvitro.eaandroid.data.api.models.Grammar
import com.galvitro.eaandroid.data.api.models.State
import com.galvitro.eaandroid.data.database.entities.LocalVideoBooster
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.models.busEvents.ExerciseTypeEvent
import com.galvitro.eaandroid.domain.models.busEvents.IncreaseScoreEvent
import com.galvitro.eaandroid.domain.repository.exercise.LocalVideoBoosterRepository
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import com.galvitro.eaandroid.presentation._common.extension.shuffleTotalRandomWithCheck
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import timber.log.Timber

class ConnectionExercisePresenter(
        private val studyApi: StudyApi,
        private val view: ConnectionExerciseView,
        private val rxSchedulers: RxSchedulers,
        private val rxBus: RxBus,
        private val compositeDisposables: CompositeDisposable,
        private val videoBoosterRepository: LocalVideoBoosterRepository,
        private val welcomeDataRepository: OfflineWelcomeDataRepository
) {
    /**
     * Holds an empty Grammar until the stored video booster arrives, so a rules dialog opened
     * earlier shows this default; changeDotsStepStatus writes sentence states into it.
     */
    private var localGrammar: Grammar = Grammar()

    private var videoBooster: LocalVideoBooster? = null
    /**
     * Guards the GOTO branch so the score chain runs at most once; nothing here resets it.
     */
    private var isUpdateProcessStarted = false

    fun onCreate() {
        SessionManager.videoBoosterSession.initScoreForGrammar()

        getLocalVideoBoosterData()
        onCheckAnswerClicked()
        onClickItem()
        onSeeGrammarRulesClicked()
    }

    fun onViewCreated() {
        translateInterface()
    }

    fun onDestroy() {
        compositeDisposables.clear()
    }

    private fun getLocalVideoBoosterData() {
        // This is a Maybe: if no current video booster is stored, nothing is emitted, so no
        // adapter is set and the button is left as it was.
        videoBoosterRepository.getCurrentLocalVideoBoosterMaybe()
                .observeOn(rxSchedulers.androidUI())
                .subscribe {
                    localGrammar = it.grammar
                    videoBooster = it

                    // Each sentence becomes a pair of its text and its correct connection, kept in
                    // source order.
                    val dialogsSet = it.grammar.exercise.sentences
                            .map { Dialogues(
                                    firstCue = it.text,
                                    secondCue = it.correct_connection
                            ) }
                            .toMutableList()

                    // The user sees the shuffled copy, while dialogsSet keeps the source order as
                    // the answer key; item clicks report back through onClickSubject.
                    view.initConnectionAdapter(
                            sentences = dialogsSet.shuffleTotalRandomWithCheck().toMutableList(),
                            correctOrder = dialogsSet,
                            notifySubject = onClickSubject
                    )
                    // The check button starts disabled until onClickSubject emits a value that
                    // enables it.
                    view.changeEnableButton(false)
                }
                .disposeBy(compositeDisposables)
    }

    private fun onCheckAnswerClicked() {
        view.actionCheckAnswerButton()
                .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
                .observeOn(rxSchedulers.androidUI())
                .doOnNext {
                    Timber.w("Click")
                    when (view.buttonState) {
                        ConnectionExerciseView.State.NEXT -> {
                            view.checkAnswer(localGrammar.exercise.sentences.toMutableList())
                            view.scrollViewToBottom()
                            changeDotsStepStatus()
                        }
                        ConnectionExerciseView.State.GOTO -> {
                            if (!isUpdateProcessStarted) {
                                isUpdateProcessStarted = true
                                startUpdateScoreProcess()
                            }
                        }
                        else -> {
                        }
                    }
                }
                .subscribe({ }, { Timber.w("onCheckAnswerClicked Error:" + it.localizedMessage) })
                .disposeBy(compositeDisposables)
    }

    private fun startUpdateScoreProcess() {
        // A single dummy emission drives the steps in order: session updates on the background
        // scheduler, the score request on the network scheduler, then UI updates.
        Observable.just("")
            .observeOn(rxSchedulers.background())
            .doOnNext {
                SessionManager.videoBoosterSession.let {
                    // Counts the phrases the view marks correct; for example, 3 correct out of 5
                    // adds 3.
                    it.addAllRightAnswers(view.getListOfPositionsPhrases().filter { it.isCorrect }.size)
                }
            }
            .doOnNext { SessionManager.videoBoosterSession.updateGrammarData() }
            .doOnNext { SessionManager.videoBoosterSession.storeCurrentSessionExercise(videoBoosterRepository) }
            .observeOn(rxSchedulers.network())
            .doOnNext { sendScoreToApi() }
            .observeOn(rxSchedulers.androidUI())
            .doOnNext { updateCurrentScoreOnUI() }
            .doOnNext { view.correctResponsePoints( SessionManager.videoBoosterSession.getScoreDifferenceForGrammar() ) }
            .doOnNext { view.openActivity() }
            .doOnError { Timber.w(it.localizedMessage) }
            .subscribe({},{})
            .disposeBy(compositeDisposables)
    }
    private fun updateCurrentScoreOnUI() {
        // Sends the grammar score difference, the same value shown by correctResponsePoints, as
        // the new score.
        rxBus.send(IncreaseScoreEvent(
            newScore = SessionManager.videoBoosterSession.getScoreDifferenceForGrammar()
        ))
    }
    /**
     * Initialised when the presenter is built, so it exists before onCreate passes it to the
     * adapter and subscribes to it.
     */
    val onClickSubject: PublishSubject<Boolean> = PublishSubject.create<Boolean>()

    private fun onClickItem() {
        onClickSubject
            .observeOn(rxSchedulers.androidUI())
            .subscribe({
                // Enables or disables the check button with the emitted flag after 300 ms.
                Handler().postDelayed({
                    view.changeEnableButton(it)
                }, 300)
            }).disposeBy(compositeDisposables)
    }

    private fun sendScoreToApi() {
        // The request is subscribed on its own, so its errors are only logged and never reach the
        // score chain.
        studyApi.updateVideoBoosterScore(
                videoBoosterScore = SessionManager.videoBoosterSession.videoBoosterScore
        )
                .doOnError { Timber.w(it) }
                .subscribe({},{})
                .disposeBy(compositeDisposables)
    }

    private fun changeDotsStepStatus() {
        // Each phrase id is used as an index into sentences, so ids must lie within that list; map
        // is used only for its side effect.
        view.getListOfPositionsPhrases().map {
            localGrammar.exercise.sentences[it.id].state = if(it.isCorrect) State.Correct.toString() else State.Wrong.toString()
        }
        rxBus.send(ExerciseTypeEvent (
                isNext = false,
                step = 0,
                sentences = localGrammar.exercise.sentences
        ))
        view.changeRecyclerItemTouchListener(true)
        // The view switches to its go-to validation state only after 2000 ms.
        Handler().postDelayed({
            view.changeGoToValidationState()
        }, 2000)
    }

    private fun translateInterface() {
        view.translateInterface()
    }

    private fun onSeeGrammarRulesClicked() {
        // Throttled like the check button; the dialog gets whatever localGrammar holds at that
        // moment.
        view.actionSeeGrammarRulesButton()
                .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
                .subscribe { view.openGrammarRulesDialog(localGrammar) }
                .disposeBy(compositeDisposables)
    }
}
