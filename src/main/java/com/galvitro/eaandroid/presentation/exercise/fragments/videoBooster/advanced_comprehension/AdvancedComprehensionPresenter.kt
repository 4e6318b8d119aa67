/*
 * Runs an advanced comprehension quiz: it wires the view's button streams, loads the current local
 * video booster, and steps through its quizzes one question at a time, with step as the shared
 * index. The check button goes through three phases chosen by CheckAnswerButtonManager: check
 * grades the current quiz, next advances step and repopulates the screen, and the last phase opens
 * VocabAcademy. onAnswerClick stores whether the picked answer is correct, and the next check
 * reads that value. After the last question is checked, a one-time pipeline updates and stores the
 * session score and, when the score rose, reports it to the API and the UI.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.advanced_comprehension

import android.view.View
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.application.isLinguaChinese
import com.galvitro.eaandroid.data.api.StudyApi
import com.galvitro.eaandroid.data.api.models.Answers
import com.galvitro.eaandroid.data.api.models.Quiz
import com.galvitro.eaandroid.data.api.models.State
import com.galvitro.eaandroid.data.api.models.Transcript
import com.galvitro.eaandroid.data.api.models.Video
import com.galvitro.eaandroid.data.database.entities.LocalVideoBooster
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.models.busEvents.IncreaseScoreEvent
import com.galvitro.eaandroid.domain.repository.exercise.LocalVideoBoosterRepository
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.comprehension.adapter.ComprehensionQuizAdapter
import com.galvitro.eaandroid.utils.views.CheckAnswerButtonManager
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber
import java.util.concurrent.TimeUnit

class AdvancedComprehensionPresenter(
    private val studyApi: StudyApi,
    private val rxBus: RxBus,
    private val view: AdvancedComprehensionView,
    private val rxSchedulers: RxSchedulers,
    private val compositeDisposables: CompositeDisposable,
    private val videoBoosterRepository: LocalVideoBoosterRepository,
    private val welcomeDataRepository: OfflineWelcomeDataRepository
) : ComprehensionQuizAdapter.OnAnswerClick {

    // Data
    private var points = 0
    /**
     * Filled from the loaded video booster.
     */
    private var localVideoData = Video()
    private var videoBooster: LocalVideoBooster? = null
    private val checkManager = CheckAnswerButtonManager()

    /**
     * Empty until the repository emits, and step indexes into it.
     */
    private var localQuizList: List<Quiz> = listOf()
    private var transcriptList: List<Transcript> = listOf()

    /**
     * Index of the question currently shown, counted from 0.
     */
    private var step = 0
    private var isCorrect = false
    /**
     * Set once the last question has been checked, so scoring runs only once and a later reload
     * does not repopulate the quiz.
     */
    private var isUpdateProcessStarted = false

    /**
     * initCheckManager runs first because the button handlers drive the check manager, and the
     * score is reset before the quiz data arrives.
     */
    fun onCreate() {
        initCheckManager()
        SessionManager.videoBoosterSession.initScoreForAdvancedComprehension()
        onCheckAnswerClicked()
        onWatchVideoClicked()
        onShowInstructionsClicked()
        getLocalVideoBoosterData()
    }

    fun onViewCreated() {
        view.translateInterface()
    }

    /**
     * Needs view.layout to be inflated already and to contain bottomBtnLayout.
     */
    fun initCheckManager() {
        val layoutView = view.layout.findViewById<View>(R.id.bottomBtnLayout)
        checkManager.initWithLayout(layoutView)
    }

    private fun onCheckAnswerClicked() {
        // throttleFirst ignores further taps within BUTTON_DELAY_DURATION seconds, and the empty
        // error handler swallows any failure.
        view.actionCheckAnswerButton()
            .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
            .doOnNext { checkButtonState() }
            .subscribe({}, {}).disposeBy(compositeDisposables)
    }

    private fun checkButtonState() {
        checkManager.verifyStateType({
            // if user is not on the last question the check button will be changed to nextBtn,
            // else the check button has to transfer user to VocabAcademy
            functionalityForCheckButton()
            // With 5 quizzes the last step is 4, so scoring starts when question 4 is checked, and
            // the flag keeps a repeated check from starting it again.
            if (step == localQuizList.size - 1 && !isUpdateProcessStarted) {
                isUpdateProcessStarted = true
                startUpdateScoreProcess()
            }
        }, {
            functionalityForNextButton()
        }, {
            view.openVocabAcademy()
        })
    }

    private fun startUpdateScoreProcess() {
        // A single dummy emission carries the steps across the schedulers; the score work is done
        // on the background scheduler, and the filter stops the chain when the score difference is
        // not positive, so neither the API nor the UI is updated in that case.
        Observable.just("")
            .observeOn(rxSchedulers.background())
            // update score for comprehension with right points
            .doOnNext { SessionManager.videoBoosterSession.updateAdvancedComprehensionData() }
            // save score in data base
            .doOnNext { SessionManager.videoBoosterSession.storeCurrentSessionExercise(videoBoosterRepository) }
            .filter { SessionManager.videoBoosterSession.getScoreDifferenceForAdvancedComprehension() > 0 }
            // send score to api
            .observeOn(rxSchedulers.network())
            .doOnNext { sendScoreToApi() }
            // send current score to UI
            .observeOn(rxSchedulers.androidUI())

            .doOnNext { updateCurrentScoreOnUI() }
            .doOnNext { checkManager.showPoints(SessionManager.videoBoosterSession.getScoreDifferenceForAdvancedComprehension()) }
            .doOnError { Timber.w(it.localizedMessage) }
            .subscribe({}, {})
            .disposeBy(compositeDisposables)
    }

    /**
     * Taps are throttled the same way as the check button, and each tap toggles the description
     * and instructions.
     */
    private fun onShowInstructionsClicked() {
        view.actionShowInstructionsButton()
            .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
            .subscribe { view.changeVisibilityDescriptionAndInstructions() }
            .disposeBy(compositeDisposables)
    }

    /**
     * With 3 quizzes, steps 0 and 1 switch the button to next, while step 2 switches it to the
     * VocabAcademy target and hides the tips.
     */
    private fun functionalityForCheckButton() {
        // answer checked so user switch to nextBtn
        if (step + 1 <= localQuizList.size - 1) {
            checkManager.setNext()
        } else {
            // hide tips
            view.hideTips()

            // nextBtn pressed on last question, so goTo will be showed to
            // transfer user to VocabAcademy ->
            checkManager.setStateToGotoWithText(SessionManager.strings.goToVocabAcademy)
        }
        view.changeStateQuizAndStepDots(step)
        // Passing true locks the answers list so the graded choice cannot change before next is
        // pressed.
        view.changeRecyclerItemTouchListener(true)
        // The quiz state is stored as a string, and a wrong answer also makes the view reveal the
        // correct one.
        localQuizList[step].state = if (isCorrect) {
            // count the right answer for the session score
            SessionManager.videoBoosterSession.addRightAnswer()
            State.Correct.toString()
        } else {
            view.showCorrectAnswer()
            State.Wrong.toString()
        }
    }

    /**
     * Reached only after a check on a question that is not the last, so the incremented step stays
     * inside localQuizList.
     */
    private fun functionalityForNextButton() {
        // add + 1 to step position to populate quizList in that position
        step++
        // populate quizzes and answers with answer for current question
        populateQuizData()
        // change answerAdapter clickable, means user can select other(new) answer
        view.changeRecyclerItemTouchListener(false)
        // remove bottomSpace (which will allow to show "check" button under answersList)
        view.removeBottomSpace()
        // change checkManager screen(hide nextButton)
        checkManager.hideButton()
        // The button stays hidden until onAnswerClick shows it again for the new question.
        checkManager.setCheckAnswer()
    }

    private fun onWatchVideoClicked() {
        view.actionSeeTranscriptButton()
            .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
            .subscribe {
                view.openTranscriptDialog(transcriptList)
            }
            .disposeBy(compositeDisposables)
    }

    /**
     * Each click overwrites isCorrect, so only the last answer picked before check is graded.
     */
    override fun onAnswerClick(item: Answers) {
        checkManager.showButton()
        view.addBottomSpace()
        isCorrect = item.isCorrect
    }

    private fun getLocalVideoBoosterData() {
        videoBoosterRepository.getCurrentLocalVideoBooster()
            .observeOn(rxSchedulers.androidUI())
            .subscribe({
                videoBooster = it
                transcriptList = it.transcript
                view.populateAdvancedComprehensionView(it.advancedComprehension)
                // The first entry of points_per_correct_answer is parsed with toInt, which throws
                // if the list is empty or the text is not a number.
                points = it.advancedComprehension.points_per_correct_answer[0].toInt()
                localQuizList = it.advancedComprehension.quizzes
                localVideoData = it.video
                // if exercise was not completed load quiz with first step
                if (!isUpdateProcessStarted)
                    // Skipped once scoring has started, so a fresh emission after the last check
                    // does not reset the quiz to the current step.
                    populateQuizData()
            }, {
                Timber.e("Error loading video booster:" + it.localizedMessage)
            })
            .disposeBy(compositeDisposables)
    }

    /**
     * Requires step to be inside localQuizList, and the current quiz is marked Selected before the
     * dots adapter gets the list so its dot is drawn in that state.
     */
    private fun populateQuizData() {
        localQuizList[step].state = State.Selected.toString()
        view.initStepsDotsAdapter(localQuizList)
        view.initAdvancedComprehensionAdapter(localQuizList[step].answers)
        // Chinese sessions pass the question object itself, while all other sessions pass its
        // text.
        if (!SessionManager.isLinguaChinese())
            view.setQuestionValue(localQuizList[step].question.toString())
        else
            view.setChineseQuestionValue(localQuizList[step].question)
    }

    fun updateCurrentScoreOnUI() {
        // Only the score difference is sent, so listeners raise their total by that amount.
        rxBus.send(IncreaseScoreEvent(SessionManager.videoBoosterSession.getScoreDifferenceForAdvancedComprehension()))
    }

    fun sendScoreToApi() {
        // Errors are logged and swallowed here, so a failed upload does not end the scoring chain
        // that calls this.
        studyApi.updateVideoBoosterScore(
            videoBoosterScore = SessionManager.videoBoosterSession.videoBoosterScore
        ).doOnError { Timber.e(it) }
            .subscribe({}, {})
    }

    fun onDestroy() {
        // clear disposes every subscription added through disposeBy, but leaves the container
        // usable.
        compositeDisposables.clear()
    }
}
