/*
 * Runs a yes/no grammar exercise in which the user judges whether each sentence is already
 * correct. onCreate subscribes to the view's button streams, and onViewCreated loads the current
 * local video booster, keeps its grammar and shows the sentence at index step. Each answer records
 * a state on that sentence, colours the buttons, and through delayed main-thread posts reveals the
 * answer and re-enables the check button. That button either advances step or, once the view is in
 * GOTO state, runs the score update chain a single time. Subscriptions share one
 * CompositeDisposable and delayed posts share one Handler, and onDestroy clears both.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.grammar.exerciseFragments.choseCorrectExercise

import android.os.Handler
import android.os.Looper

import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.application.isLinguaChinese
import com.galvitro.eaandroid.data.api.models.Grammar
import com.galvitro.eaandroid.data.api.models.Sentences
import com.galvitro.eaandroid.data.api.models.State
import com.galvitro.eaandroid.data.database.entities.LocalVideoBooster
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.models.busEvents.ExerciseTypeEvent
import com.galvitro.eaandroid.domain.models.busEvents.IncreaseScoreEvent
import com.galvitro.eaandroid.domain.repository.exercise.LocalVideoBoosterRepository
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.domain.repository.exercise.StudyRepository
import com.galvitro.eaandroid.presentation._common.extension.disposeBy

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

import timber.log.Timber

class ChoseCorrectExercisePresenter(private val studyRepo: StudyRepository,
                                    private val view: ChoseCorrectExerciseView,
                                    private val rxSchedulers: RxSchedulers,
                                    private val rxBus: RxBus,
                                    private val compositeDisposables: CompositeDisposable,
                                    private val videoBoosterRepository: LocalVideoBoosterRepository,
                                    private val welcomeDataRepository: OfflineWelcomeDataRepository) {

    /**
     * Starts as an empty Grammar and is replaced when the booster loads; its sentences list is
     * indexed by step, and each answered sentence's state is written back into it.
     */
    private var localGrammar: Grammar = Grammar()
    private var videoBooster: LocalVideoBooster? = null

    /**
     * Index of the sentence on screen; only the next button increments it, and nothing here resets
     * it.
     */
    private var step: Int = 0
    /**
     * Set true only when the chosen button matches the sentence; functionalityForNextButton resets
     * it for the next sentence.
     */
    private var isCorrect: Boolean = false
    /**
     * Never reset, so repeated GOTO clicks after the first cannot start the score chain again.
     */
    private var isUpdateProcessStarted = false
    /**
     * Bound to the main looper so the delayed reveal steps touch the view on the UI thread;
     * onDestroy removes its pending callbacks.
     */
    private val handler = Handler(Looper.getMainLooper())


    fun onCreate() {
        // The grammar score is initialised before any answer can call addRightAnswer or any score
        // difference is read.
        SessionManager.videoBoosterSession.initScoreForGrammar()

        onCheckAnswerClicked()
        onYesAnswerClicked()
        onNoAnswerClicked()
        onSeeGrammarRulesClicked()
    }

    fun onViewCreated() {
        translateInterface()
        getLocalVideoBoosterData()
    }

    /**
     * A Maybe emits at most once, so the view is populated a single time; if it completes empty,
     * no question is shown.
     */
    private fun getLocalVideoBoosterData() {
        videoBoosterRepository
                .getCurrentLocalVideoBoosterMaybe()
                .observeOn(rxSchedulers.androidUI())
                .subscribe { vb ->
                    translateInterface()

                    localGrammar = vb.grammar
                    videoBooster = vb

                    view.populateChoseCorrectExerciseView(vb.grammar.main_grammar_point.toString(), vb.grammar.example_from_video.toString())
                    populateQuestion()
                }
                .disposeBy(compositeDisposables)
    }

    private fun populateQuestion() {
        // step must be a valid index into sentences, which is why functionalityForNextButton
        // increments it before calling this.
        view.populateQuestion(localGrammar.exercise.sentences[step].text.toString())
    }

    private fun onCheckAnswerClicked() {
        // throttleFirst passes the first click, then drops further clicks for
        // BUTTON_DELAY_DURATION seconds.
        view.actionCheckAnswerButton()
                .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
                .subscribe {
                    when (view.buttonState) {
                        ChoseCorrectExerciseView.State.GOTO -> {
                            if (!isUpdateProcessStarted) {
                                isUpdateProcessStarted = true
                                startUpdateScoreProcess()
                            }
                        }
                        ChoseCorrectExerciseView.State.NEXT -> {
                            functionalityForNextButton()
                        }
                        else -> {
                        }
                    }

                }
                .disposeBy(compositeDisposables)
    }

    /**
     * Session updates and storage run on the background scheduler, the send on the network
     * scheduler, and the view work on the UI thread. doOnError logs the failure and the empty
     * error handler absorbs it, so a failure skips the remaining steps.
     */
    private fun startUpdateScoreProcess() {
        Observable.just("")
                .observeOn(rxSchedulers.background())
                .doOnNext {
                    SessionManager.videoBoosterSession.updateGrammarData()
                }
                .doOnNext {
                    SessionManager.videoBoosterSession.storeCurrentSessionExercise(videoBoosterRepository)
                }
                .observeOn(rxSchedulers.network())
                .doOnNext {
                    // sendScoreToApi subscribes on its own, so this step does not wait for the
                    // request to finish before the UI steps run.
                    sendScoreToApi()
                }
                .observeOn(rxSchedulers.androidUI())
                .doOnNext {
                    updateCurrentScoreOnUI()
                }
                .doOnNext {
                    // Reads the same score difference that updateCurrentScoreOnUI sends on the
                    // bus.
                    view.correctResponsePoints(SessionManager.videoBoosterSession.getScoreDifferenceForGrammar())
                }
                .doOnNext {
                    view.openActivity()
                }
                .doOnError {
                    Timber.w(it.localizedMessage)
                }
                .subscribe({}, {})
                .disposeBy(compositeDisposables)
    }

    private fun updateCurrentScoreOnUI() {
        rxBus.send(IncreaseScoreEvent(SessionManager.videoBoosterSession.getScoreDifferenceForGrammar()))
    }

    /**
     * The request is fire-and-forget; errors are logged and absorbed, and the disposable lets
     * onDestroy cancel it.
     */
    private fun sendScoreToApi() {
        studyRepo.updateVBScore(SessionManager.videoBoosterSession.videoBoosterScore)
                .doOnError {
                    Timber.e(it)
                }
                .subscribe({}, {})
                .disposeBy(compositeDisposables)
    }

    private fun functionalityForNextButton() {
        // step moves forward before the bus event and the question refresh, so both use the new
        // sentence.
        step++
        isCorrect = false
        view.changeEnableButton(false)
        rxBus.send(ExerciseTypeEvent(true, step, localGrammar.exercise.sentences))
        populateQuestion()

        view.defaultButtonsColor()
        view.changeStateAnswerBodyContainer(true)
        view.changeStateQuestionContainer(false)
    }

    private fun onYesAnswerClicked() {
        view.actionYesAnswerButton()
                .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
                .subscribe({
                    logicallyForResponseButtons(true)
                }
                ) {
                    Timber.e("Error on checking asnwer : " + it.localizedMessage)
                }
                .disposeBy(compositeDisposables)
    }

    private fun onNoAnswerClicked() {
        view.actionNoAnswerButton()
                .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
                .subscribe({
                    logicallyForResponseButtons(false)
                }
                ) {
                    Timber.e("Error on checking asnwer : " + it.localizedMessage)
                }
                .disposeBy(compositeDisposables)
    }

    private fun logicallyForResponseButtons(isYesSelected: Boolean) {

        // An empty corrected_version means the sentence is already correct, so Yes is the right
        // answer; otherwise No is. A wrong pick colours the chosen button false, then 500 ms later
        // colours the right one true.
        if (localGrammar.exercise.sentences[step].corrected_version.toString().isEmpty()) {
            if (isYesSelected) {
                view.changeColorForYesButton(true)
                isCorrect = true
            } else {
                if (!isYesSelected) {
                    view.changeColorForNoButton(false)

                    handler.postDelayed({
                        view.changeColorForYesButton(true)
                    }, 500)
                }
            }

        } else {
            if (isYesSelected) {
                view.changeColorForYesButton(false)

                handler.postDelayed({
                    view.changeColorForNoButton(true)
                }, 500)

            } else {
                if (!isYesSelected) {
                    isCorrect = true
                    view.changeColorForNoButton(true)
                }
            }

        }
        // Example: corrected_version is empty and the user taps No, so isCorrect stays false, the
        // state becomes Wrong and addRightAnswer is not called.
        localGrammar.exercise.sentences[step].state = if (isCorrect) {
            SessionManager.videoBoosterSession.addRightAnswer()
            State.Correct.toString()
        } else
            State.Wrong.toString()


        // At 1000 ms the answer is revealed, using the Chinese layout when the session language
        // requires it.
        handler.postDelayed({

            if (SessionManager.isLinguaChinese())
                view.populateAnswersViewZh(localGrammar.exercise.sentences[step])
            else
                view.populateAnswersView(localGrammar.exercise.sentences[step])
            view.changeStateQuestionContainer(true)
        }, 1000)

        // At 1500 ms the check button is re-enabled; with 5 sentences, step 4 is the last, so the
        // view switches to validation.
        handler.postDelayed({
            rxBus.send(ExerciseTypeEvent(false, step, localGrammar.exercise.sentences))
            view.changeStateAnswerBodyContainer(false)
            view.changeEnableButton(true)

            if (step == localGrammar.exercise.sentences.size - 1) {
                view.changeGoToValidationState()
            }
        }, 1500)

    }

    private fun onSeeGrammarRulesClicked() {
        view.actionSeeGrammarRulesButton()
                .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
                .subscribe {
                    // Passes the whole loaded grammar, so before loading completes the dialog
                    // receives the empty default.
                    view.openGrammarRulesDialog(localGrammar)
                }
                .disposeBy(compositeDisposables)
    }

    private fun translateInterface() {
        view.translateInterface()
    }

    fun onDestroy() {
        // clear disposes all subscriptions but leaves the container reusable; the null token
        // removes every pending post so no delayed view call runs after destroy.
        compositeDisposables.clear()
        handler.removeCallbacksAndMessages(null)
    }
}
