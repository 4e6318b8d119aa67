/*
 * Screen that hosts the registration or sign-in page. Static helpers launch it with a link and a
 * register flag, and onCreate injects a view and presenter, shows the view's layout and hands
 * lifecycle and back events to the presenter.
 */
package com.galvitro.eaandroid.presentation.auth.register

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.galvitro.eaandroid.application.EaApp
import javax.inject.Inject

open class RegisterActivity : AppCompatActivity() {

    companion object {

        const val LINK = "link"
        const val FLAG = "flag"

        /**
         * Adds NEW_TASK and REORDER_TO_FRONT, so an instance already in the task is brought
         * forward instead of a new one being created.
         */
        fun start(activity: Activity, webViewLink: String, isRegister: Boolean) {
            val intent = Intent(activity, RegisterActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                putExtra(LINK, webViewLink)
                putExtra(FLAG, isRegister)
            }

            activity.startActivity(intent)
        }

        /**
         * Same extras, but with the default launch flags.
         */
        fun startFromLogin(activity: Activity, webViewLink: String, isRegister: Boolean) {
            val intent = Intent(activity, RegisterActivity::class.java).apply {
                putExtra(LINK, webViewLink)
                putExtra(FLAG, isRegister)
            }

            activity.startActivity(intent)
        }

    }

    @Inject
    lateinit var presenter: RegisterPresenter

    @Inject
    lateinit var view: RegisterView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to run first, because view and presenter are lateinit and are read just
        // below.
        DaggerRegisterComponent
            .builder()
            .appComponent(EaApp.appComponent(this))
            .registerModule(RegisterModule(this))
            .build()
            .inject(this)

        setContentView(view.layout)

        presenter.onCreate()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }

    /**
     * Doesn't call super, so whether the screen closes is left to the presenter.
     */
    override fun onBackPressed() {
        presenter.onBackPressed()
    }
}
