/*
 * Dagger module giving each VisualComponent one VisualView bound to the activity, and one
 * VisualPresenter built from that view, the app's RxBus and a new CompositeDisposable.
 */
package com.galvitro.eaandroid.presentation.testAndSamples.visual

import com.galvitro.eaandroid.domain.entities.rx.RxBus

import dagger.Module
import dagger.Provides

import io.reactivex.disposables.CompositeDisposable

@Module
class VisualModule(private val activity: VisualActivity) {
    @VisualScope
    @Provides
    fun view(): VisualView {
        return VisualView(activity)
    }

    @VisualScope
    @Provides
    fun presenter(
        view: VisualView,
        rxBus: RxBus
    ): VisualPresenter {
        val disposable = CompositeDisposable()
        return VisualPresenter(
            view, rxBus, disposable
        )
    }
}
