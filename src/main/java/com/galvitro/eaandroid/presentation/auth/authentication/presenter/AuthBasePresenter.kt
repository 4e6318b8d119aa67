/*
 * Base presenter for the authentication screens. onCreate subscribes to the view's login,
 * forgot-password and contact-us click streams and to its own contact-selection subject, then asks
 * the view to translate itself. Each handler either shows the no-internet message or passes one of
 * the companion links to goToWrapperScreen. Every subscription goes through disposeBy with the
 * shared CompositeDisposable, which onDestroy clears. Calling onCreate twice would subscribe every
 * stream twice.
 */
package com.galvitro.eaandroid.presentation.auth.authentication.presenter

import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.domain.models.Utils
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import com.galvitro.eaandroid.presentation.auth.ApplicationInfo
import com.galvitro.eaandroid.presentation.auth.authentication.view.AuthBaseView
import com.galvitro.eaandroid.presentation.auth.contactUs.ContactType

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

open class AuthBasePresenter(
    private val view: AuthBaseView,
    private val compositeDisposables: CompositeDisposable
) {

    /**
     * Hot subject handed to the contact-us dialog. It only delivers values emitted after onCreate
     * subscribes. The subscription stays on the instance held at that moment, so a subject
     * assigned later is not observed.
     */
    var selectionSubject: PublishSubject<ContactType> = PublishSubject.create<ContactType>()

    open fun onCreate() {
        onLoginButtonClick()
        onContactUsClick()
        onContactUsSelection()
        onForgotPasswordPress()
        translateInterface()
    }

    open fun onResume() {}

    private fun onLoginButtonClick() {
        // throttleFirst passes the first click and drops any others arriving within
        // BUTTON_DELAY_DURATION seconds, so a quick double tap navigates once.
        view
            .actionLoginClick()
            .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
            .subscribe {
                // Connectivity is read when the click arrives, not when subscribing, so each tap
                // sees the current network state.
                if (!Utils.isNetworkConnectedAppLevel())
                    view.showNoInternet()
                else
                    view.goToWrapperScreen(LOGIN_LINK, false)
            }.disposeBy(compositeDisposables)
    }

    private fun onForgotPasswordPress() {
        view
            .actionForgotPasswordClick()
            .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
            .subscribe {
                if (!Utils.isNetworkConnectedAppLevel())
                    view.showNoInternet()
                else
                    view.goToWrapperScreen(FORGOT_LINK, false)
            }.disposeBy(compositeDisposables)
    }

    private fun onContactUsClick() {
        view
            .actionContactUsClick()
            .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
            .subscribe {
                view.showContactUsDialog(selectionSubject)
            }.disposeBy(compositeDisposables)
    }

    private fun onContactUsSelection() {
        selectionSubject
            .subscribe {
                // Only SCHOOLS and COMPANIES navigate; any other ContactType is ignored.
                when (it) {
                    ContactType.SCHOOLS -> view.goToWrapperScreen(CONTACT_SCHOOLS_LINK, false)
                    ContactType.COMPANIES -> view.goToWrapperScreen(CONTACT_COMPANIES_LINK, false)
                    else -> {}
                }
            }.disposeBy(compositeDisposables)
    }

    fun translateInterface() {
        view.translateInterface()
    }

    fun onActivityResult() {
        // Registration opens only when the location permission is granted and location is turned
        // on. Otherwise the call does nothing.
        if (Utils.hasLocationPermission(view.activity) && Utils.isLocationEnabled(view.activity))
            view.goToWrapperScreen(REGISTER_LINK, true)
    }

    fun onDestroy() {
        compositeDisposables.clear()
    }

    /**
     * These values are evaluated once, when the companion is first initialised. Each link keeps a
     * literal {language} placeholder that nothing in this class fills in.
     */
    companion object {
        val REGISTER_LINK_JEUNEST =
            ApplicationInfo.CURRENT_AUTHENTICATION_URL + "/{language}/registration-type?mobile=android"
        val REGISTER_LINK =
            ApplicationInfo.CURRENT_AUTHENTICATION_URL + "/{language}/webservice-register?mobile=android"
        val LOGIN_LINK = ApplicationInfo.CURRENT_AUTHENTICATION_URL + "/{language}/user/login?mobile=android"
        val FORGOT_LINK = ApplicationInfo.CURRENT_AUTHENTICATION_URL + "/{language}/user/password?mobile=android"
        val CREATE_ACCOUNT_LINK =
            ApplicationInfo.CURRENT_AUTHENTICATION_URL + "/{language}/account-register?mobile=android"
        val CONTACT_SCHOOLS_LINK =
            ApplicationInfo.CURRENT_AUTHENTICATION_URL + "/{language}/account-register?mobile=android&form=schools"
        val CONTACT_COMPANIES_LINK =
            ApplicationInfo.CURRENT_AUTHENTICATION_URL + "/{language}/account-register?mobile=android&form=companies"
    }

}
