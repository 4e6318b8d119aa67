/*
 * Authentication presenter that adds a create-account handler to AuthBasePresenter's handlers,
 * opening the registration-type link when online.
 */
package com.galvitro.eaandroid.presentation.auth.authentication.presenter

import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.domain.models.Utils
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import com.galvitro.eaandroid.presentation.auth.authentication.view.AuthJeunEstView

import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

class JeunEstPresenter(
    private val view: AuthJeunEstView,
    private val compositeDisposables: CompositeDisposable
) : AuthBasePresenter(view, compositeDisposables) {

    override fun onCreate() {
        // Base subscriptions are set up first. The create-account subscription joins the same
        // CompositeDisposable given to the base, so the base onDestroy clears it too.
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
                    view.goToWrapperScreen(REGISTER_LINK_JEUNEST, false)
            }.disposeBy(compositeDisposables)
    }
}
