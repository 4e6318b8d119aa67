/*
 * Authentication presenter that, on creation, empties two exercise repositories and sets
 * SessionManager.restartMain. It then runs the base subscriptions and adds handlers for LinkedIn,
 * sign-up and a dialog button. Sign-up goes through checkPermissionsAndOpenRegister, which shows
 * no internet, opens a location dialog tagged 1 or 2, or opens registration. The dialog answers
 * through permissionSubject, and the code picks between a runtime permission request and the
 * location settings. A granted permission still has to pass the location-enabled check before
 * registration opens.
 */
package com.galvitro.eaandroid.presentation.auth.authentication.presenter

import android.Manifest

import androidx.fragment.app.FragmentActivity

import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.analyticsTracker.ScreenTracker
import com.galvitro.eaandroid.domain.models.Utils
import com.galvitro.eaandroid.domain.repository.exercise.VideoVocabRepository
import com.galvitro.eaandroid.domain.repository.exercise.VisualSkillBoosterRepository
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import com.galvitro.eaandroid.presentation.auth.ApplicationInfo
import com.galvitro.eaandroid.presentation.auth.authentication.AuthentificationActivity
import com.galvitro.eaandroid.presentation.auth.authentication.view.AuthQIOZView
import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

class QIOZPresenter(
    private val view: AuthQIOZView,
    private val videoVocabRepository: VideoVocabRepository,
    private val visualSkillBoosterRepository: VisualSkillBoosterRepository,
    private val compositeDisposables: CompositeDisposable
) : AuthBasePresenter(view, compositeDisposables) {

    /**
     * Built at construction. The as cast throws if view.activity is not a FragmentActivity, so the
     * presenter can only be created for such an activity.
     */
    private val rxPermissions = RxPermissions(view.activity as FragmentActivity)

    // 1 = ask for the location permission, 2 = ask to enable location
    private val permissionSubject = PublishSubject.create<Int>()

    override fun onCreate() {
        clearDBForLSF()
        SessionManager.restartMain = true

        super.onCreate()
        onLinkedinButtonClick()
        onSignUpButtonClick()
        onMonLyceeButtonClick()
        onPermissionCheck()
    }

    override fun onResume() {
        // Both flags are read on every resume and neither is reset here. Both actions can
        // therefore run on one resume, and they repeat on later resumes while a flag stays set.
        if (AuthentificationActivity.START_REGISTER) {
            checkPermissionsAndOpenRegister()
        }
        if (AuthentificationActivity.START_LOGIN) {
            view.goToWrapperScreen(ApplicationInfo.LOGIN_LINK, false)
        }
    }

    private fun clearDBForLSF() {
        videoVocabRepository.clearAll()
        visualSkillBoosterRepository.clearAll()
    }

    private fun onMonLyceeButtonClick() {
        view
            .actionMonLyceeClick()
            .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
            .subscribe {
                view.openMonLyceeDialog()
            }.disposeBy(compositeDisposables)
    }

    private fun onLinkedinButtonClick() {
        view
            .actionLinkedinClick()
            .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
            .subscribe {
                // Unlike sign-up, this link opens without a connectivity check.
                view.goToWrapperScreen(ApplicationInfo.LINKEDIN_LINK, false)
                ScreenTracker.trackMyScreen("WebView Linkedin Login")
            }.disposeBy(compositeDisposables)
    }

    private fun onSignUpButtonClick() {
        view
            .actionRegisterClick()
            .throttleFirst(Constants.BUTTON_DELAY_DURATION, TimeUnit.SECONDS)
            .subscribe {
                checkPermissionsAndOpenRegister()
            }.disposeBy(compositeDisposables)
    }

    /**
     * The checks run in order and stop at the first failure. For example, being online with the
     * permission granted but location off leads to the dialog with code 2.
     */
    fun checkPermissionsAndOpenRegister() {
        if (!Utils.isNetworkConnectedAppLevel())
            view.showNoInternet()
        else if (!Utils.hasLocationPermission(view.activity))
            view.openLocationDialog(permissionSubject, 1)
        else if (!Utils.isLocationEnabled(view.activity))
            view.openLocationDialog(permissionSubject, 2)
        else {
            // Registration opens with the flag set to true and the ApplicationInfo link, not the
            // base class's companion REGISTER_LINK.
            view.goToWrapperScreen(ApplicationInfo.REGISTER_LINK, true)
            ScreenTracker.trackMyScreen("WebView Register")
        }
    }

    private fun onPermissionCheck() {
        permissionSubject.subscribe {
            executePermissions(it)
        }.disposeBy(compositeDisposables)
    }

    private fun executePermissions(permission: Int) {
        // Any code other than 1 or 2 is ignored.
        if (permission == 1) checkLocationPermission(rxPermissions)
        if (permission == 2) view.openLocationSettings()
    }

    private fun checkLocationPermission(rxPermissions: RxPermissions) {
        // Each call starts a new request subscription handed to disposeBy. A denial emits false,
        // which this handler ignores, leaving the user on the authentication screen.
        rxPermissions
            .request(Manifest.permission.ACCESS_FINE_LOCATION)
            .subscribe { granted ->
                if (granted) {
                    if (!Utils.isLocationEnabled(view.activity))
                        view.openLocationSettings()
                    else {
                        view.goToWrapperScreen(ApplicationInfo.REGISTER_LINK, true)
                        ScreenTracker.trackMyScreen("WebView Register")
                    }
                }
            }.disposeBy(compositeDisposables)
    }

}
