/*
 * Runs a gap-fill grammar exercise. It loads the current video booster from local storage, builds
 * each sentence's word list and answer pool for the view, and reacts to one action button whose
 * meaning comes from the view's button state. A check marks the current sentence Correct or Wrong,
 * Next moves to the following sentence and rebuilds it, and the final state runs the score
 * pipeline. Every subscription goes into the shared CompositeDisposable, so onCreate must run
 * before any interaction, and onDestroy clears all streams.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.grammar.exerciseFragments.gapExercise

import android.os.Handler
import android.os.Looper

import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.StudyApi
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

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import timber.log.Timber

class GapExercisePresenter(private val studyApi: StudyApi,
                           private val view: GapExerciseView,
                           private val rxSchedulers: RxSchedulers,
                           private val rxBus: RxBus,
                           private val compositeDisposables: CompositeDisposable,
                           private val videoBoosterRepository: LocalVideoBoosterRepository,
                           private val welcomeDataRepository: OfflineWelcomeDataRepository) {

    /**
     * Grammar of the loaded booster; step indexes its exercise sentences and is not bounds-checked
     * before use.
     */
    private var localGrammar: Grammar = Grammar()
    private var step: Int = 0
    private var isFirst: Boolean = false
    private var videoBooster: LocalVideoBooster? = null

    /**
     * Handed to both view adapters; each emission makes the view re-evaluate whether the validate
     * button should show.
     */
    private var notifySubject: PublishSubject<Boolean> = PublishSubject.create()
    /**
     * Keeps the GOTO branch from starting the score pipeline more than once after the throttle
     * window reopens.
     */
    private var isUpdateProcessStarted: Boolean = false

    fun onCreate() {
        // Runs before loading so the grammar score exists before any check can call
        // addRightAnswer.
        SessionManager.videoBoosterSession.initScoreForGrammar()
        getLocalVideoBoosterData()

        onCheckAnswerClicked()
        onSeeGrammarRulesClicked()
        onNotifySubject()
    }

    fun onViewCreated() {
        view.translateInterface()
    }

    fun onDestroy() {
        compositeDisposables.clear()
    }

    private fun getLocalVideoBoosterData() {
        // If this Maybe completes empty, no quiz is built, and no error consumer is supplied.
        videoBoosterRepository.getCurrentLocalVideoBoosterMaybe()
                .observeOn(rxSchedulers.androidUI())
                .subscribe({
                    localGrammar = it.grammar
                    videoBooster = it
                    view.addSpaceAnswersWordPoolAdapter()
                    populateQuizData()

                })
                .disposeBy(compositeDisposables)
    }

    private fun populateQuizData() {
        // Correct answers are placed first in the word pool
        val gaps = localGrammar.exercise.sentences[step].gaps
                .sortedBy { !(it.isCorrect) }
                .map { it.text as String }
        // The same list instance goes to both iniGaps and initAnswersAdapter.
        val gapList = gaps.toMutableList()

        // Each gap marker becomes its own word so the view can place a drop slot there
        val sentences = localGrammar.exercise.sentences[step].text
        // For "I [GAP] happy" the replace gives "I [gap]  happy", and the split yields "I",
        // "[gap]", "" and "happy", so an empty word follows each marker.
        val sentencesQuiz = sentences.toString().replace("[GAP]", "[gap] ").split(" ")
        val answers = sentencesQuiz.toMutableList()


        // The sentence is marked Selected before the view renders it, so listeners to later events
        // see it as active.
        localGrammar.exercise.sentences[step].state = State.Selected.toString()

        view.iniGaps(answers, gapList, notifySubject)
        view.initAnswersAdapter(gapList, notifySubject)
        view.bondAdapters()
    }

    private fun onCheckAnswerClicked() {
        view.actionCheckAnswerButton()
                .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
                .subscribe {

                    when (view.buttonState) {
                        GapExerciseView.State.CHECK -> checkButtonFunctionality()
                        GapExerciseView.State.NEXT -> nextButtonFunctionality()
                        GapExerciseView.State.GOTO -> {
                            if (!isUpdateProcessStarted) {
                                isUpdateProcessStarted = true
                                startUpdateScoreProcess()
                            }
                        }
                    }

                }.disposeBy(compositeDisposables)
    }

    /**
     * Storage steps run on the background scheduler and the API call on the network scheduler,
     * then UI steps run on the main thread. Errors are logged by doOnError and absorbed by the
     * empty error consumer.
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
                    sendScoreToApi()
                }
                .observeOn(rxSchedulers.androidUI())
                .doOnNext {
                    updateCurrentScoreOnUI()
                }
                .doOnNext {
                    view.correctResponsePoints(SessionManager.videoBoosterSession.getScoreDifferenceForGrammar())
                }
                .doOnNext {
                    view.openActivity()
                }
                .doOnError {
                    Timber.w(it.localizedMessage)
                }
                .subscribe({

                }, {

                })
                .disposeBy(compositeDisposables)
    }

    private fun updateCurrentScoreOnUI() {
        rxBus.send(IncreaseScoreEvent(SessionManager.videoBoosterSession.getScoreDifferenceForGrammar()))
    }

    private fun sendScoreToApi() {
        // Subscribed on its own, so the UI steps that follow do not wait for this response, which
        // is only logged.
        studyApi.updateVideoBoosterScore(SessionManager.videoBoosterSession.videoBoosterScore)
                .subscribe({
                    Timber.w("Score Response " + it.id)
                }, {
                    Timber.e(it)
                }).disposeBy(compositeDisposables)
    }

    private fun checkButtonFunctionality() {
        // With three sentences, step 2 gives 3 > 2 and switches to GOTO, while step 1 gives 2 > 2,
        // false, and switches to NEXT.
        if (step + 1 > localGrammar.exercise.sentences.size - 1) {
            view.changeGoToValidationState()
        } else {
            view.changeNextValidationState()
        }

        val isAnswerCorrect = view.checkAnswer()

        if (!isAnswerCorrect) {
            // A wrong answer reveals the correct one after 500 ms on the main looper, outside the
            // composite disposable.
            Handler(Looper.getMainLooper()).postDelayed({
                view.showCorrectAnswer()
            }, 500)
        }
        localGrammar.exercise.sentences[step].state =
                (if (isAnswerCorrect) {
                    SessionManager.videoBoosterSession.addRightAnswer()
                    State.Correct
                } else {
                    State.Wrong
                }).toString()


        // False marks a check event, true a move to the next sentence; the full sentence list
        // carries every state.
        rxBus.send(ExerciseTypeEvent(false, step, localGrammar.exercise.sentences))
    }

    private fun nextButtonFunctionality() {
        // Step is raised before populateQuizData so the rebuild reads the next sentence, and the
        // button returns to CHECK.
        step++
        isFirst = false
        populateQuizData()
        view.changeEnableButton(false)
        view.changeCheckValidationState()
        rxBus.send(ExerciseTypeEvent(true, step, localGrammar.exercise.sentences))
    }

    private fun onNotifySubject() {
        notifySubject
                .doOnNext { view.checkIfShowValidateButton() }
                .subscribe()
                .disposeBy(compositeDisposables)
    }

    private fun onSeeGrammarRulesClicked() {
        view.actionSeeGrammarRulesButton()
                .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
                .subscribe {
                    // The dialog receives the whole grammar object, not only the current sentence.
                    view.openGrammarRulesDialog(localGrammar)
                }
                .disposeBy(compositeDisposables)
    }


}
