/*
 * Hosts the authentication screen. The companion offers two ways to launch it. On creation it
 * builds a Dagger component that injects a scoped presenter and view, uses the view's layout as
 * the content, and forwards lifecycle callbacks to the presenter. Injection has to finish before
 * the layout or the presenter is used.
 */
package com.galvitro.eaandroid.presentation.auth.authentication

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityOptionsCompat

import com.galvitro.eaandroid.application.EaApp
import com.galvitro.eaandroid.data.analyticsTracker.ScreenTracker
import com.galvitro.eaandroid.presentation.auth.authentication.presenter.AuthBasePresenter
import com.galvitro.eaandroid.presentation.auth.authentication.view.AuthBaseView

import javax.inject.Inject

class AuthentificationActivity : AppCompatActivity() {
    companion object{
        var START_LOGIN = false
        var START_REGISTER = false

        /**
         * Starts the screen with a scene transition that pairs logoImg with the shared element
         * name loginTransition, so the caller's logo view can animate into the new screen.
         */
        fun startWithSharedElement(activity: AppCompatActivity, logoImg: View){
            val intent = Intent(activity, AuthentificationActivity::class.java)
            val bundle =
                androidx.core.util.Pair(logoImg, "loginTransition")
            val options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, bundle)
            activity.startActivity(intent, options.toBundle())
        }

        fun simpleStart(activity: Context){
            val intent = Intent(activity, AuthentificationActivity::class.java)
            // NEW_TASK lets a non-activity Context start the screen. Together with CLEAR_TASK it
            // removes the existing task, so this screen becomes the task's root.
            intent.flags =Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            activity.startActivity(intent)
        }

    }

    @Inject
    lateinit var presenter: AuthBasePresenter

    @Inject
    lateinit var view: AuthBaseView


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenTracker.trackScreen(this)

        // Building and injecting here fills the lateinit fields. Reading view.layout or presenter
        // before this would throw UninitializedPropertyAccessException.
        DaggerAuthentificationComponent.builder().appComponent(EaApp.appComponent(this))
            .authentificationModule(AuthentificationModule(this))
            .build().inject(this)
        setContentView(view.layout)
        presenter.onCreate()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only notifies the presenter; the request code, result code and data are not passed on.
        presenter.onActivityResult()
    }

}
