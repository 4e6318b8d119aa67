/*
 * Splash view that uses ivLogoSplash both as the shared element for the authentication screen and
 * as the target of setLogoImage. setLogo adds a way to load the logo from a resource id.
 */
package com.galvitro.eaandroid.presentation.auth.splash.view

import android.graphics.drawable.Drawable
import android.widget.ImageView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.presentation._common.extension.show
import com.galvitro.eaandroid.presentation.auth.authentication.AuthentificationActivity
import com.galvitro.eaandroid.presentation.auth.splash.SplashActivity
import com.galvitro.eaandroid.presentation.main.languages.LanguagesActivity

class SplashLinguaPhoneView(activity: SplashActivity) : SplashBaseView(activity) {
    private val activity = activity

    override fun showAuthenticationScreen() {
        AuthentificationActivity.startWithSharedElement(
            activity = activity,
            logoImg = (layout.findViewById<ImageView>(R.id.ivLogoSplash))!!,
        )
    }

    override fun setLogoImage(drawable: Drawable) {
        layout.findViewById<ImageView>(R.id.ivLogoSplash).setImageDrawable(drawable)
    }

    /**
     * Calls the show extension on the logo first, then sets the image from the given resource id.
     */
    fun setLogo(imgID: Int) {
        layout.findViewById<ImageView>(R.id.ivLogoSplash).show()

        layout.findViewById<ImageView>(R.id.ivLogoSplash).setImageResource(imgID)
    }

    /**
     * Same call as the base version, again passing true.
     */
    override fun openSelectLinguaScreen() {
        LanguagesActivity.startWithMainScreenAfter(activity, true)
    }
}
