/*
 * Runs the comprehension quiz step of a skill booster. Quizzes come from the visual skill booster
 * session when the lingua is signs, and otherwise from the local skill booster repository. One
 * button moves through CHECK, NEXT and GOTO states: answer taps arriving through onAnswerClick set
 * isCorrect, and each CHECK records Correct or Wrong for the quiz at step. CHECK on the last quiz
 * starts a background score update that stores the session and sends the score to the API when the
 * difference is positive, storing it locally if the API call fails. Every subscription is added to
 * the shared CompositeDisposable, which onDestroy clears.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.comprehension

import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.application.isLinguaChinese
import com.galvitro.eaandroid.application.isLinguaSigns
import com.galvitro.eaandroid.data.api.StudyApi
import com.galvitro.eaandroid.data.api.models.Answers
import com.galvitro.eaandroid.data.api.models.Quiz
import com.galvitro.eaandroid.data.api.models.State
import com.galvitro.eaandroid.data.api.models.Video
import com.galvitro.eaandroid.data.database.entities.LocalSkillBooster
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
import com.galvitro.eaandroid.presentation._common.extension.objectToString
import com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.comprehension.adapter.ComprehensionQuizAdapter
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber
import java.util.concurrent.TimeUnit

/**
 * Implements the adapter's answer callback, so the quiz list reports answer taps straight to this
 * presenter.
 */
class ComprehensionPresenter(
    private val studyApi: StudyApi,
    private val view: ComprehensionView,
    private val rxSchedulers: RxSchedulers,
    private val rxBus: RxBus,
    private val compositeDisposables: CompositeDisposable,
    private val localSkillBoosterRepository: LocalSkillBoosterRepository,
    private val welcomeDataRepository: OfflineWelcomeDataRepository,
    private val visualSkillBoosterRepository: VisualSkillBoosterRepository,
    private val mediaLocalRepository: MediaLocalRepository
) : ComprehensionQuizAdapter.OnAnswerClick {

    /**
     * Holds a placeholder until setup or the repository load replaces it with the booster's video.
     */
    private var localVideoData: Video = Video()
    /**
     * Stays empty until quiz data arrives; populateQuizData and CHECK index it by step, so they
     * need the data loaded first.
     */
    private var localQuizList: List<Quiz> = mutableListOf()

    /**
     * Assigned only in getLocalVideoBoosterData, so the visual path never sets it.
     */
    private lateinit var skillBooster: LocalSkillBooster
    /**
     * Index of the current quiz in localQuizList; only the NEXT state increments it.
     */
    private var step: Int = 0
    /**
     * Points added per correct answer, taken from the first entry of points_per_correct_answer.
     */
    private var points = 0
    /**
     * Holds the correctness of the most recently tapped answer and is read by the next CHECK.
     */
    private var isCorrect: Boolean = false
    /**
     * Makes sure the score update runs at most once, even if CHECK fires again on the last quiz.
     */
    private var isUpdateProcessStarted = false

    fun onCreate() {
        // Starts a two-dot progress row with the first dot marked Selected.
        view.initDotsAdapter(mutableListOf(State.Initial.toString(), State.Initial.toString()))
        view.updateDots(0, State.Selected.toString())

        if (SessionManager.isLinguaSigns()) {
            val vsb = SessionManager.visualSkillBoosterSession.skillBooster
            setupVisualSkillBooster(vsb)
        } else {
            setupNormalExercise()
        }
        // On the normal path the button streams are subscribed while the quiz data is still
        // loading asynchronously.
        onCheckAnswerClicked()
        onWatchVideoClicked()
        onShowInstructionsClicked()
    }

    fun setupNormalExercise() {
        // Sets up the comprehension score on the session before the quiz data loads.
        SessionManager.skillBoosterSession.initScoreForComprehension()
        getLocalVideoBoosterData()
    }

    fun setupVisualSkillBooster(vsb: VisualSkillBooster) {
        SessionManager.visualSkillBoosterSession.initScoreForComprehension()
        view.populateComprehensionView(vsb.comprehension)
        // first() throws if points_per_correct_answer is empty.
        points = vsb.comprehension.points_per_correct_answer.first().toInt()
        localQuizList = vsb.comprehension.quizzes
        localVideoData = vsb.video
        populateQuizData()
    }

    private fun downloadRecognitionStep() {
        // Emits one dummy item only to move the download onto the background scheduler; the empty
        // error handler drops any failure.
        Observable.just("")
            .observeOn(rxSchedulers.background())
            .subscribe({
                mediaLocalRepository.downloadRecognitionVSB(
                    view.context,
                    SessionManager.visualSkillBoosterSession.skillBooster
                )
            }, {})
            .disposeBy(compositeDisposables)
    }

    fun onViewCreated() {
        view.translateInterface()
        if (SessionManager.isLinguaSigns()) {
            downloadRecognitionStep()
        }
    }

    fun onDestroy() {
        // clear() disposes every subscription but keeps the container usable.
        compositeDisposables.clear()
    }

    private fun onCheckAnswerClicked() {
        // throttleFirst passes only the first tap within BUTTON_DELAY_DURATION seconds, so double
        // taps do not run a state twice.
        view.actionCheckAnswerButton()
            .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
            .subscribe {
                checkButtonType()
            }
            .disposeBy(compositeDisposables)
    }

    private fun onShowInstructionsClicked() {
        view.actionShowInstructionsButton()
            .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
            .subscribe {
                view.changeVisibilityDescriptionAndInstructions()
            }
            .disposeBy(compositeDisposables)
    }

    private fun checkButtonType() {
        // Each branch leaves the button in the next state: CHECK moves to NEXT or GOTO, and NEXT
        // moves back to CHECK.
        when (view.buttonState) {

            ComprehensionView.State.CHECK -> {
                view.changeStateQuizAndStepDots(step)
                view.changeRecyclerItemTouchListener(true)

                // Both the normal and the visual session get the points on a correct answer, and
                // each update process reads only its own session.
                localQuizList[step].state = if (isCorrect) {
                    SessionManager.skillBoosterSession.addScore(points)
                    SessionManager.visualSkillBoosterSession.addScore(points)
                    State.Correct.toString()
                } else {
                    view.showCorrectAnswer()
                    State.Wrong.toString()
                }

                view.updateDots(step, localQuizList[step].state)

                // The last quiz has index size - 1; with three quizzes the update starts on the
                // CHECK at step 2.
                if (step == localQuizList.size - 1 && !isUpdateProcessStarted) {
                    isUpdateProcessStarted = true
                    if (SessionManager.isLinguaSigns()) {
                        startUpdateScoreProcessVisual()
                    } else {
                        startUpdateScoreProcess()
                    }
                }
                // With three quizzes, steps 0 and 1 lead to NEXT and step 2 leads to the GOTO
                // label.
                if (step + 1 <= localQuizList.size - 1) {
                    view.changeNextValidationState()
                } else {
                    view.changeGoToListenLabValidationState()
                    // Uses the normal session's score difference to fire the increase event and
                    // show points.
                    updateCurrentScoreOnUI()
                }
            }

            ComprehensionView.State.NEXT -> {
                // Step is incremented before populateQuizData, so the new quiz is the one marked
                // Selected and shown.
                step++
                view.updateDots(step, State.Selected.toString())
                populateQuizData()
                view.changeRecyclerItemTouchListener(false)
                view.changeEnableButton(false)
                view.changeCheckValidationState()
            }

            ComprehensionView.State.GOTO -> {
                // The next screen depends on the exercise type: visual boosters go to recognition,
                // all others to the dialogue exercise.
                if (SessionManager.currentExerciseType == ExerciseType.VISUAL_SKILL_BOOSTER) {
                    view.openRecognitionVisual()
                } else {
                    view.openDialogueExercise()
                }
            }
            else -> {}
        }
    }

    /**
     * Runs the session update and local store in the background; only if the comprehension score
     * rose does it call the API and then show the points on the UI thread.
     */
    private fun startUpdateScoreProcess() {
        Observable.just("")
            .observeOn(rxSchedulers.background())
            .doOnNext {
                SessionManager.skillBoosterSession.updateComprehensionScore()
            }
            .doOnNext {
                SessionManager.skillBoosterSession.storeCurrentSessionExercise(
                    localSkillBoosterRepository
                )
            }
            .filter {
                // A difference of zero or less ends the chain here, so neither the API call nor
                // the points display happens.
                SessionManager.skillBoosterSession.getScoreDifferenceForComprehension() > 0
            }
            .observeOn(rxSchedulers.network())
            .doOnNext {
                // sendScoreToApi subscribes its own stream, so the chain goes on without waiting
                // for the API result.
                sendScoreToApi()
            }
            .observeOn(rxSchedulers.androidUI())
            .doOnNext {
            }
            .doOnNext {

                view.correctResponsePoints(SessionManager.skillBoosterSession.getScoreDifferenceForComprehension())
            }
            .doOnError {
                // The empty error consumer in subscribe keeps a failure from crashing; the error
                // is only logged.
                Timber.w(it.localizedMessage)
            }
            .subscribe({}, {

            })
            .disposeBy(compositeDisposables)
    }

    /**
     * Updates the score and unlocks recognition in the background, then shows the gain and stores
     * the booster on the UI thread before the API step.
     */
    private fun startUpdateScoreProcessVisual() {
        Observable.just("")
            .observeOn(rxSchedulers.background())
            .doOnNext {
                SessionManager.visualSkillBoosterSession.updateComprehensionScore()
            }
            .doOnNext { SessionManager.visualSkillBoosterSession.unlockStepRecognition() }
            .observeOn(rxSchedulers.androidUI())
            .doOnNext { updateCurrentScoreOnUIVisual() }
            .doOnNext {
                SessionManager.visualSkillBoosterSession.storeVSB(
                    visualSkillBoosterRepository
                )
            }
            .filter {
                // Only a positive score difference goes on to the network call.
                SessionManager.visualSkillBoosterSession.getScoreDifference() > 0
            }
            .observeOn(rxSchedulers.network())
            .doOnNext {
                sendScoreToApiVisual()
            }
            .doOnError {
                Timber.w(it.localizedMessage)
            }
            .subscribe({}, {

            })
            .disposeBy(compositeDisposables)
    }

    private fun updateCurrentScoreOnUI() {
        val sessionPoints: Int = SessionManager.skillBoosterSession.getScoreDifferenceForComprehension()
        Timber.w("Score difference $sessionPoints")
        // No gain means no bus event and no points shown.
        if (sessionPoints == 0) {
            return
        }
        // Sends the gain on the bus for other subscribers, then shows it in this view.
        rxBus.send(IncreaseScoreEvent(sessionPoints))
        view.correctResponsePoints(sessionPoints)
    }

    private fun updateCurrentScoreOnUIVisual() {
        val scoreDiff = SessionManager.visualSkillBoosterSession.getScoreDifference()
        Timber.w("Score difference $scoreDiff")
        if (scoreDiff == 0) {
            return
        }
        rxBus.send(IncreaseScoreEvent(scoreDiff))
        view.correctResponsePoints(scoreDiff)
    }


    private fun sendScoreToApiVisual() {
        Timber.w("ScoreObject:${SessionManager.visualSkillBoosterSession.skillBoosterScore.objectToString()}")
        // On success the badge update event is sent; on error the score is stored through the
        // local skill booster repository.
        studyApi.updateSkillBoosterScore(SessionManager.visualSkillBoosterSession.skillBoosterScore)
            .doOnNext { rxBus.send(SbBadgeUpdate()) }
            .doOnError {
                Timber.w(it)
                SessionManager.visualSkillBoosterSession.storeVSBScore(
                    localSkillBoosterRepository
                )
            }
            .subscribe({}, {
            })
            .disposeBy(compositeDisposables)
    }

    private fun sendScoreToApi() {
        studyApi.updateSkillBoosterScore(SessionManager.skillBoosterSession.skillBoosterScore)
            .doOnNext { rxBus.send(SbBadgeUpdate()) }
            .doOnError {
                Timber.w(it)
                // On API failure the score is written to the local repository.
                localSkillBoosterRepository.updateSkillBoosterScore(SessionManager.skillBoosterSession.skillBoosterScore)
            }
            .subscribe({}, {
            })
            .disposeBy(compositeDisposables)
    }

    private fun onWatchVideoClicked() {
        view.actionWatchVideoButton()
            .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
            .subscribe {
                // The visual path plays the video from the URL mapped by the media repository and
                // shows its description.
                if (SessionManager.isLinguaSigns()) {
                    view.openVideoDialogVisual(
                        mediaLocalRepository.getLocalLink(
                            SessionManager.visualSkillBoosterSession.skillBooster.video.url
                        ),
                        SessionManager.visualSkillBoosterSession.skillBooster.video.description
                    )
                } else if (::skillBooster.isInitialized) {
                    // skillBooster is set only once the local data has loaded, so the tap does
                    // nothing until then.
                    view.openVideoDialog(skillBooster)
                }
            }
            .disposeBy(compositeDisposables)
    }

    private fun getLocalVideoBoosterData() {
        // Only success fills the fields; if the Maybe completes empty, both quiz and view stay
        // unpopulated.
        val disposable = localSkillBoosterRepository.getCurrentLocalSkillBoosterMaybe()
            .observeOn(rxSchedulers.androidUI())
            .subscribe({ skillBooster ->
                this.skillBooster = skillBooster
                view.populateComprehensionView(skillBooster.comprehension)
                points = skillBooster.comprehension.points_per_correct_answer.first().toInt()
                localQuizList = skillBooster.comprehension.quizzes
                localVideoData = skillBooster.video
                populateQuizData()
            }, {
                Timber.e("Error setting comprehension step:${it.localizedMessage}")
            })

        disposable.disposeBy(compositeDisposables)
    }

    private fun populateQuizData() {
        val data = localQuizList
        // Answers are shuffled each time a quiz is shown, so their order differs from the stored
        // one.
        data[step].state = State.Selected.toString()
        view.initComprehensionAdapter(data[step].answers.shuffled().toMutableList())
        // Chinese gets the question object itself, while other linguas get its string form.
        if (!SessionManager.isLinguaChinese()) {
            view.setQuestionValue(data[step].question.toString())
        } else {
            view.setChineseQuestionValue(data[step].question)
        }
    }

    override fun onAnswerClick(item: Answers) {
        // Enables the button once an answer is picked; further taps overwrite isCorrect until
        // CHECK reads it.
        view.changeEnableButton(true)
        isCorrect = item.isCorrect
    }
}
