/*
 * Runs a Starter Lab comprehension exercise. It loads the current local booster, plays one video
 * segment per quiz, pauses at the end of each segment to show shuffled answer choices, and moves
 * through the quizzes with a single Check/Next/Go-to button. onCreate wires the button streams and
 * starts the load; the load stores the quiz list, the points and the video, then starts the player
 * on the first quiz. A Timer polls the player position and emits on playerSubject at the end of
 * the segment, which onStopPlayer turns into a pause plus the answer controls. The shared fields
 * step, isAnswer and isCorrect drive the button flow, and Check on the last quiz saves the session
 * score and sends it to the API if the score difference is positive.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.starterLab.comprehension

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.application.isLinguaChinese
import com.galvitro.eaandroid.data.api.models.Quiz
import com.galvitro.eaandroid.data.api.models.State
import com.galvitro.eaandroid.data.api.models.TimeInterval
import com.galvitro.eaandroid.data.api.models.Translations
import com.galvitro.eaandroid.data.api.models.Video
import com.galvitro.eaandroid.data.database.entities.LocalStarterBooster
import com.galvitro.eaandroid.data.files.FileUtil
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.models.busEvents.IncreaseScoreEvent
import com.galvitro.eaandroid.domain.models.player.NewMediaPlayer
import com.galvitro.eaandroid.domain.repository.exercise.LocalStarterLabRepository
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.domain.repository.exercise.StudyRepository
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import com.galvitro.eaandroid.presentation.exercise.fragments.starterLab.comprehension.adapter.StarterLabComprehensionAdapter
import com.galvitro.eaandroid.views.chinese.getPinyin
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit
import timber.log.Timber

/**
 * Every subscription made here is added to compositeDisposables, which onDestroy clears; the
 * presenter also receives answer taps from the adapter through OnAnswerClick.
 */
class StarterLabComprehensionPresenter(
    private val studyRepo: StudyRepository,
    private val rxBus: RxBus,
    private val view: StarterLabComprehensionView,
    private val rxSchedulers: RxSchedulers,
    private val compositeDisposables: CompositeDisposable,
    private val localStarterLabRepository: LocalStarterLabRepository,
    private val welcomeDataRepository: OfflineWelcomeDataRepository
) : StarterLabComprehensionAdapter.OnAnswerClick {

    /**
     * onStopPlayer subscribes to playerSubject before the load starts the progress timer; a
     * PublishSubject does not replay, so an end-of-segment emission sent before the subscription
     * would be lost.
     */
    @SuppressLint("CheckResult")
    fun onCreate() {
        view.hidePlayButton()
        Timber.w("onCreate")
        SessionManager.starterLabBoosterSession.initScoreForComprehension()
        onPlayPlayerClicked()
        onReplayPlayerClicked()
        onCheckAnswerClicked()
        onStopPlayer()
        getLocalStarterLabBoosterData()
    }

    fun onViewCreated() {
        translateInterface()
        onSlowMotionClick()
    }

    private fun getLocalStarterLabBoosterData() {

        // The lambda runs only when the Maybe yields a booster; if it completes empty, the quiz
        // list stays empty and the player is never initialized.
        localStarterLabRepository.getCurrentLocalStarterBoosterMaybe()
            .observeOn(rxSchedulers.androidUI())
            .subscribe { starterLabBooster ->

                localStarterBooster = starterLabBooster
                // Only the first entry is used, so every correct answer adds the same number of
                // points.
                points = starterLabBooster.comprehension.points_per_correct_answer[0]
                localExercisesDialogList = starterLabBooster.comprehension.quizzes
                localVideo = starterLabBooster.video
                localStarterBooster = starterLabBooster


                view.populateDialogueView(
                    starterLabBooster.comprehension,
                    starterLabBooster.title,
                    starterLabBooster.description
                )
                // step is still 0 here, so playback starts at the first quiz's segment.
                initPlayer(
                    starterLabBooster,
                    starterLabBooster.comprehension.quizzes[step].timeInterval
                )
                populateQuizData()

            }
            .disposeBy(compositeDisposables)

    }

    /**
     * Sets the local video file and subtitles, then plays just one quiz's segment: it seeks to the
     * start, reapplies the slow motion state and watches for the end time.
     */
    private fun initPlayer(localStarterLabBooster: LocalStarterBooster, timeInterval: TimeInterval) {
        newMediaPlayer.initPlayer(
            view.getPlayerView(),
            FileUtil.getLocalStarterLabVideoPath(
                view.context,
                localStarterLabBooster,
                "sl"
            ), localStarterLabBooster.video.subtitle_url
        )
        // Times are strings whose dot is dropped before parsing, so "12.500" becomes 12500 while
        // "12.5" becomes 125.
        newMediaPlayer.jumpTo(convertStringTimeToLong(timeInterval.start))
        newMediaPlayer.handleSlowMotion(isSlowMotionActive)
        progressTracker(convertStringTimeToLong(timeInterval.end))
    }

    /**
     * Same segment setup as initPlayer without reloading the source; Replay and Next use it.
     */
    private fun populatePlayer(timeInterval: TimeInterval) {
        newMediaPlayer.jumpTo(convertStringTimeToLong(timeInterval.start))
        newMediaPlayer.handleSlowMotion(isSlowMotionActive)
        progressTracker(convertStringTimeToLong(timeInterval.end))
    }

    private fun onPlayPlayerClicked() {

        // throttleFirst passes the first tap and drops any further taps within the next 2 seconds.
        view.actionPlayPlayer().throttleFirst(BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
            .subscribe {
                newMediaPlayer.resume()
                view.changeVisibilityForPlayView(false)
            }
            .disposeBy(compositeDisposables)

    }

    private fun onReplayPlayerClicked() {
        view.actionReplayPlayer().throttleFirst(BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
            .subscribe {
                // Replay and the main button stay hidden or unclickable until the segment ends,
                // when onStopPlayer restores them.
                view.changeVisibilityForReplayView(false)
                view.changeClickableButton(false)
                if (!isAnswer) {
                    populatePlayer(localExercisesDialogList[step].timeInterval)
                } else {
                    // After Check, isAnswer is true, and Replay plays the segment of the quiz just
                    // answered.
                    populatePlayer(localExercisesDialogList[step].timeInterval)
                }
                newMediaPlayer.resume()
            }
            .disposeBy(compositeDisposables)

    }

    private fun onCheckAnswerClicked() {
        view.actionCheckAnswerButton()
            .throttleFirst(BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
            .subscribe {
                checkButtonType()
            }
            .disposeBy(compositeDisposables)

    }

    @SuppressLint("CheckResult")
    private fun onSlowMotionClick() {
        // The flag outlives the segment because populatePlayer reapplies isSlowMotionActive on
        // every replay and on Next.
        view.actionSlowMotion().doOnNext {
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
     * The view's button state picks the action. With 3 quizzes, Check at step 2 (size - 1) is the
     * last answer, and isUpdateProcessStarted lets the save run only once;
     * functionalityForCheckButton still runs on every Check press.
     */
    private fun checkButtonType() {
        if (view.buttonState == StarterLabComprehensionView.State.CHECK) {
            functionalityForCheckButton()
            if (step == localExercisesDialogList.size - 1) {
                if (isUpdateProcessStarted) {
                    return
                } else {
                    isUpdateProcessStarted = true
                    startUpdateScoreProcess()
                }
            }
        } else if (view.buttonState == StarterLabComprehensionView.State.NEXT) {
            functionalityForNextButton()
        } else if (view.buttonState == StarterLabComprehensionView.State.GOTO) {
            // The player is released before the dialogue exercise opens.
            newMediaPlayer.release()
            view.openDialogueExercise()
        }
    }

    @SuppressLint("CheckResult")
    private fun startUpdateScoreProcess() {
        // Saves the booster on the background scheduler. When the score difference is zero or
        // less, the filter stops the chain there. Otherwise the score is sent on the network
        // scheduler and the plus marker is shown on the UI thread. Errors are logged and then
        // absorbed by the empty error consumer.
        Observable.just("")
            .observeOn(rxSchedulers.background())
            .doOnNext {
                //backgroundThread
            }
            .doOnNext {
                // sendScoreToApi makes its own subscription and returns at once, so
                // visibilityForPlus runs once the request has started, not once it has finished.
                localStarterLabRepository.saveOfflineStarterBoosterData(SessionManager.starterLabBoosterSession.localStarterBooster)
            }
            .filter {
                SessionManager.starterLabBoosterSession.getScoreDifferenceForComprehenison() > 0
            }
            .observeOn(rxSchedulers.network())
            .doOnNext {
                //Network thread
                sendScoreToApi()
            }
            .observeOn(rxSchedulers.androidUI())
            .doOnNext {
                // MainThread
                view.visibilityForPlus()
            }
            .doOnNext {
            }
            .doOnError {
                Timber.w(" SL score update error")
                Timber.w(it.localizedMessage)
            }
            .subscribe({

            }, {

            })
            .disposeBy(compositeDisposables)
    }

    /**
     * Runs from the last Check, before checkButtonType starts the save, so the saved session
     * already holds the updated score. A zero difference shows nothing and sends no event.
     */
    private fun updateCurrentScoreOnUI() {

        SessionManager.starterLabBoosterSession.updateComprehensionScore()
        val currentScore =
            SessionManager.starterLabBoosterSession.getScoreDifferenceForComprehenison()
        Timber.w("SL score event $currentScore")
        if (currentScore == 0) return
        view.correctResponsePoints(currentScore)
        rxBus.send(IncreaseScoreEvent(newScore = currentScore))

    }

    @SuppressLint("CheckResult")
    private fun sendScoreToApi() {
        // If the API call fails, the score is stored through the local repository instead.
        studyRepo.updateSLBoosterScore(SessionManager.starterLabBoosterSession.starterLabBoosterScore)
            .doOnNext {
                Timber.w("Score Response " + it.id)
            }
            .doOnError {
                Timber.e(it)
                localStarterLabRepository.updateStarterLabBoosterScore(SessionManager.starterLabBoosterSession.starterLabBoosterScore)
            }
            .subscribe({


            }, {

            })
            .disposeBy(compositeDisposables)

    }

    /**
     * Marks the current quiz Correct or Wrong from isCorrect, which the last answer tap set, and
     * adds points only when it is correct.
     */
    private fun functionalityForCheckButton() {

        // isAnswer makes onStopPlayer show the Next view.
        isAnswer = true
        view.changeStateBottomSheetBehavior(true)

        view.changeStateQuizAndStepDots(step)
        view.changeRecyclerItemTouchListener(true)

        localExercisesDialogList[step].state =
            if (isCorrect) {
                SessionManager.starterLabBoosterSession.addScore(points)
                State.Correct.toString()
            } else {
                view.showCorrectAnswer()
                State.Wrong.toString()
            }


        // Asks whether another quiz remains: with size 3, step 1 gives 2 <= 2, so Next follows,
        // and step 2 gives 3 <= 2, so Go-to follows together with the score update.
        if (step + 1 <= localExercisesDialogList.size - 1) {
            view.changeNextValidationState()

        } else {
            view.changeGoToValidationState()
            updateCurrentScoreOnUI()

        }

    }

    /**
     * step must be incremented before populateQuizData and populatePlayer, because both read the
     * quiz at step.
     */
    private fun functionalityForNextButton() {
        step++
        isAnswer = false
        populateQuizData()
        populatePlayer(localExercisesDialogList[step].timeInterval)
        view.changeRecyclerItemTouchListener(false)
        view.changeEnableButton(false)
        view.changeVisibilityForReplayView(false)
        view.changeStateBottomSheetBehavior(false)
        view.changeCheckValidationState()
        view.enableRecyclerClick()
        newMediaPlayer.resume()

    }

    /**
     * Only one watcher is active at a time, since the previous timer is cancelled first. Every 100
     * ms the task posts a check to the main thread, and the check emits once the position reaches
     * stopTime (for example 12500) and then cancels its timer.
     */
    private fun progressTracker(stopTime: Long) {
        progressTimer?.cancel()
        val timer = Timer()
        progressTimer = timer
        timer.schedule(object : TimerTask() {
            override fun run() {
                val mainHandler = Handler(Looper.getMainLooper())
                mainHandler.post {
                    // Drops checks that an earlier, already replaced timer queued before it was
                    // cancelled.
                    if (progressTimer !== timer) return@post
                    val currentTime = newMediaPlayer.getCurrentTime()
                    // videoTimeTracker keeps the last polled position for onPause.
                    videoTimeTracker = currentTime.toInt()
                    if (currentTime >= stopTime) {
                        playerSubject.onNext(currentTime)
                        timer.cancel()
                    }
                }
            }
        }, 0, 100)
    }

    private fun convertStringTimeToLong(value: String) = value.replace(".", "").toLong()

    private var localStarterBooster: LocalStarterBooster? = null
    private var localVideo: Video? = null
    /**
     * Index of the current quiz in localExercisesDialogList.
     */
    private var step: Int = 0
    private var videoTimeTracker: Int = 0
    private val playerSubject = PublishSubject.create<Any>()
    private var localExercisesDialogList: List<Quiz> = mutableListOf()
    private var points: Int = 0
    /**
     * isAnswer is true between Check and Next; isCorrect holds the result of the most recent
     * answer tap.
     */
    private var isAnswer = false
    private var isCorrect = false
    private var isUpdateProcessStarted = false
    private var isSlowMotionActive: Boolean = false
    private var progressTimer: Timer? = null

    /**
     * Created when the presenter is built; view is a constructor parameter, so its context is
     * already available.
     */
    private var newMediaPlayer: NewMediaPlayer = NewMediaPlayer(view.context)


    /**
     * Marks the current quiz Selected and rebuilds the step dots from the whole list. The cue is
     * shown as plain text, or as pinyin for Chinese, with the translations shuffled again on every
     * call.
     */
    private fun populateQuizData() {

        localExercisesDialogList[step].state =
            State.Selected.toString()
        view.initStepsDotsAdapter(localExercisesDialogList)

        if (!SessionManager.isLinguaChinese()) {
            view.initBottomSheetBehavior(
                localExercisesDialogList[step].cue.toString(),
                localExercisesDialogList[step].translations.shuffled().toMutableList()
            )
        } else {
            view.initBottomSheetChineseBehaviour(
                localExercisesDialogList[step].cue.getPinyin(),
                localExercisesDialogList[step].translations.shuffled().toMutableList()
            )
        }


    }


    /**
     * At the end of each segment this pauses the player and shows the answer sheet, the enabled
     * button and Replay; once the quiz is checked it also shows the Next view.
     */
    @SuppressLint("CheckResult")
    private fun onStopPlayer() {
        playerSubject
            .observeOn(rxSchedulers.androidUI())
            .subscribe {
                newMediaPlayer.pause()
                view.showBottomSheetBehavior()
                view.changeClickableButton(true)
                view.changeVisibilityForReplayView(true)
                view.changeStateBottomSheetBehavior(true)
                if (isAnswer)
                    view.changeVisibilityForNextView(true)
            }.disposeBy(compositeDisposables)

    }

    /**
     * Enables Check and records whether the choice is correct; a later tap overwrites the earlier
     * one.
     */
    override fun onAnswerClick(item: Translations) {
        view.changeEnableButton(true)
        isCorrect = item.isCorrect
    }


    private fun translateInterface() {
        view.translateInterface()
    }

    /**
     * Uses the same pause-and-show-controls path as the end of a segment; the subscriber ignores
     * the emitted value.
     */
    fun onPause() {
        playerSubject.onNext(videoTimeTracker)
        view.hidePlayButton()
    }

    fun onDestroy() {
        progressTimer?.cancel()
        progressTimer = null
        newMediaPlayer.release()
        compositeDisposables.clear()
    }

    companion object {
        /**
         * Throttle window, in seconds, applied to the Play, Replay and Check buttons.
         */
        const val BUTTON_DELAY_DURATION = 2L
    }
}
