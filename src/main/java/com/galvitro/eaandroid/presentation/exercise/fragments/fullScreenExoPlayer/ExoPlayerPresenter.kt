/*
 * Drives the full-screen ExoPlayer. On create it wires the exit button and starts playback from
 * ExoPlayerActivity's companion fields. On destroy it reports the reached position over RxBus and
 * then tears the player down. The exit-click subscription is held in the injected
 * CompositeDisposable, which is cleared last in onDestroy.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.fullScreenExoPlayer

import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.models.busEvents.FullScreenCurentTimeEvent
import com.galvitro.eaandroid.domain.models.player.NewMediaPlayer
import com.galvitro.eaandroid.presentation._common.extension.disposeBy

import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

class ExoPlayerPresenter(
    private val view: ExoPlayerView,
    private val rxBus: RxBus,
    private val compositeDisposables : CompositeDisposable
) {

    var newMediaPlayer = NewMediaPlayer(view.context)


    fun onCreate() {
        onExitFullScreen()
        setupPlayerWithSubtitles()


    }

    private fun setupPlayerWithSubtitles() {
        newMediaPlayer.initPlayerWithController(
            view.playerView,
            ExoPlayerActivity.videoLink,
            ExoPlayerActivity.subtitlesLink
        )
        // The seek happens before resume, so playback begins at the stored timestamp rather than
        // at the start.
        newMediaPlayer.jumpTo(ExoPlayerActivity.videoTimestamp)
        newMediaPlayer.resume()
    }


    private fun onExitFullScreen() {
        view.actionExitFullScreen()
            .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
            .subscribe {
                // Finishing the activity leads to onDestroy below, which is where the position is
                // sent.
                view.closeActivity()
            }
            .disposeBy(compositeDisposables)
    }

    fun onDestroy() {
        // The position is read while the player still exists, before stop and release, so the
        // event carries the point playback reached.
        val currentTime = newMediaPlayer.getCurrentTime()
        rxBus.send(FullScreenCurentTimeEvent(currentTime))
        newMediaPlayer.stop()
        newMediaPlayer.release()
        compositeDisposables.clear()
    }
}
