/*
 * Supplies the full-screen player's view and presenter, each once per component under
 * ExoPlayerScope. The presenter therefore gets the same view the activity shows, plus RxBus from
 * AppComponent and its own new CompositeDisposable.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.fullScreenExoPlayer

import com.galvitro.eaandroid.domain.entities.rx.RxBus

import dagger.Module
import dagger.Provides

import io.reactivex.disposables.CompositeDisposable

@Module
class ExoPlayerModule(private val activity: ExoPlayerActivity) {

    @ExoPlayerScope
    @Provides
    fun view() = ExoPlayerView(activity)

    @ExoPlayerScope
    @Provides
    fun presenter(view: ExoPlayerView, rxBus: RxBus): ExoPlayerPresenter {
        val disposables = CompositeDisposable()
        return ExoPlayerPresenter(view, rxBus, disposables)
    }

}
