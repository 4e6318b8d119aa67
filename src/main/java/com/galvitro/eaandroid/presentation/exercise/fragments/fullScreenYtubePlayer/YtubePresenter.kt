/*
 * Starts the YouTube video from YtubeActivity.videoLink when the activity is created, and clears
 * its disposables when it is destroyed.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.fullScreenYtubePlayer

import io.reactivex.disposables.CompositeDisposable

class YtubePresenter(
    private val view: YtubeView,
    private val compositeDisposables : CompositeDisposable
) {

    fun onCreate() {
        playVideoYoutubePlayer()
    }

    private fun playVideoYoutubePlayer() {
        view.initVideoPlayer(YtubeActivity.videoLink)
    }

    fun onDestroy() {
        compositeDisposables.clear()
    }
}
