/*
 * Login screen variant that fills every label from SessionManager.strings and exposes the clicks
 * of its four controls as RxBinding streams. A caller subscribes to these streams and, for
 * contact, passes in a PublishSubject that receives the dialog's selection.
 */
package com.galvitro.eaandroid.presentation.auth.authentication.view

import android.widget.Button
import android.widget.TextView
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.prefs.SharedPrefUtil
import com.galvitro.eaandroid.presentation.auth.authentication.AuthentificationActivity
import com.galvitro.eaandroid.presentation.auth.contactUs.ContactType
import com.galvitro.eaandroid.presentation.auth.contactUs.ContactUsDialog
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class AuthJeunEstView(activity: AuthentificationActivity, prefUtil: SharedPrefUtil) : AuthBaseView(activity, prefUtil) {
    var contactUsDialog: ContactUsDialog = ContactUsDialog()


    /**
     * Copies the current strings into the views once, so call it again after
     * SessionManager.strings changes. The ids used must exist in the layout the base class
     * inflated.
     */
    override fun translateInterface() {
        layout!!.findViewById<Button>(R.id.btnLogin).text = SessionManager.strings!!.login
        layout!!.findViewById<TextView>(R.id.contactUsLink).text = SessionManager.strings!!.contactUS
        layout!!.findViewById<TextView>(R.id.tooltip1).text = SessionManager.strings!!.login_with_credentials
        layout!!.findViewById<Button>(R.id.btnCreateAccount).text = SessionManager.strings!!.signUp
        layout!!.findViewById<TextView>(R.id.tooltip2).text = SessionManager.strings!!.do_not_have_an_account
        layout!!.findViewById<TextView>(R.id.forgotPasswordLink).text = SessionManager.strings!!.forgot_password
    }


    /**
     * The subject is assigned before show so that selections reach the caller; one dialog instance
     * is kept and reused for every call.
     */
    override fun showContactUsDialog(selectionSubject: PublishSubject<ContactType>) {
        contactUsDialog.selectionSubject = selectionSubject
        contactUsDialog.show(activity.supportFragmentManager, contactUsDialog.tag)
    }


    /**
     * RxView.clicks installs the view's single click listener, so only the latest subscription on
     * a view receives clicks.
     */
    override fun actionLoginClick(): Observable<Any> {
        return RxView.clicks(layout!!.findViewById<Button>(R.id.btnLogin))
    }

    override fun actionForgotPasswordClick(): Observable<Any> {
        return RxView.clicks(layout!!.findViewById<TextView>(R.id.forgotPasswordLink))
    }

    /**
     * Not declared in the base, so callers must hold this concrete type to reach it.
     */
    fun actionCreateAccountClick(): Observable<Any> {
        return RxView.clicks(layout!!.findViewById<Button>(R.id.btnCreateAccount))
    }

    override fun actionContactUsClick(): Observable<Any> {
        return RxView.clicks(layout!!.findViewById<TextView>(R.id.contactUsLink))
    }
}
