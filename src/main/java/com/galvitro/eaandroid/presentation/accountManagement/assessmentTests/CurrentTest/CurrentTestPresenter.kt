/*
 * Wires the view's click streams to actions: onCreate fills the view and subscribes to the
 * start-test and CEFR-levels clicks, adding each subscription to the shared CompositeDisposable
 * that onDestroy clears.
 */
package com.galvitro.eaandroid.presentation.accountManagement.assessmentTests.CurrentTest

import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.presentation._common.extension.disposeBy

import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

class CurrentTestPresenter(
    private val view: CurrentTestView,
    private val compositeDisposables: CompositeDisposable
) {
    fun onCreate() {
        view.initView()

        onStarTestClick()

        onCefrLevelsClick()
    }

    private fun onStarTestClick() {
        // throttleFirst passes the first click and drops the rest for BUTTON_DELAY_DURATION
        // seconds, so a fast double tap opens only one activity.
        view.actionStartTest()
            .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
            .doOnNext { view.openTestActivity() }
            .subscribe()
            .disposeBy(compositeDisposables)
    }

    private fun onCefrLevelsClick() {
        view.actionCefrLevels()
            .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
            .doOnNext { view.showCefrDialog() }
            .subscribe()
            .disposeBy(compositeDisposables)
    }

    fun onViewCreated() {
    }

    fun onDestroy() {
        // clear disposes every subscription but leaves the container usable.
        compositeDisposables.clear()
    }
}
