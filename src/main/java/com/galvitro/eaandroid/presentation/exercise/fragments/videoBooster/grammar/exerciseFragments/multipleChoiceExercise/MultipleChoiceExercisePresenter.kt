/*
 * Runs the grammar multiple-choice quiz by loading the current local video booster and showing its
 * sentences one at a time, indexed by step. A single action button cycles through the CHECK, NEXT
 * and GOTO states. CHECK grades the last tapped answer, and NEXT advances step. GOTO runs a
 * one-shot pipeline that saves the session score, sends it to the API, publishes the gained points
 * and calls view.openActivity. Progress goes out as ExerciseTypeEvent on RxBus. Every subscription
 * is added to the shared CompositeDisposable, which onDestroy clears.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.grammar.exerciseFragments.multipleChoiceExercise

import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.StudyApi
import com.galvitro.eaandroid.data.api.models.Answers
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
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.comprehension.adapter.ComprehensionQuizAdapter

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

import timber.log.Timber

class MultipleChoiceExercisePresenter(
    private val studyApi: StudyApi,
    private val view: MultipleChoiceExerciseView,
    private val rxSchedulers: RxSchedulers,
    private val rxBus: RxBus,
    private val compositeDisposables: CompositeDisposable,
    private val videoBoosterRepository: LocalVideoBoosterRepository,
    private val welcomeDataRepository: OfflineWelcomeDataRepository
) : ComprehensionQuizAdapter.OnAnswerClick {

    private var localGrammar = Grammar()
    private var localSentencesList: List<Sentences> = mutableListOf()
    /**
     * step is the index of the shown sentence in localSentencesList, and points is the share of
     * max_points earned by each correctly answered sentence.
     */
    private var step = 0
    private var points: Int = 0
    private var isCorrect: Boolean = false
    private var acquiredPoints: Int = 0
    private var videoBooster: LocalVideoBooster? = null
    /**
     * Stays true once the GOTO pipeline has started, so throttled but repeated clicks cannot save
     * or send the score twice.
     */
    private var isUpdateProcessStarted: Boolean = false

    /**
     * The score is reset before any button stream is subscribed. The sentence data arrives
     * asynchronously, so populateQuizData first runs when the repository emits.
     */
    fun onCreate() {
        SessionManager.videoBoosterSession.initScoreForGrammar()
        onCheckAnswerClicked()
        onWatchVideoClicked()
        getLocalVideoBoosterData()
        onSeeGrammarRulesClicked()
    }

    fun onViewCreated() {
        view.translateInterface()
    }

    private fun onCheckAnswerClicked() {
        view.actionCheckAnswerButton().throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
            .subscribe {
                checkButtonType()
            }.disposeBy(compositeDisposables)
    }

    private fun checkButtonType() {

        when {
            view.buttonState == MultipleChoiceExerciseView.State.CHECK -> {
                functionalityForCheckButton()
            }
            view.buttonState == MultipleChoiceExerciseView.State.NEXT -> {
                functionalityForNextButton()
            }
            view.buttonState == MultipleChoiceExerciseView.State.GOTO -> {
                if (!isUpdateProcessStarted) {
                    isUpdateProcessStarted = true
                    startUpdateScoreProcess()
                }
            }
        }
    }

    private fun startUpdateScoreProcess() {
        // The emitted value is only a trigger. Session update and storage run on the background
        // scheduler, the API call on the network scheduler, and the UI updates on the main thread,
        // in that order.
        Observable.just("")
            .observeOn(rxSchedulers.background())
            .doOnNext {
                SessionManager.videoBoosterSession.updateGrammarData()
               }.doOnNext {
                SessionManager.videoBoosterSession.storeCurrentSessionExercise(videoBoosterRepository)
            }.observeOn(rxSchedulers.network())
            .doOnNext {
                sendScoreToApi()
            }.observeOn(rxSchedulers.androidUI())
            .doOnNext{
                updateCurrentScoreOnUI()
            }.doOnNext {
                view.correctResponsePoints(SessionManager.videoBoosterSession.getScoreDifferenceForGrammar())
            }.doOnNext {
                view.openActivity()
            }.doOnError { t: Throwable -> Timber.w(t.localizedMessage) }
            .subscribe({}, {}).disposeBy(compositeDisposables)
    }

    private fun updateCurrentScoreOnUI() {
        rxBus.send(IncreaseScoreEvent(SessionManager.videoBoosterSession.getScoreDifferenceForGrammar()))
    }

    private fun sendScoreToApi() {
        // This is a separate subscription from the pipeline, so the pipeline continues without
        // waiting for the response; failures are only logged.
        studyApi.updateVideoBoosterScore(SessionManager.videoBoosterSession.videoBoosterScore)
            .doOnNext { response ->
                Timber.i("Score Response " + response.id)
            }
            .subscribe({}, {
                Timber.e(it)
            }).disposeBy(compositeDisposables)
    }

    private fun functionalityForCheckButton(){
        // Chooses the state the button moves to next. For example, with 3 sentences, step 1 gives
        // 2 <= 2, so NEXT follows, while step 2 gives 3 <= 2, so GOTO follows.
        if (step + 1 <= (localSentencesList.size - 1)) {
            view.changeNextValidationState()
        } else {
            view.changeGoToListenLabValidationState()
        }

        view.changeStateQuizAndStepDots()
        view.changeRecyclerItemTouchListener(true)
        // Points are added only for a correct answer. Either way, the sentence state is stored as
        // the State enum's string form.
        localSentencesList[step].state = if (isCorrect) {
            SessionManager.videoBoosterSession.addRightAnswer()
            acquiredPoints += points
            State.Correct.toString()
        } else {
            // show correct answer once the user push the wrong option
            view.showCorrectAnswer()
            State.Wrong.toString()
        }
        rxBus.send(ExerciseTypeEvent(false, step, localSentencesList))
    }

    private fun functionalityForNextButton(){
        // step must be incremented before populateQuizData, which reads localSentencesList[step].
        step++
        populateQuizData()
        view.changeRecyclerItemTouchListener(false)
        view.changeEnableButton(false)
        view.changeCheckValidationState()
        rxBus.send(ExerciseTypeEvent(true, step, localSentencesList))
    }

    private fun onWatchVideoClicked() {
        view.actionWatchVideoButton().throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS).subscribe {

        }.disposeBy(compositeDisposables)
    }

    /**
     * Only the most recently tapped answer counts at CHECK, and the tap also enables the button.
     */
    override fun onAnswerClick(item: Answers) {
        view.changeEnableButton(true)
        isCorrect = item.isCorrect
    }

    private fun getLocalVideoBoosterData() {
        videoBoosterRepository.getCurrentLocalVideoBoosterMaybe()
            .observeOn(rxSchedulers.androidUI())
            .subscribe {
                localGrammar = it.grammar
                videoBooster = it
                // Integer division, so 10 max points over 3 sentences gives 3 each and the
                // remainder is never awarded. A list with no sentences throws ArithmeticException
                // here.
                points = it.grammar.max_points / it.grammar.exercise.sentences.size
                localSentencesList = it.grammar.exercise.sentences
                populateQuizData()
            }.disposeBy(compositeDisposables)
    }

    private fun populateQuizData() {
        // Marks the shown sentence as Selected before its gaps are bound as answer options.
        localSentencesList[step].state = State.Selected.toString()
        view.initMultipleChoiceAdapter(localSentencesList[step].gaps)
        view.setQuestionValue(localSentencesList[step].text.toString())
    }

    private fun onSeeGrammarRulesClicked() {
        view.actionSeeGrammarRulesButton().throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS).subscribe {
            view.openGrammarRulesDialog(localGrammar)
        }.disposeBy(compositeDisposables)
    }

    fun onDestroy() {
        // clear() disposes every subscription added so far, including a score request still in
        // flight, while leaving the container usable.
        compositeDisposables.clear()
    }
}
