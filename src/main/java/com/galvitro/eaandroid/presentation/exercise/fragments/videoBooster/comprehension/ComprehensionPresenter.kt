/*
 * Runs a video-booster comprehension quiz screen: it loads the current local video booster, shows
 * one quiz question at a time and reacts to answer taps and throttled button clicks from the view.
 * onCreate wires the click subscriptions and starts the data load. onAnswerClick records whether
 * the tapped answer is correct, and checkButtonState lets CheckAnswerButtonManager pick the check,
 * next or go-to-listening-lab behaviour. The fields step, isCorrect and localQuizList carry the
 * quiz progress between these calls. Checking the last question stores the session score and, if
 * it rose, sends it to the API and shows it; every subscription is cleared in onDestroy.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.comprehension

import android.view.View

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.application.isLinguaChinese
import com.galvitro.eaandroid.data.api.StudyApi
import com.galvitro.eaandroid.data.api.models.Answers
import com.galvitro.eaandroid.data.api.models.Quiz
import com.galvitro.eaandroid.data.api.models.State
import com.galvitro.eaandroid.data.api.models.Video
import com.galvitro.eaandroid.data.database.entities.LocalVideoBooster
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.models.busEvents.IncreaseScoreEvent
import com.galvitro.eaandroid.domain.repository.exercise.LocalVideoBoosterRepository
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import com.galvitro.eaandroid.presentation._common.extension.shuffleWithCheck
import com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.comprehension.adapter.ComprehensionQuizAdapter
import com.galvitro.eaandroid.utils.views.CheckAnswerButtonManager

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

import timber.log.Timber

/**
 * Implements OnAnswerClick so the quiz adapter reports each tapped answer back here.
 */
class ComprehensionPresenter(
    private val studyApi: StudyApi,
    private val view: ComprehensionView,
    private val rxSchedulers: RxSchedulers,
    private val rxBus: RxBus,
    private val compositeDisposables: CompositeDisposable,
    private val videoBoosterRepository: LocalVideoBoosterRepository,
    private val welcomeDataRepository: OfflineWelcomeDataRepository
) : ComprehensionQuizAdapter.OnAnswerClick {

    private var videoBooster: LocalVideoBooster? = null
    private var localQuizList: List<Quiz> = listOf()
    private var localVideoData: Video = Video()

    /**
     * Its current state decides which of the three callbacks in checkButtonState runs.
     */
    private var checkManager = CheckAnswerButtonManager()

    /**
     * Index of the current quiz in localQuizList; it starts at 0 and only
     * functionalityForNextButton moves it forward.
     */
    private var step: Int = 0
    private var isCorrect: Boolean = false
    private var points = 0

    /**
     * Makes the score update run once and stops a later data emission from repopulating the quiz
     * after the final check.
     */
    private var isUpdateProcessStarted = false

    /**
     * initCheckManager must run before the click subscriptions, whose callbacks drive
     * checkManager; the comprehension score is reset before any answer can be counted.
     */
    fun onCreate() {
        initCheckManager()
        SessionManager.videoBoosterSession.initScoreForComprehension()
        onCheckAnswerClicked()
        onWatchVideoClicked()
        onShowInstructionsClicked()
        getLocalVideoBoosterData()
    }

    private fun initCheckManager() = with(checkManager) {
        // Needs view.layout to be already inflated and to contain bottomBtnLayout.
        initWithLayout(view.layout.findViewById<View>(R.id.bottomBtnLayout))
    }

    fun onViewCreated() {
        view.translateInterface()
    }

    private fun onCheckAnswerClicked() {
        // throttleFirst ignores further taps for BUTTON_DELAY_DURATION seconds, so a double tap
        // cannot both check and advance.
        view.actionCheckAnswerButton()
            .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
            .subscribe {
                checkButtonState()
            }.disposeBy(compositeDisposables)
    }

    // Callbacks for the check, next and go-to-listening-lab button states
    private fun checkButtonState() {
        checkManager.verifyStateType({
            functionalityForCheckButton()
            // Fires on the last question: with 3 quizzes, checking at step 2 starts the score
            // update, and the flag keeps repeated checks from starting it again.
            if (step == localQuizList.size - 1 && !isUpdateProcessStarted) {
                isUpdateProcessStarted = true
                startUpdateScoreProcess()
            }
        }, {
            functionalityForNextButton()
        }, {
            view.openListeningLabView()
        })
    }

    private fun startUpdateScoreProcess() {
        // The single emission lets the work hop from background to network to UI schedulers. The
        // filter ends the chain when the score difference is not positive, so nothing is sent or
        // shown. The empty error handler swallows failures after they are logged.
        Observable.just("")
            .observeOn(rxSchedulers.background())
            .doOnNext { SessionManager.videoBoosterSession.updateComprehensionData() }
            .doOnNext { SessionManager.videoBoosterSession.storeCurrentSessionExercise(videoBoosterRepository) }
            .filter { SessionManager.videoBoosterSession.getScoreDifferenceForComprehension() > 0 }
            .observeOn(rxSchedulers.network())
            .doOnNext { sendScoreToApi() }
            .observeOn(rxSchedulers.androidUI())
            .doOnNext { updateCurrentScoreOnUI() }
            .doOnNext { checkManager.showPoints(SessionManager.videoBoosterSession.getScoreDifferenceForComprehension()) }
            .doOnError { Timber.w(it.localizedMessage) }
            .subscribe({}, {})
            .disposeBy(compositeDisposables)
    }

    private fun updateCurrentScoreOnUI() {
        rxBus.send(
            IncreaseScoreEvent(
                SessionManager.videoBoosterSession.getScoreDifferenceForComprehension()
            )
        )
    }

    /**
     * Subscribes on its own, so the UI steps that follow in startUpdateScoreProcess do not wait
     * for the response.
     */
    private fun sendScoreToApi() {
        studyApi.updateVideoBoosterScore(SessionManager.videoBoosterSession.videoBoosterScore)
            .doOnNext { response -> Timber.w("Score Response ${response.id}") }
            .doOnError { Timber.w(it.localizedMessage) }
            .subscribe({}, {})
            .disposeBy(compositeDisposables)
    }

    /**
     * With 3 quizzes, steps 0 and 1 switch to Next and step 2 switches to the listening-lab text.
     * isCorrect comes from the most recent answer tap, and only a correct answer is added to the
     * session.
     */
    private fun functionalityForCheckButton() {
        if (step + 1 <= localQuizList.size - 1) {
            checkManager.setNext()
        } else {
            checkManager.setStateToGotoWithText(SessionManager.strings.goToListeningLab)
        }
        view.changeStateQuizAndStepDots(step)
        view.changeRecyclerItemTouchListener(true)
        localQuizList[step].state = if (isCorrect) {
            SessionManager.videoBoosterSession.addRightAnswer()
            State.Correct.toString()
        } else {
            view.showCorrectAnswer()
            State.Wrong.toString()
        }
    }

    private fun functionalityForNextButton() {
        // The step is advanced before populateQuizData so that it renders the new question. The
        // button stays hidden until an answer is tapped again.
        step++
        populateQuizData()
        view.changeRecyclerItemTouchListener(false)
        checkManager.hideButton()
        view.setBottomFrameLayoutVisibility(false)
        checkManager.setCheckAnswer()
    }

    private fun onWatchVideoClicked() {
        view.actionWatchVideoButton()
            .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
            .subscribe {
                view.openVideoDialog(localVideoData)
            }.disposeBy(compositeDisposables)
    }

    private fun onShowInstructionsClicked() {
        view.actionShowInstructionsButton()
            .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
            .subscribe {
                view.changeVisibilityDescriptionAndInstructions()
            }.disposeBy(compositeDisposables)
    }

    /**
     * Each tap overwrites isCorrect, so the last answer chosen before checking is the one judged.
     */
    override fun onAnswerClick(item: Answers) {
        checkManager.showButton()
        view.setBottomFrameLayoutVisibility(true)
        isCorrect = item.isCorrect
    }

    private fun getLocalVideoBoosterData() {
        // Each emission replaces the quiz list and video. Once the score update has started, the
        // question view is left as it is.
        videoBoosterRepository.getCurrentLocalVideoBooster()
            .observeOn(rxSchedulers.androidUI())
            .subscribe {
                videoBooster = it
                view.populateComprehensionView(it.comprehension)
                points = it.comprehension.points_per_correct_answer[0]
                localQuizList = it.comprehension.quizzes
                localVideoData = it.video
                if (!isUpdateProcessStarted) {
                    populateQuizData()
                }
            }.disposeBy(compositeDisposables)
    }

    /**
     * The current quiz is marked Selected before the dots adapter is built from the list. Answers
     * are reshuffled each time a question is shown.
     */
    private fun populateQuizData() {
        localQuizList[step].state = State.Selected.toString()
        view.initStepsDotsAdapter(localQuizList)
        view.initComprehensionAdapter(localQuizList[step].answers.shuffleWithCheck().toMutableList())
        // The Chinese path passes the question value itself, while the other path passes its
        // string form.
        if (SessionManager.isLinguaChinese()) {
            view.setQuestionValueChinese(
                localQuizList[step].question
            )
        } else {
            view.setQuestionValue(
                localQuizList[step].question.toString()
            )
        }
    }

    fun onDestroy() {
        // clear disposes every subscription but leaves the container reusable.
        compositeDisposables.clear()
    }

}
