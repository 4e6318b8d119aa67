/*
 * Adds a create-account handler on top of AuthBasePresenter's handlers that opens
 * CREATE_ACCOUNT_LINK, or shows the no-internet message when offline.
 */
package com.galvitro.eaandroid.presentation.auth.authentication.presenter

import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.domain.models.Utils
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import com.galvitro.eaandroid.presentation.auth.authentication.view.AuthLinguaView

import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

class LinguaPresenter(
    private val view: AuthLinguaView,
    private val compositeDisposables: CompositeDisposable
) : AuthBasePresenter(view, compositeDisposables) {

    override fun onCreate() {
        super.onCreate()
        onCreateAccountClick()
    }

    private fun onCreateAccountClick() {
        // This click uses the same throttle window as the base buttons, so rapid taps open the
        // account page once and share one CompositeDisposable with them.
        view
            .actionCreateAccountClick()
            .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
            .subscribe {
                if (!Utils.isNetworkConnectedAppLevel())
                    view.showNoInternet()
                else
                    view.goToWrapperScreen(CREATE_ACCOUNT_LINK, false)
            }.disposeBy(compositeDisposables)
    }

}
