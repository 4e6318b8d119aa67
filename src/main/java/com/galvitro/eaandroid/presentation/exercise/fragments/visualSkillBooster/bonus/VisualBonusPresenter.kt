/*
 * Drives the bonus video screen. On create it downloads the bonus media in the background, fills
 * the description and prepares the player with local video and subtitle links. It then wires the
 * view's click streams and the RxBus to the player. Every subscription goes into the shared
 * CompositeDisposable, which onDestroy clears after releasing the player. Going fullscreen passes
 * the current position to ExoPlayerActivity through its static fields, and a
 * FullScreenCurentTimeEvent on the bus restarts playback here at the returned timestamp.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.visualSkillBooster.bonus

import android.content.Context
import android.os.Handler
import android.os.Looper

import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.StudyApi
import com.galvitro.eaandroid.data.database.entities.LocalSkillBooster
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.models.busEvents.FullScreenCurentTimeEvent
import com.galvitro.eaandroid.domain.models.player.NewMediaPlayer
import com.galvitro.eaandroid.domain.repository.exercise.LocalSkillBoosterRepository
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.domain.repository.multimedia.MediaLocalRepository
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import com.galvitro.eaandroid.presentation.exercise.fragments.fullScreenExoPlayer.ExoPlayerActivity

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import timber.log.Timber

class VisualBonusPresenter(
        private val context: Context,
        private val view: VisualBonusView,
        private val rxBus: RxBus,
        private val rxSchedulers: RxSchedulers,
        private val compositeDisposables: CompositeDisposable,
        private val localSkillBoosterRepository: LocalSkillBoosterRepository,
        private val welcomeDataRepository: OfflineWelcomeDataRepository,
        private val studyApi: StudyApi,
        private val mediaLocalRepository: MediaLocalRepository
) {

    private var isSlowMotionActive = false
    private var phoneLocked: Boolean = false
    private var skillBooster: LocalSkillBooster? = null

    var videoURL = ""
    var subtitlesURL = ""

    /**
     * Each value emitted here is a player state, and 0 reveals the action button. Nothing in this
     * class pushes values into it.
     */
    var playerStateSubject: PublishSubject<Int> = PublishSubject.create()

    /**
     * Created from view.context when the presenter is built, before onCreate attaches it to the
     * player view.
     */
    private var newMediaPlayer = NewMediaPlayer(view.context)

    /**
     * Setup fills videoURL and subtitlesURL before onEvents subscribes, so a later
     * resumeFromPosition can rebuild the player with those links.
     */
    fun onCreate() {
        downloadTipsStep()
        setupVisualSkillBooster()
        onPlayerStateEvent()
        onSlowMotionClick()
        onFullScreenClick()
        onEvents()
    }

    private fun downloadTipsStep() {
        // The single empty-string emission only triggers one download run on the background
        // scheduler. An exception thrown there reaches the error lambda and is logged, not shown.
        Observable
                .just("")
                .observeOn(rxSchedulers.background())
                .subscribe({ _ ->
                    mediaLocalRepository.downloadBonusVSB(view.context, SessionManager.visualSkillBoosterSession.skillBooster)
                }, {
                    Timber.w(it, "Bonus download failed")
                })
                .disposeBy(compositeDisposables)
    }

    fun setupVisualSkillBooster() {
        SessionManager.visualSkillBoosterSession.initScoreForVideo()
        onGoToVisualComprehensionClicked()
        view.populateVideoDescriptionWithVisualData(SessionManager.visualSkillBoosterSession.skillBooster)
        setupPlayerWithSubtitles()
    }

    fun setupPlayerWithSubtitles() {
        // Both links are resolved through the media repository from the session's tips URLs and
        // are kept in fields for reuse on resume.
        subtitlesURL = mediaLocalRepository.getLocalLink(SessionManager.visualSkillBoosterSession.skillBooster.tips.subtitle_url)
        videoURL = mediaLocalRepository.getLocalLink(SessionManager.visualSkillBoosterSession.skillBooster.tips.video_url)

        // ExoPlayerActivity reads what to play from these static fields, so they must be set
        // before startFullScreen can be triggered.
        ExoPlayerActivity.videoLink = videoURL
        ExoPlayerActivity.subtitlesLink = subtitlesURL

        newMediaPlayer.initPlayerWithController(view.getPlayerView(), videoURL, subtitlesURL)

        // The action button appears after 3000 ms, or earlier if playerStateSubject emits 0 first.
        Handler(Looper.getMainLooper()).postDelayed({
            view.showActionBtn()
        }, 3000)
    }

    fun onStart() {
        if (phoneLocked) phoneLocked = false
    }

    private fun onGoToVisualComprehensionClicked() {
        // throttleFirst drops any tap that comes within Constants.BUTTON_DELAY_DURATION seconds of
        // an accepted one, so openActivity runs at most once per window, on the UI scheduler.
        view
                .actionGoToNextScreen()
                .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
                .observeOn(rxSchedulers.androidUI())
                .doOnNext {
                    view.openActivity()
                }
                .doOnError {
                    Timber.w(it.localizedMessage)
                }
                .subscribe({}, {})
                .disposeBy(compositeDisposables)
    }

    private fun onPlayerStateEvent() {
        playerStateSubject
                .doOnNext {
                    if (it == 0) view.showActionBtn()
                }
                .subscribe()
                .disposeBy(compositeDisposables)
    }

    private fun onSlowMotionClick() {
        view
                .actionSlowMotion()
                .doOnNext {
                    // Each tap flips the flag, and both the player and the button follow the new
                    // value: the first tap turns slow motion on and the second turns it off.
                    isSlowMotionActive = !isSlowMotionActive
                    newMediaPlayer.handleSlowMotion(isSlowMotionActive)
                    if (isSlowMotionActive) view.setSlowMotionActive() else view.setSlowMotionInactive()
                }
                .subscribe()
                .disposeBy(compositeDisposables)
    }

    private fun onFullScreenClick() {
        view
                .actionFullScreen()
                .doOnNext {
                    // Posted to the main looper so the player is used on the UI thread. Pausing
                    // first makes the saved timestamp match where playback stopped.
                    Handler(Looper.getMainLooper()).post {
                        newMediaPlayer.pause()
                        ExoPlayerActivity.videoTimestamp = newMediaPlayer.getCurrentTime()
                        view.startFullScreen()
                    }
                }
                .subscribe()
                .disposeBy(compositeDisposables)
    }

    fun onEvents() {
        // Only FullScreenCurentTimeEvent is acted on, and any other bus event passes through
        // unhandled.
        rxBus
                .toObservable()
                .doOnNext { event ->
                    when (event) {
                        is FullScreenCurentTimeEvent -> {
                            resumeFromPosition(event.timestamp)
                        }
                    }
                }
                .subscribe()
                .disposeBy(compositeDisposables)
    }

    fun resumeFromPosition(timestamp: Long) {
        Handler(Looper.getMainLooper()).post {
            // Sets the player up again with the stored links before seeking, then resumes from the
            // timestamp sent back by the fullscreen player.
            newMediaPlayer.initPlayerWithController(view.getPlayerView(), videoURL, subtitlesURL)
            newMediaPlayer.jumpTo(timestamp)
            newMediaPlayer.resume()
        }
    }

    fun onPause() {
        phoneLocked = true
    }

    fun onDestroy() {
        newMediaPlayer.release()
        // clear disposes the current subscriptions but, unlike dispose, leaves the container able
        // to accept new ones.
        compositeDisposables.clear()
    }
}
