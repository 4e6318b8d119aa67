/*
 * Drives the activity screen: onCreate wires the close button, onViewCreated labels the interface
 * and builds the pager and tabs, and onDestroy drops every subscription held in the
 * CompositeDisposable.
 */
package com.galvitro.eaandroid.presentation.accountManagement.dashboards.activity

import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

class UserActivityPresenter(
    private val view: UserActivityView,
    private val welcomeDataRepository: OfflineWelcomeDataRepository,
    private val compositeDisposables: CompositeDisposable
) {

    fun onCreate() {
        onBackClicked()
    }

    fun onViewCreated() {
        translateInterface()
        view.initActivityView()
    }

    private fun onBackClicked() {
        // throttleFirst passes the first click and drops the rest for BUTTON_DELAY_DURATION
        // seconds, so a double tap closes only once.
        view
            .actionClose()
            .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
            .subscribe { view.closeFragment() }
            .disposeBy(compositeDisposables)
    }

    private fun translateInterface() {
        view.translateInterface()
    }

    fun onDestroy() {
        // clear, unlike dispose, leaves the container usable again.
        compositeDisposables.clear()
    }
}
