/*
 * Second launch target for the register screen. It inherits all injection and lifecycle handling
 * from RegisterActivity and only adds start helpers that open this class.
 */
package com.galvitro.eaandroid.presentation.auth.register

import android.app.Activity
import android.content.Intent

class RegisterFromLoginActivity : RegisterActivity() {
    companion object {
        /**
         * These must keep the same values as RegisterActivity's keys, because the inherited
         * injection reads the extras through RegisterActivity.LINK and FLAG.
         */
        const val LINK = "link"
        const val FLAG = "flag"

        fun start(activity: Activity, webViewLink: String, isRegister: Boolean) {
            val intent = Intent(activity, RegisterFromLoginActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                putExtra(LINK, webViewLink)
                putExtra(FLAG, isRegister)
            }

            activity.startActivity(intent)
        }

        fun startFromLogin(activity: Activity, webViewLink: String, isRegister: Boolean) {
            val intent = Intent(activity, RegisterFromLoginActivity::class.java).apply {
                putExtra(LINK, webViewLink)
                putExtra(FLAG, isRegister)
            }

            activity.startActivity(intent)
        }
    }
}
