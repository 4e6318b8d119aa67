/*
 * Drives a login screen on top of AuthBaseView. When it is built, it slides in the login controls
 * and labels its buttons from SessionManager.strings. Each button is exposed as an RxBinding click
 * Observable that a caller subscribes to. The caller reacts to clicks by calling the open methods,
 * which show dialogs or system settings through the host activity.
 */
package com.galvitro.eaandroid.presentation.auth.authentication.view

import android.content.Intent
import android.provider.Settings
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.app.ActivityCompat

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.Constants
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.prefs.SharedPrefUtil
import com.galvitro.eaandroid.domain.models.JavaUtils
import com.galvitro.eaandroid.domain.models.Utils
import com.galvitro.eaandroid.presentation._common.dialogs.LocationDialog
import com.galvitro.eaandroid.presentation._common.extension.setClickListenerWithDelay
import com.galvitro.eaandroid.presentation.auth.authentication.AuthentificationActivity
import com.galvitro.eaandroid.presentation.auth.authentication.dialog.MonLyceeDialog
import com.galvitro.eaandroid.presentation.auth.contactUs.ContactType
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class AuthQIOZView(activity: AuthentificationActivity, prefUtil: SharedPrefUtil): AuthBaseView(activity, prefUtil) {

    var locationDialog = LocationDialog()

    /**
     * Runs after the AuthBaseView constructor has finished, so the inherited layout can be
     * animated as soon as this view is built.
     */
    init {
        animateViews()
    }
    fun setIleDeFranceLogoClickListener() {
        layout.findViewById<ImageView>(R.id.ivIleDeFrance).setClickListenerWithDelay(Constants.WAIT_CLICK){
            JavaUtils.goToMarket(activity)
        }
    }

    /**
     * Reads SessionManager.strings at call time, so calling it again after the strings change
     * relabels all four texts.
     */
    override fun translateInterface() {
        layout.findViewById<Button>(R.id.btnLogin).text = SessionManager.strings.login
        layout.findViewById<Button>(R.id.btnSignUp).text = SessionManager.strings.signUp
        layout.findViewById<Button>(R.id.btnMonLyceeLogin).text = SessionManager.strings.login_via_site
        layout.findViewById<TextView>(R.id.connectWithText).text = SessionManager.strings.or_login_via
    }

    /**
     * RxView.clicks installs the button's click listener only on subscribe, so each button serves
     * one subscriber at a time and a newer subscription replaces the older listener; the same
     * holds for every click method here.
     */
    override fun actionForgotPasswordClick(): Observable<Any> = RxView.clicks(layout.findViewById<Button>(R.id.btnForgot))

    override fun actionLoginClick(): Observable<Any> = RxView.clicks(layout.findViewById<Button>(R.id.btnLogin))

    fun actionRegisterClick(): Observable<Any> = RxView.clicks(layout.findViewById<Button>(R.id.btnSignUp))

    fun actionMonLyceeClick(): Observable<Any> = RxView.clicks(layout.findViewById<Button>(R.id.btnMonLyceeLogin))

    fun actionLinkedinClick(): Observable<Any> = RxView.clicks(layout.findViewById<Button>(R.id.btnLinkedinLogin))

    // This view has no contact button; emits a single placeholder item instead
    override fun actionContactUsClick(): Observable<Any> = Observable.just("")

    // No contact form is offered in this view
    override fun showContactUsDialog(selectionSubject: PublishSubject<ContactType>) {

    }
    
    /**
     * One locationDialog instance is reused across calls, and its subject and permission type are
     * assigned before show so the dialog holds them once it appears.
     */
    fun openLocationDialog(permissionSubject: PublishSubject<Int>, permissionType: Int) {
        locationDialog.permissionSubject = permissionSubject
        locationDialog.permissionType = permissionType
        locationDialog.show(activity.supportFragmentManager, locationDialog.tag)
    }

    fun openMonLyceeDialog() {
        // Inside apply, this is the new dialog, whose own activity property would shadow the
        // view's, so the qualified reference is needed to reach the host activity's fragment
        // manager.
        MonLyceeDialog().apply {
            show(this@AuthQIOZView.activity.supportFragmentManager, tag)
        }
    }

    fun openLocationSettings() {
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        // Request code 0 makes the host activity's onActivityResult receive this settings screen's
        // result under code 0.
        ActivityCompat.startActivityForResult(activity,intent, 0, null);
    }

    private fun animateViews() {
        Utils.translateAnimator(layout.findViewById<RelativeLayout>(R.id.loginControls))
    }

}
