/*
 * Presenter that subscribes to the view's back-button clicks and keeps every subscription in one
 * CompositeDisposable, so onDestroy can cancel them all at once.
 */
package com.galvitro.eaandroid.presentation.testAndSamples.testFragment

import android.content.Context

import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.presentation._common.extension.disposeBy

import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

class TestPresenter(
    private val context: Context,
    private val view: TestView,
    private val rxSchedulers: RxSchedulers,
    private val compositeDisposables: CompositeDisposable
) {

    fun onCreate() {

        onToolbarBackClicked()
    }

    fun onDestroy() {
        // clear() disposes the current subscriptions but leaves the container usable for later
        // adds.
        compositeDisposables.clear()
    }

    private fun onToolbarBackClicked() {
        val disposable = view.actionBack()
            .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
            .doOnNext { view.closeFragment() }
            .subscribe()
        disposable.disposeBy(compositeDisposables)
    }
}
