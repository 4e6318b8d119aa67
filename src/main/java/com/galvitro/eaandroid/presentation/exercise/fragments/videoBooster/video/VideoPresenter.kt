/*
 * Drives an inline video screen. On creation it loads the current local video booster and chooses
 * ExoPlayer for the "aws" source or the YouTube player for any other source. It also wires the
 * button and event-bus streams. Taps on the comprehension button update and store the session
 * score in the background, post it on the network scheduler, then release the player and open the
 * comprehension view. Full-screen taps hand the URL and, for ExoPlayer, the paused position to
 * static fields of the full-screen activities, and an event-bus message brings the position back.
 * Streams set up in onCreate go into the injected CompositeDisposable, which onDestroy clears
 * along with the player.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.video

import android.content.Context

import com.galvitro.eaandroid.application.EaApp
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.StudyApi
import com.galvitro.eaandroid.data.database.entities.LocalVideoBooster
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.models.busEvents.FullScreenCurentTimeEvent
import com.galvitro.eaandroid.domain.models.Utils
import com.galvitro.eaandroid.domain.models.player.NewMediaPlayer
import com.galvitro.eaandroid.domain.repository.exercise.LocalVideoBoosterRepository
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import com.galvitro.eaandroid.presentation.exercise.fragments.fullScreenExoPlayer.ExoPlayerActivity
import com.galvitro.eaandroid.presentation.exercise.fragments.fullScreenYtubePlayer.YtubeActivity

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import timber.log.Timber

class VideoPresenter(private val context: Context,
                     private val view: VideoView,
                     private val rxSchedulers: RxSchedulers,
                     private val compositeDisposables: CompositeDisposable,
                     private val videoBoosterRepository: LocalVideoBoosterRepository,
                     private val welcomeDataRepository: OfflineWelcomeDataRepository,
                     private val studyApi: StudyApi) {

    /**
     * A single player per presenter; it is released before the comprehension view opens and again
     * in onDestroy, and bus events move its position.
     */
    private var newMediaPlayer: NewMediaPlayer = NewMediaPlayer(context)
    private val rxBus: RxBus = EaApp.appComponentGlobal().rxBus()

    /**
     * Assigned only when the repository emits; the full-screen handler ignores taps until then, and
     * onResume running before that emission throws UninitializedPropertyAccessException.
     */
    private lateinit var videoBooster: LocalVideoBooster

    var playerStateSubject: PublishSubject<Int> = PublishSubject.create()

    /**
     * Set in onPause; onStart checks it to pause the player a second time and then clears it.
     */
    private var phoneLocked: Boolean = false

    companion object {
        const val AWS_SOURCE = "aws"
        /**
         * Throttle window in seconds for both buttons: throttleFirst passes the first tap and
         * drops others within one second, so taps at 0.0 s and 0.4 s give one event and a third at
         * 1.2 s passes.
         */
        const val BUTTON_DELAY_DURATION = 1L
    }

    fun onCreate() {
        // Reset so that onResume does not resume the YouTube player until a non-zero timestamp is
        // stored again.
        YtubeActivity.videoTimestamp = 0f
        SessionManager.videoBoosterSession.initScoreForVideo()
        // Button and bus streams are subscribed before the data load finishes, which is why the
        // full-screen stream filters on videoBooster being initialized.
        onGoToComprehensionClicked()
        onOpenFullScreen()
        onFullScreenTimeEvent()
        getLocalComprehensionData()
    }

    fun onViewCreated() {
        translateInterface()
    }

    fun onStart() {
        if (phoneLocked) {
            newMediaPlayer.pause()
            phoneLocked = false
        }
    }

    fun onPause() {
        phoneLocked = true
        newMediaPlayer.pause()
    }

    private fun getLocalComprehensionData() {
        videoBoosterRepository.getCurrentLocalVideoBooster()
            .observeOn(rxSchedulers.androidUI())
            .subscribe {
                videoBooster = it
                view.populateVideoDescription(it)
                // Only the exact string "aws" selects ExoPlayer; every other source is handled as
                // a YouTube URL.
                if (this.videoBooster.video.source == AWS_SOURCE) {
                    playVideoExoPlayer()
                    ExoPlayerActivity.videoLink = this.videoBooster.video.url
                    view.setVisibilityExoPlayer(true)
                    view.setVisibilityYoutubePlayer(false)
                } else {
                    playVideoYoutubePlayer()
                    YtubeActivity.videoLink = this.videoBooster.video.url
                    view.setVisibilityYoutubePlayer(true)
                    view.setVisibilityExoPlayer(false)
                }
            }.disposeBy(compositeDisposables)
    }

    /**
     * Reads videoBooster, so it may run only after the assignment in getLocalComprehensionData.
     */
    private fun playVideoExoPlayer() {
        val playerView = view.getPlayerView()
        newMediaPlayer.initPlayer(playerView, videoBooster.video.url)
    }

    private fun playVideoYoutubePlayer() {
        // The view receives the ID extracted from the stored URL, not the URL itself.
        val extractYoutubeVideoId = Utils.extractYoutubeVideoId(videoBooster.video.url)
        view.initVideoPlayer(extractYoutubeVideoId)
    }

    private fun onGoToComprehensionClicked() {
        view.actionGoToComprehensionButton()
            .throttleFirst(BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
            .observeOn(rxSchedulers.background())
            .doOnNext  {
                // On the background scheduler the score is updated before the session exercise is
                // stored, and both happen before the network call.
                SessionManager.videoBoosterSession.updateScoreForVideo()
            }.doOnNext {
                SessionManager.videoBoosterSession.storeCurrentSessionExercise(videoBoosterRepository)
            }.observeOn(rxSchedulers.network())
            .doOnNext {
                // Starts its own request without waiting for a response, so the comprehension view
                // opens whatever the API returns.
                sendScoreToApi()
            }
            .observeOn(rxSchedulers.androidUI())
            .doOnNext {
                // Back on the UI scheduler, the inline player is released before the comprehension
                // view opens.
                newMediaPlayer.release()
            }
            .doOnNext {
                view.openComprehensionView()
            }
            .doOnError {
                // An error in any step is logged, then the empty error handler ends the
                // subscription, so later taps on this button are no longer observed.
                Timber.w(it.localizedMessage)
            }
            .subscribe(
                {

                },
                {

                }
            ).disposeBy(compositeDisposables)
    }

    private fun onOpenFullScreen() {
        view.actionFullScreenButton()
            .throttleFirst(BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
            .filter { ::videoBooster.isInitialized }
            .subscribe(
                {
                    if (videoBooster.video.source == AWS_SOURCE) {
                        // Read after pausing, so full screen starts where inline playback stopped.
                        newMediaPlayer.pause()
                        ExoPlayerActivity.videoTimestamp = newMediaPlayer.getCurrentTime()
                        view.startExoPlayerFullScreen()
                    } else {
                        // No timestamp is passed for YouTube here; only videoLink was set when the
                        // data loaded.
                        view.startYtubeFullScreen()
                    }
                },
                {

                }
            ).disposeBy(compositeDisposables)
    }

    // The ExoPlayer full screen sends back where it stopped; the inline player goes on from there.
    private fun onFullScreenTimeEvent() {
        rxBus.toObservable()
            .subscribe {
                // Other event types on the shared bus are ignored.
                if (it is FullScreenCurentTimeEvent) newMediaPlayer.jumpTo(it.timestamp)
            }.disposeBy(compositeDisposables)
    }

    private fun sendScoreToApi() {
        // Posts the score accumulated in the session; the response ID is only logged.
        studyApi.updateVideoBoosterScore(SessionManager.videoBoosterSession.videoBoosterScore)
            .doOnNext {
                Timber.w(" VB Score Response " + it.id)
            }
            .doOnError {
                Timber.w(it.localizedMessage)
            }
            .subscribe(
                {

                },
                {

                }
            )
    }

    private fun translateInterface() {
        view.translateInterface()
    }

    fun onResume() {
        // Stays 0 after onCreate until a YouTube position is stored; ExoPlayer sources never
        // resume here.
        if (YtubeActivity.videoTimestamp > 0) {
            if (videoBooster.video.source != AWS_SOURCE) {
                view.resumeYoutubePlayer()
            }
        }
    }

    fun onDestroy() {
        newMediaPlayer.release()
        // clear disposes every stored subscription but leaves the container usable for later
        // additions.
        compositeDisposables.clear()
    }
}
