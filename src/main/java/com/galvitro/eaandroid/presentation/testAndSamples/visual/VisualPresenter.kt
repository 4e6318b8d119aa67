/*
 * Presenter that drives the main player and the exit-fullscreen button. onCreate loads videoLink,
 * seeks to videoTimestamp, pauses, fills the grid, then listens for exit clicks. onDestroy
 * publishes the player's current time on the RxBus as a FullScreenCurentTimeEvent, then releases
 * the player and cancels its subscriptions.
 */
package com.galvitro.eaandroid.presentation.testAndSamples.visual

import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.models.busEvents.FullScreenCurentTimeEvent
import com.galvitro.eaandroid.domain.models.player.NewMediaPlayer
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import com.galvitro.eaandroid.presentation.testAndSamples.visual.VisualActivity.Companion.videoLink
import com.galvitro.eaandroid.presentation.testAndSamples.visual.VisualActivity.Companion.videoTimestamp

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

class VisualPresenter(
    private val view: VisualView,
    private val rxBus: RxBus,
    private val compositeDisposables: CompositeDisposable
) {
    var playerStateSubject: PublishSubject<Int> = PublishSubject.create()

    /**
     * Created when the presenter is constructed, using the activity returned by view.getContext().
     */
    private var newMediaPlayer = NewMediaPlayer(view.getContext())

    fun onCreate() {

        startPlayer()
        onExitFullScreen()
    }

    private fun startPlayer() {
        newMediaPlayer.initPlayer(view.getPlayerView(), videoLink)
        newMediaPlayer.jumpTo(videoTimestamp)
        newMediaPlayer.pause()
        view.initAdapter()
    }

    private fun onExitFullScreen() {
        val disposable = view.actionExitFullScreen()
            .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
            .subscribe {
                view.closeActivity()
            }
        disposable.disposeBy(compositeDisposables)
    }

    fun onDestroy() {
        // Sent before release() so the reported time comes from the player while it is still live.
        rxBus.send(FullScreenCurentTimeEvent(newMediaPlayer.getCurrentTime()))
        newMediaPlayer.release()
        compositeDisposables.clear()
    }

}
