/*
 * Abstract base for the screens of the authentication activity: when constructed, it inflates one
 * layout, and subclasses fill in its labels, its click streams and its contact dialog. The layout
 * is chosen by comparing the fixed string "Qioz" in turn with the type of several ApplicationInfo
 * application types, with a splash layout as the fallback. It also holds the two shared actions:
 * opening the register web screen for a language-specific link, and showing a no-internet toast.
 * Subclasses read the layout, the prefs and the activity passed in here.
 */
package com.galvitro.eaandroid.presentation.auth.authentication.view

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.prefs.SharedPrefUtil
import com.galvitro.eaandroid.domain.models.Utils
import com.galvitro.eaandroid.presentation._common.extension.showCustomWarningToast
import com.galvitro.eaandroid.presentation.auth.ApplicationInfo
import com.galvitro.eaandroid.presentation.auth.authentication.AuthentificationActivity
import com.galvitro.eaandroid.presentation.auth.contactUs.ContactType
import com.galvitro.eaandroid.presentation.auth.register.RegisterActivity
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

abstract class AuthBaseView(var activity: AuthentificationActivity, var prefUtil: SharedPrefUtil) {
    // The layout is picked by the application type
    var layout: View =
        if ("Qioz".toUpperCase() == ApplicationInfo.ApplicationType.JEUNEST.type.toUpperCase()) {
            View.inflate(activity, R.layout.activity_authentification_dysj, null)

        }
        else {
            if ("Qioz".toUpperCase() == ApplicationInfo.ApplicationType.LINGUA.type.toUpperCase()) {
                View.inflate(activity, R.layout.activity_authentification_lingua, null)
            } else {
                if ("Qioz".toUpperCase() == ApplicationInfo.ApplicationType.QIOZ.type.toUpperCase()) {
                    View.inflate(activity, R.layout.activity_authentification_qioz, null)
                } else {
                    if ("Qioz".toUpperCase() == ApplicationInfo.ApplicationType.LINGUAPHONE.type.toUpperCase())
                        View.inflate(activity, R.layout.activity_auth_lingua_phone, null)
                    else
                        View.inflate(activity, R.layout.activity_splash_lingua, null)
                }
            }
        }

    /**
     * Picks a language and substitutes it for every "{language}" in the link, then launches
     * RegisterActivity with that link and the register flag.
     */
    fun goToWrapperScreen(webViewLink: String, isRegister: Boolean) {
        // Both static start flags on the activity are cleared before navigating.
        AuthentificationActivity.START_REGISTER = false
        AuthentificationActivity.START_LOGIN = false
        // Takes the first entry of the stored last-used languages; a null or empty result falls
        // through to the device language.
        var language: String? = prefUtil.getLastUsedLanguage()?.firstOrNull()
        if (language == null) {
            language = Utils.getDeviceLanguage()
            // Lowercasing first means "KO" and "ko" both become "sk".
            if (language.toLowerCase() == "ko") {
                language = "sk"
            }
        }

        // language is set on both paths, so this assertion does not throw. Example: the link
        // "/{language}/signup" with a stored ["fr","en"] becomes "/fr/signup".
        val link = webViewLink.replace("{language}", language!!)
        Timber.w("LINK -> $link")
        RegisterActivity.start(activity, link, isRegister)

    }

    fun showNoInternet() {
        activity.showCustomWarningToast(SessionManager.strings.noInternetConnection)
    }

    abstract fun showContactUsDialog(selectionSubject: PublishSubject<ContactType>)

    abstract fun actionLoginClick(): Observable<Any>

    abstract fun actionForgotPasswordClick(): Observable<Any>

    abstract fun actionContactUsClick(): Observable<Any>

    abstract fun translateInterface()

    /**
     * Exposes the activity as the lifecycle owner for anything that observes through this view.
     */
    val lifecycleOwner: LifecycleOwner
        get() = activity
}
