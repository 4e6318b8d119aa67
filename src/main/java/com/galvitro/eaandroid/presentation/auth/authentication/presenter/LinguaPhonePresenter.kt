/*
 * Extends AuthBasePresenter with a create-account handler that opens CREATE_ACCOUNT_LINK when
 * online and shows the no-internet message otherwise.
 */
package com.galvitro.eaandroid.presentation.auth.authentication.presenter

import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.domain.models.Utils
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import com.galvitro.eaandroid.presentation.auth.authentication.view.AuthLinguaPhoneView

import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

class LinguaPhonePresenter(
    private val view: AuthLinguaPhoneView,
    private val compositeDisposables: CompositeDisposable
) : AuthBasePresenter(view, compositeDisposables) {

    override fun onCreate() {
        // super.onCreate sets up the shared handlers first. The extra subscription goes into the
        // CompositeDisposable given to the base, so the base onDestroy clears it with the rest.
        super.onCreate()
        onCreateAccountClick()
    }

    private fun onCreateAccountClick() {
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
