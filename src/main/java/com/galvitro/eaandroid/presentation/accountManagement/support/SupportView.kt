/*
 * Builds the support screen for a SupportFragment and fills each option row's title from
 * SessionManager.strings. When the app type is LINGUA, it hides the personal-data and website rows
 * instead of giving them titles. Every option row and the back row are exposed as RxBinding click
 * Observables for a caller to subscribe to, and the navigation methods hand off to
 * MainFragmentTransitionHelper or AssessmentTestActivity. The layout is inflated once at
 * construction, and every accessor looks views up in that same tree.
 */
package com.galvitro.eaandroid.presentation.accountManagement.support

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.hideAtLength
import com.galvitro.eaandroid.presentation.auth.ApplicationInfo
import com.galvitro.eaandroid.presentation.main.MainFragmentTransitionHelper
import com.galvitro.eaandroid.presentation.main.assessments.AssessmentTestActivity
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable

class SupportView(private val fragment: SupportFragment) {
    /**
     * Both properties read the fragment's context at construction, so the view can only be built
     * once the fragment is attached.
     */
    val layout: View = View.inflate(fragment.context, R.layout.fragment_support, null)
    val context: Context = fragment.requireContext()

    init {
        // In LINGUA builds the two hidden rows keep their layout-default titles, and their click
        // Observables can still be created.
        if (ApplicationInfo.APP_TYPE == ApplicationInfo.ApplicationType.LINGUA) {
            layout.findViewById<View>(R.id.personalDataView).hide()
            layout.findViewById<View>(R.id.goToWebsiteView).hide()
        } else {
            // Each option row contains its own tvOptionTitle, so the row is found first and the
            // title is searched only inside it; a lookup from the root would return just the first
            // matching title.
            layout.findViewById<View>(R.id.personalDataView).findViewById<TextView>(R.id.tvOptionTitle).text = SessionManager.strings.personalData
            layout.findViewById<View>(R.id.goToWebsiteView).findViewById<TextView>(R.id.tvOptionTitle).text = SessionManager.strings.goToParisRegionWebsite
        }
        // The back label's length is passed before the label text is assigned below.
        layout.findViewById<LinearLayout>(R.id.backView).findViewById<TextView>(R.id.tvBack).hideAtLength(SessionManager.strings.back.length)

        layout.findViewById<TextView>(R.id.tvBack).text = SessionManager.strings.back
        layout.findViewById<TextView>(R.id.toolbarSimpleTitle).text = SessionManager.strings.support
        layout.findViewById<View>(R.id.aboutView).findViewById<TextView>(R.id.tvOptionTitle).text = SessionManager.strings.about
        layout.findViewById<View>(R.id.legalNoticesView).findViewById<TextView>(R.id.tvOptionTitle).text = SessionManager.strings.legalNotice
        layout.findViewById<View>(R.id.termsAndConditionsView).findViewById<TextView>(R.id.tvOptionTitle).text = SessionManager.strings.termsConditions
        layout.findViewById<View>(R.id.contactUsView).findViewById<TextView>(R.id.tvOptionTitle).text = SessionManager.strings.contactUS
    }

    /**
     * RxView.clicks installs the view's single click listener, so subscribing again to the same
     * row replaces the earlier subscriber.
     */
    fun actionAboutOptionSelected(): Observable<Any> = RxView.clicks(layout.findViewById(R.id.aboutView))

    fun actionLegalNoticesSelected(): Observable<Any> = RxView.clicks(layout.findViewById(R.id.legalNoticesView))

    fun actionTermsConditionsSelected(): Observable<Any> = RxView.clicks(layout.findViewById(R.id.termsAndConditionsView))

    fun actionPersonalDataSelected(): Observable<Any> = RxView.clicks(layout.findViewById(R.id.personalDataView))

    fun actionContactUsSelected(): Observable<Any> = RxView.clicks(layout.findViewById(R.id.contactUsView))

    fun actionGoToWebsiteSelected(): Observable<Any> = RxView.clicks(layout.findViewById(R.id.goToWebsiteView))

    /**
     * contentType is forwarded unchanged to MainFragmentTransitionHelper.showAboutFragment.
     */
    fun startAboutActivity(contentType: String) {
        MainFragmentTransitionHelper.showAboutFragment(contentType)
    }

    fun actionBack(): Observable<Any> = RxView.clicks(layout.findViewById<LinearLayout>(R.id.backView))
    fun backToAccountManagement() {
        MainFragmentTransitionHelper.backToAccountManagement()
    }

    /**
     * The url is opened through AssessmentTestActivity, using the context captured at
     * construction.
     */
    fun goToWebsite(url: String) {
        AssessmentTestActivity.startWithUrlNoTest(context, url)
    }
}
