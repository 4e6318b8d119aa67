/*
 * Login variant for activation codes: the second button and its tooltip show the activation-code
 * strings instead of the sign-up strings. Labels come from SessionManager.strings, and the four
 * controls' clicks are RxBinding streams. Contact choices flow back through the PublishSubject the
 * caller hands to the dialog.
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

class AuthLinguaView(activity: AuthentificationActivity, prefUtil: SharedPrefUtil) : AuthBaseView(activity, prefUtil) {
    var contactUsDialog: ContactUsDialog = ContactUsDialog()


    /**
     * btnCreateAccount keeps its id but is labelled with use_activation_code here; texts are set
     * once, so re-run this after a string change.
     */
    override fun translateInterface() {
        layout!!.findViewById<Button>(R.id.btnLogin).text = SessionManager.strings.login
        layout!!.findViewById<TextView>(R.id.contactUsLink).text = SessionManager.strings.contactUS
        layout!!.findViewById<TextView>(R.id.tooltip1).text = SessionManager.strings.login_with_credentials
        layout!!.findViewById<Button>(R.id.btnCreateAccount).text = SessionManager.strings.use_activation_code
        layout!!.findViewById<TextView>(R.id.forgotPasswordLink).text = SessionManager.strings.forgot_password
        layout!!.findViewById<TextView>(R.id.tooltip2).text = SessionManager.strings.do_not_have_activation_code
    }


    /**
     * The selection subject is set before show and overwritten on each call; the same dialog
     * object is shown every time.
     */
    override fun showContactUsDialog(selectionSubject: PublishSubject<ContactType>) {
        contactUsDialog.selectionSubject = selectionSubject
        contactUsDialog.show(activity.supportFragmentManager, contactUsDialog.tag)
    }


    /**
     * Subscribing sets the button's only click listener, so two live subscriptions on one view do
     * not both receive clicks.
     */
    override fun actionLoginClick(): Observable<Any> {
        return RxView.clicks(layout!!.findViewById<Button>(R.id.btnLogin))
    }

    override fun actionForgotPasswordClick(): Observable<Any> {
        return RxView.clicks(layout!!.findViewById<TextView>(R.id.forgotPasswordLink))
    }

    /**
     * Emits when the activation-code button is pressed, despite its name; it is only available on
     * this concrete class.
     */
    fun actionCreateAccountClick(): Observable<Any> {
        return RxView.clicks(layout!!.findViewById<Button>(R.id.btnCreateAccount))
    }

    override fun actionContactUsClick(): Observable<Any> {
        return RxView.clicks(layout!!.findViewById<TextView>(R.id.contactUsLink))
    }
}
