/*
 * Drives one dialogue exercise: a video plays in segments, and after each segment the learner
 * picks the matching sign from up to four options. Construction resolves the video and subtitle
 * sources and sorts the session's dialogues by start time, and onCreate then wires every view
 * action stream into compositeDisposables. Control moves through buttonState: CHECK grades the
 * answer and replays the current segment, NEXT advances step and plays up to the next segment, and
 * GOTO opens the association exercise. progressTracker polls the player and emits on playerSubject
 * when a segment ends; onStopPlayer reacts by pausing and showing the answer sheet. On the last
 * check the score is stored, unlocks the association step and, if it rose, is sent to studyApi.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.visualSkillBooster.dialogue

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.StudyApi
import com.galvitro.eaandroid.data.api.models.State
import com.galvitro.eaandroid.data.database.entities.lsf.DialogueSigns
import com.galvitro.eaandroid.data.database.entities.lsf.VocabSigns
import com.galvitro.eaandroid.data.files.MultimediaFileUtil
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.models.busEvents.IncreaseScoreEvent
import com.galvitro.eaandroid.domain.models.busEvents.SbBadgeUpdate
import com.galvitro.eaandroid.domain.models.enums.ButtonState
import com.galvitro.eaandroid.domain.models.player.NewMediaPlayer
import com.galvitro.eaandroid.domain.repository.exercise.LocalSkillBoosterRepository
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.domain.repository.exercise.VisualSkillBoosterRepository
import com.galvitro.eaandroid.domain.repository.multimedia.MediaLocalRepository
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit
import timber.log.Timber

class VisualDialoguePresenter(
    private val context: Context,
    private val studyApi: StudyApi,
    private val rxBus: RxBus,
    private val view: VisualDialogueView,
    private val rxSchedulers: RxSchedulers,
    private val compositeDisposables: CompositeDisposable,
    private val localSkillBoosterRepository: LocalSkillBoosterRepository,
    private val visualSkillBoosterRepository: VisualSkillBoosterRepository,
    private val welcomeDataRepository: OfflineWelcomeDataRepository,
    private val mediaLocalRepository: MediaLocalRepository,
) {
    companion object {
        /**
         * Seconds that throttleFirst uses on the play and replay streams to drop repeated taps.
         */
        const val BUTTON_DELAY_DURATION = 2L
    }

    /**
     * Index into dialogs for the question being shown; only buttonNextFunctionality increases it.
     */
    private var step = 0
    private var isAnswer: Boolean = false

    private val playerSubject: PublishSubject<Any> = PublishSubject.create()
    private var notifySubject: PublishSubject<Boolean> = PublishSubject.create()
    private var isSlowMotionActive: Boolean = false

    private var buttonState: ButtonState = ButtonState.CHECK

    /**
     * Each dialogue's time_interval bounds are strings whose dots are stripped and the digits read
     * as a Long, so "12.500" becomes 12500; that number is compared directly with
     * newMediaPlayer.getCurrentTime().
     */
    var newMediaPlayer: NewMediaPlayer

    var dialogs: MutableList<DialogueSigns>
    var videoURL: String
    var subtitleURL: String

    /**
     * Last position read by the progress timer; onPause pushes it through playerSubject.
     */
    private var videoTimeTracker = 0L

    private val mainHandler = Handler(Looper.getMainLooper())
    private var progressTimer: Timer? = null

    init {
        videoURL = mediaLocalRepository.getVideoOnDemand(
            MultimediaFileUtil(context),
            SessionManager.visualSkillBoosterSession.skillBooster.video.url,
            "video"
        )
        subtitleURL = mediaLocalRepository.getVideoOnDemand(
            MultimediaFileUtil(context),
            SessionManager.visualSkillBoosterSession.skillBooster.video.subtitle_url,
            "subtitle"
        )

        // Sorting uses the same dot-stripping rule, so "3.250" sorts as 3250 and "12.500" as
        // 12500; ordering is by that digit value.
        dialogs = SessionManager.visualSkillBoosterSession.skillBooster.dialogue.dialogues.sortedBy {
            it.time_interval.start.replace(".", "").toLong()
        }.toMutableList()
        newMediaPlayer = NewMediaPlayer(context)
    }

    fun onCreate() {
        // The call order matters: the score is reset and the view populated before any stream is
        // subscribed, and initialVideo must run before the play, replay and stop handlers touch
        // newMediaPlayer.
        SessionManager.visualSkillBoosterSession.initScoreForDialogue()
        view.populateDialogueView()
        initAdapterObservableWrapper()
        initialVideo()
        downloadDialogueStep()
        initDotsAdapter()
        onPlayPlayerClicked()
        onReplayPlayerClicked()
        onCheckAnswerClicked()
        onShowInstructionsClicked()
        onSlowMotionClick()
        onStopPlayer()
        onNotifySubject()
        downloadAssociationStep()
    }

    fun onViewCreated() {
        view.translateInterface()
    }


    /**
     * The single item passes throttleFirst at once, so this only moves initAdapter onto the UI
     * scheduler; it is used from onCreate and again after each step advance.
     */
    private fun initAdapterObservableWrapper() {
        val disposable = Observable.just("")
            .throttleFirst(2, TimeUnit.SECONDS)
            .observeOn(rxSchedulers.androidUI())
            .subscribe({
                initAdapter()
            }, {
                Timber.e("Error on init adapter ${it.localizedMessage}")
            })

        disposable.disposeBy(compositeDisposables)
    }

    fun initAdapter() {
        Timber.w("INIT ADAPTER")
        var isCorrectAnswerIndex = 0
        var shuffledList: MutableList<VocabSigns>

        // This is the list stored in dialogs, so the shuffle below reorders the session's data in
        // place and shuffledList is the same object.
        val currentSigns = dialogs[step].signs

        // Reshuffle until the correct answer lands among the first four shown options
        do {
            currentSigns.shuffle()
            shuffledList = currentSigns
            for ((index, item) in currentSigns.withIndex()) {
                if (item.is_correct) {
                    // If several items are correct, the index of the last one wins; if none is,
                    // the index stays 0 and the loop ends after one shuffle.
                    isCorrectAnswerIndex = index
                }
            }
        } while (isCorrectAnswerIndex > 3)

        this.view.setQuestion(dialogs[step].question)
        Timber.w("INIT ADAPTER BEFORE")

        this.view.initAdapter(
            notifySubject,
            shuffledList.take(4).toMutableList(),
            isCorrectAnswerIndex, mediaLocalRepository
        )
    }

    fun initDotsAdapter() {
        // One Default dot per dialogue; the first is turned Blue as the current question.
        this.view.initDotsAdapter(dialogs.map { _ -> State.Default.toString() }.toMutableList())

        this.view.advanceDotAdapter(0, State.Blue.toString())
    }

    private fun onPlayPlayerClicked() {
        val disposable = view.actionPlayPlayer()
            .throttleFirst(BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
            .observeOn(rxSchedulers.androidUI())
            .subscribe({
                newMediaPlayer.resume()
                view.changeVisibilityForReplayView(false)
                // Each press reshuffles the options for the current step, so the order can change
                // between plays.
                initAdapter()
                view.changeVisibilityForPlayView(false)

            }, {
                Timber.e("error on play click: ${it.localizedMessage}")
            })

        disposable.disposeBy(compositeDisposables)
    }

    private fun onShowInstructionsClicked() {
        val disposable = view.actionShowInstructionsButton().subscribe({
            view.changeVisibilityDescriptionAndInstructions()
        }, {
            Timber.e(it.localizedMessage.toString())
        })
        disposable.disposeBy(compositeDisposables)
    }

    private fun onReplayPlayerClicked() {
        val replayDisposable = view.actionReplayPlayer()
            .throttleFirst(BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
            .subscribe {
                view.changeVisibilityForReplayView(false)
                // Buttons stay disabled while the segment replays; onStopPlayer re-enables them
                // when the tracker reports the end.
                view.changeClickableButton(false)
                // Replays the current question's segment from its start to its end.
                populatePlayer(dialogs[step].time_interval.start, dialogs[step].time_interval.end)
                newMediaPlayer.resume()
            }
        replayDisposable.disposeBy(compositeDisposables)
    }

    private fun downloadDialogueStep() {
        // Runs the dialogue media download on the background scheduler; errors are ignored.
        val disposable = Observable.just("")
            .observeOn(rxSchedulers.background())
            .subscribe({
                mediaLocalRepository.downloadDialogueVSB(
                    view.context,
                    SessionManager.visualSkillBoosterSession.skillBooster
                )
            }, {})

        disposable.disposeBy(compositeDisposables)
    }

    private fun downloadAssociationStep() {
        // Same as downloadDialogueStep but for the association exercise's media.
        val disposable = Observable.just("")
            .observeOn(rxSchedulers.background())
            .subscribe({
                mediaLocalRepository.downloadAssociationVSB(
                    view.context,
                    SessionManager.visualSkillBoosterSession.skillBooster
                )
            }, {})

        disposable.disposeBy(compositeDisposables)
    }

    private fun onCheckAnswerClicked() {
        val disposable = view.actionCheckAnswerButton()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                handleState()
            }
        disposable.disposeBy(compositeDisposables)
    }

    private fun handleState() {
        // CHECK grades, NEXT advances and GOTO leaves the exercise; other states do nothing.
        when (buttonState) {
            ButtonState.CHECK -> {
                buttonCheckFunctionality()
            }
            ButtonState.NEXT -> {
                buttonNextFunctionality()
            }
            ButtonState.GOTO -> {
                view.openAssociationExercise()
            }
            else -> {}
        }
    }

    private fun buttonCheckFunctionality() {
        view.checkAnswerIsCorrect()
        view.hideCheckBtn()
        view.blockTouch()
        // The answer is judged first, so handleDotChange and the delayed replay both see the
        // graded view.
        collapseDraggableViewWithDelay()
        handleDotChange()

        // On the final question the button becomes GOTO, labelled with the association title, and
        // scoring starts once here; otherwise it becomes NEXT.
        if (isLastStep()) {
            buttonState = ButtonState.GOTO
            view.setCheckBtnText(SessionManager.visualSkillBoosterSession.skillBooster.association.title)
            startUpdateScoreProcessVisual()
        } else {
            buttonState = ButtonState.NEXT
            view.setCheckBtnText(SessionManager.strings.next)
        }
    }

    private fun collapseDraggableViewWithDelay() {
        val handler = mainHandler
        // After 1.5 seconds the answer sheet opens and the current segment replays, letting the
        // learner see the graded state first.
        handler.postDelayed({
            view.showBottomSheetBehavior()
            view.changeStateBottomSheetBehavior(false)

            populatePlayer(dialogs[step].time_interval.start, dialogs[step].time_interval.end)
            newMediaPlayer.resume()

            view.changeVisibilityForReplayView(false)

            view.showCheckButton()
        }, 1500L)
    }

    private fun buttonNextFunctionality() {
        // Incremented before any use, so the dot, adapter and segment below all refer to the new
        // question.
        step++
        view.advanceDotAdapter(step, State.Blue.toString())

        initAdapterObservableWrapper()

        // Plays the gap between the previous question's end and this one's start; when it reaches
        // that start, onStopPlayer pauses and shows the sheet for the new question.
        populatePlayer(dialogs[step - 1].time_interval.end, dialogs[step].time_interval.start)

        view.hideCheckBtn()

        view.setCheckBtnText(SessionManager.strings.checkAnswer)

        buttonState = ButtonState.CHECK

        view.hideBottomSheet()

        newMediaPlayer.resume()

        view.changeVisibilityForReplayView(false)
    }

    private fun handleDotChange() {
        if (view.isAnswerCorrect()) {
            // Only a correct answer adds to the dialogue score; the dot shows Correct or Wrong
            // either way.
            SessionManager.visualSkillBoosterSession.addScoreForDialogue()
            view.advanceDotAdapter(step, State.Correct.toString())
        } else {
            view.advanceDotAdapter(step, State.Wrong.toString())
        }
    }

    private fun isLastStep(): Boolean {
        // True when step points at the last sorted dialogue.
        return step == (dialogs.lastIndex)
    }

    private fun initialVideo() {

        newMediaPlayer.initPlayer(
            view.getPlayerView(),
            videoURL,
            subtitleURL
        )

        // Applies the current slow-motion flag so playback speed matches the toggle from the
        // start.
        newMediaPlayer.handleSlowMotion(isSlowMotionActive)

        // The opening run plays until the first dialogue's start, where the first question pauses
        // the video.
        progressTracker(dialogs[0].time_interval.start.replace(".", "").toLong())
    }

    private fun populatePlayer(
        startInterval: String,
        endInterval: String
    ) {
        val jumpPosition = startInterval.replace(".", "").toLong()

        newMediaPlayer.jumpTo(jumpPosition)

        // Reapplied after each jump so the speed choice carries over to the new segment.
        newMediaPlayer.handleSlowMotion(isSlowMotionActive)

        progressTracker(endInterval.replace(".", "").toLong())
    }

    /**
     * Sets the player speed from the flag and mirrors the flag on the view.
     */
    private fun playWithSlowMotion() {
        newMediaPlayer.handleSlowMotion(isSlowMotionActive)
        if (isSlowMotionActive) {
            view.setSlowMotionActive()
        } else {
            view.setSlowMotionInactive()
        }
    }

    // Polls the player position every 100 ms and emits once the stop time is reached
    private fun progressTracker(stopTime: Long) {
        // Cancelling the old timer first keeps one poller alive, so an earlier segment's stop time
        // can't pause the new one.
        progressTimer?.cancel()
        val timer = Timer()
        progressTimer = timer
        // Each call creates its own Timer, replacing the previous one, which runs until the player
        // reaches stopTime. The position is read on the main looper, not on the timer thread.
        timer.schedule(
            object : TimerTask() {
                override fun run() {
                    mainHandler.post {
                        // A tick already queued on the main looper before replacement is dropped
                        // here, since only the current timer may emit.
                        if (timer !== progressTimer) return@post
                        val time = newMediaPlayer.getCurrentTime()
                        videoTimeTracker = time
                        if (time >= stopTime) {
                            // Emits once per segment; cancelling right after stops further
                            // emissions for this stop time.
                            playerSubject.onNext(time)
                            timer.cancel()
                        }
                    }
                }
            },
            0,
            100
        )
    }

    private fun onStopPlayer() {
        val observer = playerSubject.observeOn(rxSchedulers.androidUI())
            .subscribe({
                newMediaPlayer.pause()
                view.changeClickableButton(true)
                view.showBottomSheetBehavior()
                view.changeVisibilityForReplayView(true)
                view.changeStateBottomSheetBehavior(true)
                // When isAnswer is true the next view is also made visible.
                if (isAnswer) {
                    view.changeVisibilityForNextView(true)
                }
            })

        observer.disposeBy(compositeDisposables)
    }

    private fun startUpdateScoreProcessVisual() {
        // One item walks through the steps in order: score and unlock on the background scheduler,
        // UI update and local storage on the UI scheduler, then the network send.
        val disposable = Observable.just("")
            .observeOn(rxSchedulers.background())
            .doOnNext {
                SessionManager.visualSkillBoosterSession.updateDialogueScore()
            }.doOnNext {
                SessionManager.visualSkillBoosterSession.unlockAssociationStep()
            }.observeOn(rxSchedulers.androidUI())
            .doOnNext {
                updateCurrentScoreOnUIVisual()
            }.doOnNext {
                SessionManager.visualSkillBoosterSession.storeVSB(
                    visualSkillBoosterRepository
                )
            }.filter {
                // The API call is skipped when the dialogue score did not rise, for example a
                // difference of 0 when no answer in this run beat the stored score.
                SessionManager.visualSkillBoosterSession.getScoreDifferenceForDialogue() > 0
            }
            .observeOn(rxSchedulers.network())
            .doOnNext {
                sendScoreToApiVisual()
            }
            .doOnError {
                Timber.w(it.localizedMessage)
            }
            .subscribe({}, {})

        disposable.disposeBy(compositeDisposables)
    }

    private fun updateCurrentScoreOnUIVisual() {
        // No event or points display when the difference is zero.
        if (SessionManager.visualSkillBoosterSession.getScoreDifferenceForDialogue() == 0) {
            return
        }

        rxBus.send(IncreaseScoreEvent(SessionManager.visualSkillBoosterSession.getScoreDifferenceForDialogue()))
        view.correctResponsePoints(SessionManager.visualSkillBoosterSession.getScoreDifferenceForDialogue())
    }

    private fun sendScoreToApiVisual() {
        Timber.w("ScoreUpdateObjectVisual: ${SessionManager.visualSkillBoosterSession.skillBoosterScore}")
        val disposable = studyApi.updateSkillBoosterScore(
            SessionManager.visualSkillBoosterSession.skillBoosterScore
        )
            .doOnNext {
                // On a successful update a badge refresh is broadcast on the bus.
                rxBus.send(SbBadgeUpdate())
            }
            .doOnError {
                Timber.e(it)
                // If the API call fails, the score is saved through localSkillBoosterRepository.
                SessionManager.visualSkillBoosterSession.storeVSBScore(localSkillBoosterRepository)
            }.subscribe({}, {})

        disposable.disposeBy(compositeDisposables)
    }

    private fun onSlowMotionClick() {
        val disposable = view.actionSlowMotion()
            .doOnNext {
                // Each tap flips the flag, so two taps return to normal speed; the flag also
                // survives into later segments via populatePlayer.
                isSlowMotionActive = !isSlowMotionActive
                newMediaPlayer.handleSlowMotion(isSlowMotionActive)
                if (isSlowMotionActive) {
                    view.setSlowMotionActive()
                } else {
                    view.setSlowMotionInactive()
                }
            }.subscribe()
        disposable.disposeBy(compositeDisposables)
    }

    fun onNotifySubject() {
        val disposable = notifySubject
            .doOnNext {
                // The adapter emits true on this subject to reveal the check button; false is
                // ignored.
                if (it) view.showCheckButton()
            }
            .subscribe()

        disposable.disposeBy(compositeDisposables)
    }

    fun onPause() {
        // Reuses the stop path with the last polled time, so the player pauses and the answer
        // sheet appears; the progress timer itself keeps running.
        playerSubject.onNext(videoTimeTracker)
        view.hidePlayButton()
    }

    fun onDestroy() {
        // The timer and any posted main-looper callbacks, including the delayed collapse, are
        // cleared before the player is released so none of them can reach it afterwards.
        progressTimer?.cancel()
        progressTimer = null
        mainHandler.removeCallbacksAndMessages(null)
        newMediaPlayer.release()
        // clear rather than dispose, so the CompositeDisposable stays usable for later additions.
        compositeDisposables.clear()
    }

}
