/*
 * Phone-layout login variant with the same behaviour as the other account-based screens: its
 * labels are filled from SessionManager.strings, and its clicks are exposed as RxBinding streams.
 * The activity subscribes to these streams and hands a PublishSubject to the contact dialog to
 * receive the chosen ContactType.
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

class AuthLinguaPhoneView(activity: AuthentificationActivity, prefUtil: SharedPrefUtil) : AuthBaseView(activity, prefUtil) {
    var contactUsDialog: ContactUsDialog = ContactUsDialog()


    /**
     * Texts are copied at call time rather than bound, so this must run again whenever the strings
     * object is replaced. Each id looked up here has to be present in the layout the base class
     * picked.
     */
    override fun translateInterface() {
        layout!!.findViewById<Button>(R.id.btnLogin).text = SessionManager.strings!!.login
        layout!!.findViewById<TextView>(R.id.contactUsLink).text = SessionManager.strings!!.contactUS
        layout!!.findViewById<TextView>(R.id.tooltip1).text = SessionManager.strings!!.login_with_credentials
        layout!!.findViewById<Button>(R.id.btnCreateAccount).text = SessionManager.strings!!.signUp
        layout!!.findViewById<TextView>(R.id.forgotPasswordLink).text = SessionManager.strings!!.forgot_password
        layout!!.findViewById<TextView>(R.id.tooltip2).text = SessionManager.strings!!.do_not_have_an_account
    }


    /**
     * Reuses one ContactUsDialog; its subject is replaced on each call, so only the most recent
     * caller's subject gets selections.
     */
    override fun showContactUsDialog(selectionSubject: PublishSubject<ContactType>) {
        contactUsDialog.selectionSubject = selectionSubject
        contactUsDialog.show(activity.supportFragmentManager, contactUsDialog.tag)
    }


    /**
     * Each returned stream sets the view's one click listener, so a later subscription replaces an
     * earlier one.
     */
    override fun actionLoginClick(): Observable<Any> {
        return RxView.clicks(layout!!.findViewById<Button>(R.id.btnLogin))
    }

    override fun actionForgotPasswordClick(): Observable<Any> {
        return RxView.clicks(layout!!.findViewById<TextView>(R.id.forgotPasswordLink))
    }

    /**
     * Extra action beyond the base contract; it is reachable only through this class.
     */
    fun actionCreateAccountClick(): Observable<Any> {
        return RxView.clicks(layout!!.findViewById<Button>(R.id.btnCreateAccount))
    }

    override fun actionContactUsClick(): Observable<Any> {
        return RxView.clicks(layout!!.findViewById<TextView>(R.id.contactUsLink))
    }
}
