/*
 * Drives the starter-lab video screen. It loads the current booster from the local repository,
 * fills in the description, prepares the media player with the local video path and shows the
 * button that leads to comprehension. onCreate sets up the screen's subscriptions, and each one is
 * passed to disposeBy with the shared CompositeDisposable that onDestroy clears after releasing
 * the player. Full-screen playback gets its path and start time through ExoPlayerActivity's
 * videoLink and videoTimestamp, and a FullScreenCurentTimeEvent on the bus moves the inline player
 * to the event's timestamp.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.starterLab.video

import android.content.Context
import android.os.Handler
import android.os.Looper

import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.database.entities.LocalStarterBooster
import com.galvitro.eaandroid.data.files.FileUtil
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.models.busEvents.FullScreenCurentTimeEvent
import com.galvitro.eaandroid.domain.models.player.NewMediaPlayer
import com.galvitro.eaandroid.domain.repository.exercise.LocalStarterLabRepository
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.domain.repository.exercise.StudyRepository
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import com.galvitro.eaandroid.presentation.exercise.fragments.fullScreenExoPlayer.ExoPlayerActivity

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import timber.log.Timber

class StarterLabVideoPresenter(
    private val context: Context,
    private val view: StarterLabVideoView,
    private val rxBus: RxBus,
    private val rxSchedulers: RxSchedulers,
    private val compositeDisposables: CompositeDisposable,
    private val localStarterLabRepository: LocalStarterLabRepository,
    private val welcomeDataRepository: OfflineWelcomeDataRepository,
    private val studyRepo: StudyRepository
) {

    /**
     * Only the value 0 is acted on, and it shows the comprehension button again; every other value
     * is ignored.
     */
    var playerStateSubject: PublishSubject<Int> = PublishSubject.create()
    var newMediaPlayer = NewMediaPlayer(context)
    /**
     * Starts false, so the first slow-motion tap switches to active.
     */
    private var isSlowMotionActive = false
    /**
     * True only between onPause and the next onStart, which uses it to pause again and then resets
     * it.
     */
    private var phoneLocked: Boolean = false
    /**
     * Assigned in getLocalComprehensionData's subscriber and read in sendScoreToApi's success
     * callback, so the booster must have loaded before a score response arrives.
     */
    private lateinit var starterLab: LocalStarterBooster

    fun onCreate() {
        SessionManager.starterLabBoosterSession.initScoreForVideo()
        onGoToComprehensionClicked()
        getLocalComprehensionData()
        onPlayerStateEvent()
        onSlowMotionClick()
        onFullScreenClick()
        onEvents()
    }

    fun onStart() {
        // Playback is kept paused when coming back after onPause
        if (phoneLocked) {
            newMediaPlayer.pause()
            phoneLocked = false
        }
    }

    private fun getLocalComprehensionData() {
        val disposable = localStarterLabRepository.getCurrentLocalStarterBooster()
            .observeOn(rxSchedulers.androidUI())
            .subscribe {
                // The lateinit field is filled first, because later taps read it; then come the
                // description, player setup and button, in that order.
                starterLab = it
                view.populateVideoDescription(it.video, it.title, it.description)
                getVideoUrl(it)
                view.showGoToComprehensionBtn()
            }
        disposable.disposeBy(compositeDisposables)
    }

    private fun onGoToComprehensionClicked() {
        // throttleFirst passes the first tap and drops the rest for BUTTON_DELAY_DURATION seconds:
        // with a 1-second window, taps at 0.0 s and 0.4 s open comprehension once, and a tap at
        // 1.2 s passes again.
        val disposable = view.actionGoToComprehensionButton()
            .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
            .subscribe {
                // The session's comprehension is marked active before the score is sent and the
                // next view opens, and the current player is handed to that view.
                SessionManager.starterLabBoosterSession.localStarterBooster.comprehension.isActive = true
                sendScoreToApi()
                view.openComprehensionView(newMediaPlayer)
            }
        disposable.disposeBy(compositeDisposables)
    }

    private fun sendScoreToApi() {
        // For each emitted response, success unlocks step 2 and saves the booster offline. Errors
        // are logged by doOnError and then absorbed by the empty handler, so RxJava raises no
        // OnErrorNotImplementedException.
        studyRepo.updateSLBoosterScore(SessionManager.starterLabBoosterSession.starterLabBoosterScore)
            .doOnNext { Timber.i("Score Response ${it.id}") }
            .doOnError { Timber.w(it.localizedMessage) }
            .subscribe(
                {
                    starterLab.unlockStep(2)
                    localStarterLabRepository.saveOfflineStarterBoosterData(starterLab)
                },
                {
                }
            )
    }

    private fun getVideoUrl(localStarterBooster: LocalStarterBooster) {
        val videoPath =
            FileUtil.getLocalStarterLabVideoPath(
                context,
                localStarterBooster,
                "sl"
            )
        // The path is stored before the inline player is initialised, so the full-screen activity
        // holds the same path as the inline player.
        ExoPlayerActivity.videoLink = videoPath
        newMediaPlayer.initPlayerWithController(view.getPlayerView(), videoPath)
    }

    private fun onPlayerStateEvent() {
        val disposable = playerStateSubject
            .doOnNext {
                // Only state 0 has an effect here.
                if (it == 0) {
                    view.showGoToComprehensionBtn()
                }
            }
            .subscribe()
        disposable.disposeBy(compositeDisposables)
    }

    private fun onSlowMotionClick() {
        val disposable = view.actionSlowMotion()
            .doOnNext {
                // Flips the flag and mirrors it in the view: taps one and three show active, taps
                // two and four show inactive.
                isSlowMotionActive = !isSlowMotionActive
                if (isSlowMotionActive) {
                    view.setSlowMotionActive()
                } else {
                    view.setSlowMotionInactive()
                }
            }
            .subscribe()
        disposable.disposeBy(compositeDisposables)
    }

    private fun onFullScreenClick() {
        val disposable = view.actionFullScreen()
            .doOnNext {
                // Posting to the main looper keeps the player and view calls on the UI thread,
                // whatever thread the click arrives on.
                Handler(Looper.getMainLooper())
                    .post {
                        // Pausing first fixes the position, so the stored videoTimestamp matches
                        // the point where the inline player stopped.
                        newMediaPlayer.pause()
                        ExoPlayerActivity.videoTimestamp = newMediaPlayer.getCurrentTime()
                        view.startFullScreen()
                    }
            }
            .subscribe()

        disposable.disposeBy(compositeDisposables)
    }

    fun onEvents() {
        val disposable = rxBus
            .toObservable()
            .doOnNext {
                // Also posted to the main looper, so jumpTo runs on the UI thread; bus events of
                // any other type are ignored.
                Handler(Looper.getMainLooper())
                    .post {
                        if (it is FullScreenCurentTimeEvent) {
                            newMediaPlayer.jumpTo(it.timestamp)
                        }
                    }
            }
            .subscribe()
        disposable.disposeBy(compositeDisposables)
    }

    fun onPause() {
        // Tells onStart to pause again when the screen returns.
        phoneLocked = true
        newMediaPlayer.pause()
    }

    fun onDestroy() {
        newMediaPlayer.release()
        // clear disposes the registered subscriptions but leaves the container usable for later
        // additions.
        compositeDisposables.clear()
    }
}
