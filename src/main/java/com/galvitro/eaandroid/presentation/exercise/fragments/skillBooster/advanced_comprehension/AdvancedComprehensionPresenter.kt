/*
 * Runs a step-by-step comprehension quiz. It loads a video and its quizzes either from the visual
 * skill booster session or from the local skill booster repository, then shows one question at a
 * time with its answers shuffled. A single action button moves through the view's CHECK, NEXT and
 * GOTO states: CHECK grades the current step, NEXT advances it, and GOTO opens the following
 * exercise. Answer taps only record whether the chosen answer is correct. After the last step is
 * checked, the session score is updated and stored, and if it rose it is sent to the API, with a
 * local store as fallback. Every subscription goes into one shared CompositeDisposable, which
 * onDestroy clears.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.advanced_comprehension

import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.application.isLinguaChinese
import com.galvitro.eaandroid.application.isLinguaSigns
import com.galvitro.eaandroid.data.api.StudyApi
import com.galvitro.eaandroid.data.api.models.Answers
import com.galvitro.eaandroid.data.api.models.Quiz
import com.galvitro.eaandroid.data.api.models.State
import com.galvitro.eaandroid.data.api.models.Video
import com.galvitro.eaandroid.data.database.entities.lsf.VisualSkillBooster
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.models.busEvents.IncreaseScoreEvent
import com.galvitro.eaandroid.domain.models.busEvents.SbBadgeUpdate
import com.galvitro.eaandroid.domain.models.enums.ExerciseType
import com.galvitro.eaandroid.domain.repository.exercise.LocalSkillBoosterRepository
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.domain.repository.exercise.VisualSkillBoosterRepository
import com.galvitro.eaandroid.domain.repository.multimedia.MediaLocalRepository
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.comprehension.adapter.ComprehensionQuizAdapter

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

import timber.log.Timber

/**
 * Acts as the answer-click listener for the quiz adapter, so answer taps come straight back into
 * this presenter.
 */
class AdvancedComprehensionPresenter(
    private val studyApi: StudyApi,
    private val rxBus: RxBus,
    private val view: AdvancedComprehensionView,
    private val rxSchedulers: RxSchedulers,
    private val compositeDisposables: CompositeDisposable,
    private val localSkillBoosterRepository: LocalSkillBoosterRepository,
    private val visualSkillBoosterRepository: VisualSkillBoosterRepository,
    private val welcomeDataRepository: OfflineWelcomeDataRepository,
    private val mediaLocalRepository: MediaLocalRepository
) : ComprehensionQuizAdapter.OnAnswerClick {

    /**
     * Video passed to the non-visual watch-video dialog; it is replaced once the data loads.
     */
    private var localVideoData = Video()
    /**
     * Indexed by step. It is empty until data arrives, and both populateQuizData and the CHECK
     * handler read the entry at step.
     */
    private var localQuizList: List<Quiz> = ArrayList()
    /**
     * Zero-based index of the current question; only the NEXT handler advances it.
     */
    private var step = 0
    /**
     * Points added for each correct answer, taken from the first entry of
     * points_per_correct_answer.
     */
    private var points = 0
    /**
     * Written by onAnswerClick and read when CHECK is handled.
     */
    private var isCorrect = false
    /**
     * Makes the score update run only once, even if CHECK is handled again on the last step.
     */
    private var isUpdateProcessStarted = false

    fun onCreate() {
        // Starts with two dots in the Initial state, and the first is marked Selected right after.
        view.initDotsAdapter(mutableListOf(State.Initial.toString(), State.Initial.toString()))
        view.updateDots(0, State.Selected.toString())
        // The visual path fills the quiz synchronously from the session, while the normal path
        // loads it asynchronously from the repository.
        if (SessionManager.isLinguaSigns()) {
            setupVisualSkillBooster(SessionManager.visualSkillBoosterSession.skillBooster)
        } else {
            setupNormalExercise()
        }
        // The button streams are subscribed after setup begins, so on the normal path the quiz
        // data may still be loading.
        onCheckAnswerClicked()
        onWatchVideoClicked()
        onShowInstructionsClicked()
    }

    fun onViewCreated() {
        view.translateInterface()
    }

    fun setupNormalExercise() {
        // Prepares the session's advanced comprehension score before the booster data is fetched.
        SessionManager.skillBoosterSession.initScoreForAdvancedComprehension()
        getLocalVideoBoosterData()
    }

    fun setupVisualSkillBooster(vsb: VisualSkillBooster) {
        SessionManager.visualSkillBoosterSession.initScoreForAdvancedComprehension()
        view.populateView(vsb.advancedComprehension)
        // The first element is read directly, so an empty points list throws here.
        points = vsb.advancedComprehension.points_per_correct_answer[0]
        localQuizList = vsb.advancedComprehension.quizzes
        localVideoData = vsb.video
        populateQuizData()
    }

    private fun onCheckAnswerClicked() {
        // throttleFirst lets the first click in each BUTTON_DELAY_DURATION-second window through
        // and drops the rest, so one tap cannot check twice.
        view.actionCheckAnswerButton()
            .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
            .subscribe {
                checkButtonType()
            }
            .disposeBy(compositeDisposables)
    }

    private fun checkButtonType() {
        when (view.buttonState) {
            AdvancedComprehensionView.State.CHECK -> {
                functionalityForCheckButton()
                // With 3 quizzes, the update starts on the CHECK at step 2, after
                // functionalityForCheckButton has added that step's points.
                if (step == localQuizList.size - 1 && !isUpdateProcessStarted) {
                    isUpdateProcessStarted = true
                    if (SessionManager.isLinguaSigns())
                        startUpdateScoreProcessVisual()
                    else
                        startUpdateScoreProcess()
                }
            }
            AdvancedComprehensionView.State.NEXT -> functionalityForNextButton()
            AdvancedComprehensionView.State.GOTO -> {
                // The destination depends on currentExerciseType, not on isLinguaSigns.
                if (SessionManager.currentExerciseType == ExerciseType.VISUAL_SKILL_BOOSTER) {
                    view.openExpressionVisual()
                } else {
                    view.openSkillsTestExercise()
                }
            }
            else -> {}
        }
    }

    private fun onShowInstructionsClicked() {
        view.actionShowInstructionsButton()
            .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
            .subscribe {
                view.changeVisibilityDescriptionAndInstructions()
            }.disposeBy(compositeDisposables)
    }

    private fun startUpdateScoreProcess() {
        // The single empty-string emission only triggers the chain. The score is updated and
        // stored in the background, and the filter stops the network send and the UI feedback
        // unless the score difference is positive. The empty error consumer swallows failures
        // after they are logged.
        Observable.just("")
            .observeOn(rxSchedulers.background())
            .doOnNext { SessionManager.skillBoosterSession.updateAdvancedComprehensionScore() }
            .doOnNext { SessionManager.skillBoosterSession.storeCurrentSessionExercise(localSkillBoosterRepository) }
            .filter { SessionManager.skillBoosterSession.getScoreDifferenceForAdvancedComprehension() > 0 }
            .observeOn(rxSchedulers.network())
            .doOnNext { sendScoreToApi() }
            .observeOn(rxSchedulers.androidUI())
            .doOnNext { updateCurrentScoreOnUI() }
            .doOnNext { view.correctResponsePoints(SessionManager.skillBoosterSession.getScoreDifferenceForAdvancedComprehension()) }
            .doOnError { Timber.w(it.localizedMessage) }
            .subscribe({}, {})
            .disposeBy(compositeDisposables)
    }

    private fun updateCurrentScoreOnUI() {
        // Broadcasts the score gained so that other screens can add it to the displayed total.
        rxBus.send(IncreaseScoreEvent(SessionManager.skillBoosterSession.getScoreDifferenceForAdvancedComprehension()))
    }

    private fun sendScoreToApi() {
        // On success a badge update is posted. On failure the score is written to the local
        // repository instead. The empty subscriber keeps the error from propagating.
        studyApi.updateSkillBoosterScore(SessionManager.skillBoosterSession.skillBoosterScore)
            .doOnNext { rxBus.send(SbBadgeUpdate()) }
            .doOnError {
                Timber.e(it)
                localSkillBoosterRepository.updateSkillBoosterScore(SessionManager.skillBoosterSession.skillBoosterScore)
            }
            .subscribe({}, {})
            .disposeBy(compositeDisposables)
    }

    private fun startUpdateScoreProcessVisual() {
        // Unlike the normal path, the expression step is unlocked, the UI is updated and the
        // booster is stored before the filter. Only the API send depends on a positive score
        // difference.
        Observable.just("")
            .observeOn(rxSchedulers.background())
            .doOnNext { SessionManager.visualSkillBoosterSession.updateAdvancedComprehensionScore() }
            .doOnNext { SessionManager.visualSkillBoosterSession.unlockExpressionStep() }
            .observeOn(rxSchedulers.androidUI())
            .doOnNext { updateCurrentScoreOnUIVisual() }
            .doOnNext {
                SessionManager.visualSkillBoosterSession.storeVSB(
                    visualSkillBoosterRepository
                )
            }
            .filter { SessionManager.visualSkillBoosterSession.getScoreDifference() > 0 }
            .observeOn(rxSchedulers.network())
            .doOnNext { sendScoreToApiVisual() }
            .doOnError { Timber.w(it.localizedMessage) }
            .subscribe({}, {})
            .disposeBy(compositeDisposables)
    }

    private fun updateCurrentScoreOnUIVisual() {
        // A zero difference means nothing was gained, so no event or points message is shown.
        if (SessionManager.visualSkillBoosterSession.getScoreDifference() == 0) return

        rxBus.send(IncreaseScoreEvent(SessionManager.visualSkillBoosterSession.getScoreDifference()))
        view.correctResponsePoints(SessionManager.visualSkillBoosterSession.getScoreDifference())
    }

    private fun sendScoreToApiVisual() {
        Timber.w("ScoreUpdateObjectVisual: ${SessionManager.visualSkillBoosterSession.skillBoosterScore}")
        studyApi.updateSkillBoosterScore(SessionManager.visualSkillBoosterSession.skillBoosterScore)
            .doOnNext { rxBus.send(SbBadgeUpdate()) }
            .doOnError {
                Timber.e(it)
                // Keeps the visual score locally when the API call fails.
                SessionManager.visualSkillBoosterSession.storeVSBScore(
                    localSkillBoosterRepository
                )
            }
            .subscribe({}, {})
            .disposeBy(compositeDisposables)
    }

    private fun functionalityForCheckButton() {
        // Chooses the next button state. With 3 quizzes, step 1 gives 2 <= 2, so the button
        // becomes NEXT. Step 2 gives 3 <= 2, which is false, so it becomes GOTO.
        if (step + 1 <= localQuizList.size - 1) {
            view.changeNextValidationState()
        } else {
            view.changeGoToVocabAcademyValidationState()
        }

        view.changeStateQuizAndStepDots(step)
        // Set to true after a check and to false again by the NEXT handler.
        view.changeRecyclerItemTouchListener(state = true)

        localQuizList[step].state = if (isCorrect) {
            // Points go into both sessions, but each score pipeline reads only its own session.
            SessionManager.skillBoosterSession.addScore(points)
            SessionManager.visualSkillBoosterSession.addScore(points)
            State.Correct.toString()
        } else {
            // A wrong answer also reveals the correct one before the step is marked Wrong.
            view.showCorrectAnswer()
            State.Wrong.toString()
        }
        // Colours this step's dot with the stored Correct or Wrong result.
        view.updateDots(step, localQuizList[step].state)
    }

    private fun functionalityForNextButton() {
        // The pre-increment moves to the next step before its dot is marked and its question is
        // shown.
        view.updateDots(++step, State.Selected.toString())
        populateQuizData()
        view.changeRecyclerItemTouchListener(state = false)
        // The button stays disabled until onAnswerClick enables it again.
        view.changeEnableButton(state = false)
        view.changeCheckValidationState()
    }

    private fun onWatchVideoClicked() {
        view.actionSeeTranscriptButton()
            .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
            .subscribe {
                // Visual sessions play the session video through its local link, with its
                // description. Other sessions pass the loaded Video object.
                if (SessionManager.isLinguaSigns()) {
                    view.openVideoDialogVisual(
                        mediaLocalRepository.getLocalLink(
                            SessionManager.visualSkillBoosterSession.skillBooster.video.url
                        ), SessionManager.visualSkillBoosterSession.skillBooster.video.description
                    )
                } else {
                    view.openVideoDialog(localVideoData)
                }
            }.disposeBy(compositeDisposables)
    }

    override fun onAnswerClick(item: Answers) {
        // Grading waits for CHECK, so tapping another answer first simply overwrites isCorrect.
        view.changeEnableButton(state = true)
        isCorrect = item.isCorrect
    }

    private fun getLocalVideoBoosterData() {
        // Only a success emission is handled; if the Maybe completes empty, no quiz is shown.
        localSkillBoosterRepository.getCurrentLocalSkillBoosterMaybe()
            .observeOn(rxSchedulers.androidUI())
            .subscribe { booster ->
                view.populateAdvancedComprehensionView(booster.advancedComprehension)
                // Same points, quizzes and video fields as the visual setup, so the shared
                // handlers work on either path.
                points = booster.advancedComprehension.points_per_correct_answer[0]
                localQuizList = booster.advancedComprehension.quizzes
                localVideoData = booster.video
                populateQuizData()
            }.disposeBy(compositeDisposables)
    }

    private fun populateQuizData() {
        localQuizList[step].state = State.Selected.toString()
        // shuffled returns a new list, so the quiz's stored answer order is left unchanged.
        view.initAdvancedComprehensionAdapter(localQuizList[step].answers.shuffled().toMutableList())

        // Chinese sessions pass the raw question object to a dedicated setter, and the others pass
        // its string form.
        if (!SessionManager.isLinguaChinese()) {
            view.setQuestionValue(localQuizList[step].question.toString())
        } else {
            view.setChineseQuestionValue(localQuizList[step].question)
        }
    }

    fun onDestroy() {
        // clear disposes every subscription but leaves the composite usable afterwards.
        compositeDisposables.clear()
    }

}
