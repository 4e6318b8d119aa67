/*
 * Splash view that supplies only the two required members, both using ivLogoSplash: one as the
 * shared element for the authentication screen, one as the target of setLogoImage.
 */
package com.galvitro.eaandroid.presentation.auth.splash.view

import android.graphics.drawable.Drawable
import android.widget.ImageView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.presentation.auth.authentication.AuthentificationActivity
import com.galvitro.eaandroid.presentation.auth.splash.SplashActivity

class SplashQIOZView(activity: SplashActivity) : SplashBaseView(activity) {
    private val activity = activity

    override fun showAuthenticationScreen() {
        // The logo lookup uses !!, so a layout without ivLogoSplash throws here.
        AuthentificationActivity.startWithSharedElement(
            activity = activity,
            logoImg = (layout.findViewById<ImageView>(R.id.ivLogoSplash))!!,
        )
    }

    override fun setLogoImage(drawable: Drawable) {
        layout.findViewById<ImageView>(R.id.ivLogoSplash).setImageDrawable(drawable)
    }
}
