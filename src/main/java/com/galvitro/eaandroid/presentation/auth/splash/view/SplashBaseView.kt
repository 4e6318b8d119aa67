/*
 * Builds the splash screen's root view and holds the navigation and dialog actions that the splash
 * flow calls. The constructor inflates one of four splash layouts, chosen by ApplicationInfo
 * checks. Subclasses supply showAuthenticationScreen and setLogoImage by looking up their own
 * views inside that layout. mainScreenOpened is shared state: showMainScreen sets it so
 * MainActivity starts only once, and after that showCareerTutorialActivity does nothing. Dialogs
 * are shown through the activity's supportFragmentManager.
 */
package com.galvitro.eaandroid.presentation.auth.splash.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.LinearLayout

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.presentation._common.dialogs.ServerMaintenanceDialog
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation.auth.ApplicationInfo
import com.galvitro.eaandroid.presentation.auth.splash.ChangePasswordDialog
import com.galvitro.eaandroid.presentation.auth.splash.SplashActivity
import com.galvitro.eaandroid.presentation.main.MainActivity
import com.galvitro.eaandroid.presentation.main.languages.LanguagesActivity
import com.galvitro.eaandroid.presentation.onBoarding.OnBoardingActivity

import io.reactivex.subjects.PublishSubject

import timber.log.Timber

abstract class SplashBaseView(private val activity: SplashActivity) {

    /**
     * Inflated with no parent, so it is attached to no window until the caller attaches it;
     * subclasses find their views in it.
     */
    var layout: View
    /**
     * Set only by showMainScreen and never cleared in this class.
     */
    var mainScreenOpened = false
    /**
     * A single instance is kept, so every showMaintenanceDialog call shows this same dialog
     * object.
     */
    var maintenanceDialog = ServerMaintenanceDialog()

    init {
        // The checks run in order and the first true branch wins; if none matches, the lingua
        // layout is used, the same one isLingua selects.
        layout =
            when {
                ApplicationInfo.isJeunest(activity) -> {
                    View.inflate(activity, R.layout.activity_splash_dysj, null)
                }

                ApplicationInfo.isLingua(activity) -> {
                    View.inflate(activity, R.layout.activity_splash_lingua, null)
                }

                ApplicationInfo.isQioz(activity) -> {
                    View.inflate(activity, R.layout.activity_splash_qioz, null)
                }

                ApplicationInfo.isLinguaphone(activity) -> {
                    View.inflate(activity, R.layout.activity_splash_linguaconnect, null)
                }

                else -> {
                    View.inflate(activity, R.layout.activity_splash_lingua, null)
                }
            }
    }

    abstract fun showAuthenticationScreen()

    abstract fun setLogoImage(drawable: Drawable)

    fun showMainScreen() {
        // A repeat call, for example from two callbacks, returns here, so MainActivity is started
        // once per view.
        if (mainScreenOpened) return

        mainScreenOpened = true
        MainActivity.start(activity)
    }

    fun showCareerTutorialActivity() {
        // Once this splash has opened the main screen, that screen checks the tutorial itself.
        if (mainScreenOpened) return
        Timber.w("OnBoarding from SplashBaseView")
        OnBoardingActivity.start(activity)
    }

    /**
     * Starts MainActivity without reading or setting mainScreenOpened.
     */
    fun showMainScreenWithBundle(openLanguageSelectionAutomatially: Boolean) {
        MainActivity.startWithBundle(activity, openLanguageSelectionAutomatially)
    }
    /**
     * Returns the application context rather than the activity itself.
     */
    val context: Context
        get() = activity.applicationContext

    fun showLoader() {
        // Expects whichever layout init chose to contain a LinearLayout with the id loader.
        layout.findViewById<LinearLayout>(R.id.loader).show()
    }

    fun restartActivity() {
        SplashActivity.simpleStart(activity)
    }

    /**
     * Open so subclasses can override it; the base version passes true to
     * startWithMainScreenAfter.
     */
    open fun openSelectLinguaScreen() {
        LanguagesActivity.startWithMainScreenAfter(activity, true)
    }

    fun showChangePasswordDialog(
        url: String,
        passwordSubject: PublishSubject<String>,
    ) {
        // The caller's subject is given to the dialog, so the caller and the dialog share one
        // subject.
        val dialog = ChangePasswordDialog().apply {
            this.passwordSubject = passwordSubject
        }
        dialog.show(activity.supportFragmentManager, dialog.tag)
    }

    fun showMaintenanceDialog() {
        maintenanceDialog.apply {
            // A non-cancelable dialog is not dismissed by the back button or by a touch outside
            // it.
            this.isCancelable = false
        }.show(activity.supportFragmentManager, maintenanceDialog.tag)
    }
}
