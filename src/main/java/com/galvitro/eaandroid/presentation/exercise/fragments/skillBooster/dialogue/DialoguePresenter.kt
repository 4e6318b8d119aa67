/*
 * Runs a video dialogue quiz: it loads the current skill booster from the local repository, plays
 * one clip segment per step, and pauses at the segment end to show shuffled answer choices.
 * onCreate subscribes to the view's click streams. For each segment a Timer polls the player
 * position on the main thread and emits into playerSubject, whose subscriber pauses playback and
 * reveals the answer sheet. The check button records Correct or Wrong on the current exercise and
 * then plays the correct answer's segment, and next advances step. After the last step is checked,
 * the score is stored and, if it grew, sent to the API and announced on the bus.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.dialogue

import android.os.Handler
import android.os.Looper

import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.application.isLinguaChinese
import com.galvitro.eaandroid.data.api.StudyApi
import com.galvitro.eaandroid.data.api.models.ExercisesDialog
import com.galvitro.eaandroid.data.api.models.SecondCue
import com.galvitro.eaandroid.data.api.models.State
import com.galvitro.eaandroid.data.api.models.TimeInterval
import com.galvitro.eaandroid.data.database.entities.LocalSkillBooster
import com.galvitro.eaandroid.data.files.FileUtil
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.models.busEvents.IncreaseScoreEvent
import com.galvitro.eaandroid.domain.models.busEvents.SbBadgeUpdate
import com.galvitro.eaandroid.domain.models.player.NewMediaPlayer
import com.galvitro.eaandroid.domain.repository.exercise.LocalSkillBoosterRepository
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.dialogue.adapter.DialogueQuizAdapter

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit

import timber.log.Timber

class DialoguePresenter(
    private val studyApi: StudyApi,
    private val rxBus: RxBus,
    private val view: DialogueView,
    private val rxSchedulers: RxSchedulers,
    private val compositeDisposables: CompositeDisposable,
    private val localSkillBoosterRepository: LocalSkillBoosterRepository,
    private val welcomeDataRepository: OfflineWelcomeDataRepository
)
    : DialogueQuizAdapter.OnAnswerClick {


    /**
     * Fed both when a segment's end time is reached and from onPause; onStopPlayer holds the
     * subscription that reacts to it.
     */
    private val playerSubject = PublishSubject.create<Any>()
    private var newMediaPlayer = NewMediaPlayer(view.context)

    /**
     * Indexed by step throughout; it stays empty until getLocalSkillBoosterData replaces it with
     * the repository's exercises.
     */
    private var localExercisesDialogList: List<ExercisesDialog> = mutableListOf()
    private var localSkillBooster: LocalSkillBooster? = null

    /**
     * Score added for each correct check, taken from the first entry of points_per_correct_answer.
     */
    private var points = 0
    /**
     * Zero-based index of the current exercise; only functionalityForNextButton increments it.
     */
    private var step = 0
    /**
     * True once the current step has been checked, so replay plays the correct answer's segment
     * and the next view appears when playback stops.
     */
    private var isAnswer: Boolean = false
    private var isCorrect: Boolean = false
    private var videoTimeTracker = 0L
    /**
     * Set when checking shrinks the spacing, so the next stop restores it exactly once.
     */
    private var isViewColapsed = false
    private var isSlowMotionActive = false
    /**
     * Ensures the score upload on the last step starts at most once, even if check fires again.
     */
    private var isUpdateProcessStarted = false
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Every segment timer is kept so onDestroy can cancel any that have not reached their end.
     */
    private val progressTimers = mutableListOf<Timer>()

    /**
     * The dialogue score is initialised first, and the click and stop subscriptions exist before
     * the data load starts the first segment timer.
     */
    fun onCreate() {
        SessionManager.skillBoosterSession.initScoreForDialogue()
        onPlayPlayerClicked()
        onReplayPlayerClicked()
        onCheckAnswerClicked()
        onStopPlayer()
        onShowInstructionsClicked()
        getLocalSkillBoosterData()
        onSlowMotionClick()
    }

    fun onViewCreated() {
        view.translateInterface()
    }

    /**
     * on player view click
     * */
    private fun onPlayPlayerClicked() {
        // throttleFirst accepts one tap and then ignores further taps for BUTTON_DELAY_DURATION
        // seconds.
        view.actionPlayPlayer()
            .throttleFirst(BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
            .subscribe {
                newMediaPlayer.resume()
            }.disposeBy(compositeDisposables)
    }

    /**
     * SHOW DIALOGUE INSTRUCTIONS
     * */
    private fun onShowInstructionsClicked() {
        view.actionShowInstructionsButton()
            .subscribe(
                {
                    view.changeVisibilityDescriptionAndInstructions()
                },
                {
                    Timber.e("Error toggling instructions: ${it.localizedMessage}")
                }
            ).disposeBy(compositeDisposables)
    }


    /**
     * on player view click
     * */
    private fun onReplayPlayerClicked() {
        view.actionReplayPlayer()
            .throttleFirst(BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
            .subscribe {
                view.changeVisibilityForReplayView(false)
                view.changeClickableButton(false)

                // Before checking, replay repeats the question cue; afterwards it plays the second
                // cue flagged correct, which therefore must exist.
                if (isAnswer.not()){
                    populatePlayer(localExercisesDialogList[step].firstCue.timeInterval)
                }
                else {
                    val selectedCue = localExercisesDialogList[step].secondCues.first { it.isCorrect }
                    populatePlayer(selectedCue.timeInterval)
                }
                newMediaPlayer.resume()
            }
            .disposeBy(compositeDisposables)
    }

    /**
     * check if clicked button is check or next
     * */
    private fun onCheckAnswerClicked() {
        view.actionCheckAnswerButton()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                checkButtonType()
            }.disposeBy(compositeDisposables)
    }

    /**
     * check which button is active
     * */
    private fun checkButtonType() {
        // The view's button state decides whether this tap checks, advances or leaves for the
        // building sentences view.
        when (view.buttonState) {
            DialogueView.State.CHECK -> {
                // The result is stored on the exercise as the enum's string form, and points are
                // added only for a correct answer.
                localExercisesDialogList[step].state = if (isCorrect) {
                    SessionManager.skillBoosterSession.addScore(points)
                    State.Correct.toString()
                } else {
                    view.showCorrectAnswer()
                    State.Wrong.toString()
                }

                view.changeVisibilityForNextView(false)
                // After 600 ms the check button turns into next or goto and the correct answer
                // starts playing.
                mainHandler.postDelayed({
                    functionalityForCheckButton()
                }, 600L)

                // Only the last exercise triggers the upload, e.g. with 5 exercises when step is
                // 4.
                if (step == localExercisesDialogList.size - 1 && isUpdateProcessStarted.not()){
                    isUpdateProcessStarted = true
                    startUpdateScoreProcess()
                }

                isViewColapsed = true
                view.decreaseSpace()
            }
            DialogueView.State.NEXT -> {
                functionalityForNextButton()
            }
            DialogueView.State.GOTO -> {
                view.openBuildingSentencesView()
            }
            else -> {

            }
        }
    }

    private fun startUpdateScoreProcess() {
        // A single dummy item carries the work across background, network and UI schedulers; when
        // the filter finds no score gain, nothing after it runs, and errors are only logged.
        Observable.just("")
            .observeOn(rxSchedulers.background())
            .doOnNext {
                SessionManager.skillBoosterSession.updateDialogueScore()
            }
            .doOnNext {
                SessionManager.skillBoosterSession.storeCurrentSessionExercise(localSkillBoosterRepository)
            }
            .filter {
                SessionManager.skillBoosterSession.getScoreDifferenceForDialogue() > 0
            }
            .observeOn(rxSchedulers.network())
            .doOnNext {
                // The request subscribes on its own, so the UI steps below do not wait for the
                // server's reply.
                sendScoreToApi()
            }
            .observeOn(rxSchedulers.androidUI())
            .doOnNext {
                updateCurrentScoreOnUI()
            }
            .doOnNext {
                view.correctResponsePoints(SessionManager.skillBoosterSession.getScoreDifferenceForDialogue())
            }
            .doOnError {
                Timber.w(it.localizedMessage)
            }
            .subscribe(
                {

                },
                {

                }
            ).disposeBy(compositeDisposables)
    }

    private fun updateCurrentScoreOnUI() {
        rxBus.send(IncreaseScoreEvent(SessionManager.skillBoosterSession.getScoreDifferenceForDialogue()))
    }

    private fun sendScoreToApi() {
        val localSkillBoosterScore = SessionManager.skillBoosterSession.skillBoosterScore
            // On success the badge is refreshed over the bus; on failure the score is saved in the
            // local repository instead.
            studyApi.updateSkillBoosterScore(localSkillBoosterScore)
                .doOnNext {
                    Timber.w("Score Response " + it.id)
                    rxBus.send(SbBadgeUpdate())
                }
                .doOnError {
                    Timber.w(it.localizedMessage)
                    localSkillBoosterRepository.updateSkillBoosterScore(SessionManager.skillBoosterSession.skillBoosterScore)
                }
                .subscribe(
                    {

                    },
                    {

                    }
                ).disposeBy(compositeDisposables)
    }

    /**
     * main functionality when check button is active
     * */
    private fun functionalityForCheckButton() {
        // With 5 exercises, step 3 gives 4 <= 4, so next is shown; step 4 shows the plus marker
        // and the goto state.
        if (step + 1 <= localExercisesDialogList.size - 1) {
            view.changeNextValidationState()
        } else {
            view.visibilityForPlus()
            view.changeGoToValidationState()
        }
        view.showTranslatedCorrectAnswer()
        view.disableRecyclerViewClick()
        isAnswer = true
        view.changeVisibilityForReplayView(false)
        view.changeStateQuizAndStepDots(step)
        view.changeRecyclerItemTouchListener(true)
        // Two seconds later the segment of the correct answer plays, which is where its own timer
        // re-triggers the stop handling.
        mainHandler.postDelayed({
            val selectedCue = localExercisesDialogList[step].secondCues.first { it.isCorrect }
            populatePlayer(selectedCue.timeInterval)
            newMediaPlayer.resume()
        }, 2000L)
    }

    /**
     * main functionality when next button is active
     * */
    private fun functionalityForNextButton() {
        // Resetting isAnswer makes replay and the stop handler treat the new step as unanswered.
        step++
        isAnswer  = false
        populateQuizData()
        populatePlayer(localExercisesDialogList[step].firstCue.timeInterval)
        view.changeRecyclerItemTouchListener(false)
        view.changeEnableButton(false)
        view.enableRecyclerViewClick()
        view.changeVisibilityForReplayView(false)
        view.changeStateBottomSheetBehavior(false)
        view.changeCheckValidationState()
        newMediaPlayer.resume()
    }


    private fun getLocalSkillBoosterData(){
        localSkillBoosterRepository.getCurrentLocalSkillBoosterMaybe()
            .observeOn(rxSchedulers.androidUI())
            .subscribe {
                // The first entry of points_per_correct_answer is converted with toInt, and the
                // step's question segment is queued once the player has the video.
                points = it.dialogue.points_per_correct_answer.first().toInt()
                localExercisesDialogList = it.dialogue.exercises
                localSkillBooster = it
                view.populateDialogueView(it.dialogue,it.title,it.subtitle)
                initPlayer(it)
                populatePlayer(localExercisesDialogList[step].firstCue.timeInterval)
                populateQuizData()
            }.disposeBy(compositeDisposables)
    }

    /**
    Initialize Video Player pass SkillBooster
     */
    fun initPlayer(localSkillBooster: LocalSkillBooster) {
        newMediaPlayer.initPlayer(
            view.playerView, FileUtil.getLocalVideoPath(view.context, localSkillBooster, "sb")
        )
    }

    /**
     * populate video player
     * */
    private fun populatePlayer(timeInterval: TimeInterval) {
        // Seeks to the segment start and re-applies the current slow motion flag before polling
        // for the end.
        newMediaPlayer.jumpTo(timeInterval.start.convertStringTimeToLong())
        newMediaPlayer.handleSlowMotion(isSlowMotionActive)
        progressTracker(timeInterval.end.convertStringTimeToLong())
    }

    /**
     * polls the player position and signals once the end timestamp is reached
     * */
    private fun progressTracker(stopTIme: Long) {
        // Each call starts its own timer, polling every 100 ms with no initial delay; reads happen
        // on the main thread through mainHandler, and the timer cancels itself once the position
        // reaches stopTIme.
        val timer = Timer()
        progressTimers.add(timer)

        timer.schedule(object : TimerTask() {
            override fun run() {
                mainHandler.post {
                    val currentTime = newMediaPlayer.getCurrentTime()
                    videoTimeTracker =  currentTime
                    if (currentTime >= stopTIme) {
                        playerSubject.onNext(currentTime)
                        timer.cancel()
                    }
                }
            }
        }, taskUpdateDelay, taskUpdateInterval)
    }

    private fun String.convertStringTimeToLong(): Long {
        // Drops the dots and parses the remaining digits, e.g. "12.500" becomes 12500.
        return this.replace(".", "").toLong()
    }


    private fun populateQuizData() {
        localExercisesDialogList[step].state = State.Selected.toString()
        view.initStepsDotsAdapter(localExercisesDialogList)
        if (!SessionManager.isLinguaChinese())
            // Answer choices are reshuffled each time a step is populated, and Chinese courses use
            // a separate sheet setup.
            view.initBottomSheetBehavior(localExercisesDialogList[step].firstCue, localExercisesDialogList[step].secondCues.shuffled().toMutableList())
        else
            view.initBottomSheetChinese(localExercisesDialogList[step].firstCue, localExercisesDialogList[step].secondCues.shuffled().toMutableList())
    }


    /**
     * pause player when media reaches end timestamp
     * */
    private fun onStopPlayer() {
        playerSubject
            .observeOn(rxSchedulers.androidUI())
            .subscribe {
                newMediaPlayer.pause()
                view.changeClickableButton(true)
                view.showBottomSheetBehavior()
                view.changeVisibilityForReplayView(true)
                view.changeStateBottomSheetBehavior(true)
                // The next view appears only after the current step has been checked.
                if (isAnswer) {
                    view.changeVisibilityForNextView(true)
                }
                if (isViewColapsed) {
                    isViewColapsed = false
                    view.increaseSpace()
                }
            }.disposeBy(compositeDisposables)
    }

    /**
     * on slow motion clicked
     * */
    private fun onSlowMotionClick() {
        view.actionSlowMotion()
            .doOnNext {
                // The flag also feeds handleSlowMotion in populatePlayer, so later segments keep
                // the chosen speed.
                isSlowMotionActive = !isSlowMotionActive

                if (isSlowMotionActive) {
                    view.setSlowMotionActive()
                    newMediaPlayer.enableSlowMotion()
                } else {
                    view.setSlowMotionInactive()
                    newMediaPlayer.disableSlowMotion()
                }
            }.subscribe().disposeBy(compositeDisposables)
    }

    /**
     * recyclerView adapter clicked item
     * */
    override fun onAnswerClick(item: SecondCue) {
        view.changeEnableButton(true)
        // Only the last tapped answer counts when check is pressed.
        isCorrect = item.isCorrect
    }

    fun onPause() {
        // Emitting the last polled position sends pausing through the same path as reaching a
        // segment end.
        playerSubject.onNext(videoTimeTracker)
        view.hidePlayButton()
    }

    fun onDestroy() {
        progressTimers.forEach { it.cancel() }
        progressTimers.clear()
        // Removes pending 600 ms and 2000 ms callbacks and queued timer posts before the player is
        // released.
        mainHandler.removeCallbacksAndMessages(null)
        newMediaPlayer.release()
        compositeDisposables.clear()
    }

    companion object {
        /**
         * Timer delay and interval are in milliseconds; the button throttle is in seconds.
         */
        private const val taskUpdateDelay = 0L
        private const val taskUpdateInterval = 100L
        const val BUTTON_DELAY_DURATION = 2L
    }

}
