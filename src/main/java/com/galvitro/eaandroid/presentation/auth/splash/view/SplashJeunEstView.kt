/*
 * Splash view that needs the inflated layout to hold appLogoImg and viewBackground. It hands the
 * logo to AuthentificationActivity as a shared element, can start onboarding directly, and runs a
 * fade-out and fade-in cycle on the logo and background.
 */
package com.galvitro.eaandroid.presentation.auth.splash.view

import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.presentation.auth.authentication.AuthentificationActivity
import com.galvitro.eaandroid.presentation.auth.splash.SplashActivity
import com.galvitro.eaandroid.presentation.onBoarding.OnBoardingActivity

class SplashJeunEstView(activity: SplashActivity) : SplashBaseView(activity) {
    /**
     * Kept here because the base class's activity property is private.
     */
    private val activity = activity

    override fun showAuthenticationScreen() {
        AuthentificationActivity.startWithSharedElement(
            activity = activity,
            logoImg = (layout.findViewById<ImageView>(R.id.appLogoImg))!!,
        )
    }

    /**
     * Unlike showCareerTutorialActivity, this ignores mainScreenOpened.
     */
    fun goToOnBoardingScreen() {
        OnBoardingActivity.start(activity)
    }

    override fun setLogoImage(drawable: Drawable) {
        layout.findViewById<ImageView>(R.id.appLogoImg).setImageDrawable(drawable)
    }

    fun animateSplashColors() {
        // Exceptions thrown while starting the fade-out or posting the restore are swallowed; the
        // posted block runs later, outside this try.
        try {
            layout.apply {
                // The logo and background fade to alpha 0 over 1200 ms.
                findViewById<ImageView>(R.id.appLogoImg).animate().alpha(0f).setDuration(1200L)
                    .start()
                findViewById<View>(R.id.viewBackground).animate().alpha(0f).setDuration(1200L)
                    .start()
                // Fires 1300 ms after posting, about 100 ms after the fade-out ends; with the
                // second 1200 ms fade, one call lasts about 2500 ms.
                Handler(Looper.getMainLooper()).postDelayed(
                    {
                        findViewById<ImageView>(R.id.appLogoImg).animate().alpha(1f)
                            .setDuration(1200L)
                            .start()
                        findViewById<View>(R.id.viewBackground).animate().alpha(1f)
                            .setDuration(1200L)
                            .start()
                    },
                    1300L,
                )
            }
        } catch (_: Exception) {
        }
    }
}
