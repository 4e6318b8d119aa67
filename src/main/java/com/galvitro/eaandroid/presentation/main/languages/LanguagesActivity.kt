/*
 * Hosts the language selection screen. It builds its Dagger component, injects the view and
 * presenter, sets the view's layout, starts the presenter and then reads whether the main screen
 * should open afterwards. There are three ways in: from a fragment with a shared flag transition,
 * from an activity for a result, or as a fresh task that carries the main-screen flag. The
 * presenter is told of destruction only after the base class has handled it.
 */
package com.galvitro.eaandroid.presentation.main.languages

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import androidx.fragment.app.Fragment

import com.galvitro.eaandroid.application.EaApp
import com.galvitro.eaandroid.data.analyticsTracker.ScreenTracker
import com.galvitro.eaandroid.presentation.main.base.BaseActivity

import javax.inject.Inject

class LanguagesActivity : BaseActivity() {

    @Inject lateinit var view: LanguagesView
    @Inject lateinit var presenter: LanguagesPresenter

    companion object {
        val OPEN_MAIN_SCREEN = "openMainScreen"

        /**
         * This lives in the companion, so it is shared by every instance. Each onCreate overwrites
         * it from the intent extra, and it falls back to false when the extra is absent.
         */
        var openMainAfter = false

        fun start(fragment: Fragment, sharedView: View) {
            val intent = Intent(fragment.activity, LanguagesActivity::class.java)

            val p1 = Pair.create(sharedView, "flagTransition")
            val options = ActivityOptionsCompat.makeSceneTransitionAnimation(fragment.activity as Activity,
                    p1)
            fragment.startActivityForResult(intent, 0, options.toBundle())
        }

        fun startFromActivity(activity: AppCompatActivity) {
            val intent = Intent(activity, LanguagesActivity::class.java)
            activity.startActivityForResult(intent, 0)
        }

        fun startWithMainScreenAfter(activity: AppCompatActivity, openMainScreenAfter: Boolean) {
            val intent = Intent(activity, LanguagesActivity::class.java)
            intent.putExtra(OPEN_MAIN_SCREEN, openMainScreenAfter)
            // Clearing the task leaves this screen as the only activity in it.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            activity.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenTracker.trackMyScreen("Select Lingua")

        DaggerLanguagesComponent.builder()
                .appComponent(EaApp.appComponent(this))
                .languagesModule(LanguagesModule(this))
                .build()
                .inject(this)

        setContentView(view.layout)
        presenter.onCreate()



        handleIntent(intent)
    }

    private fun handleIntent(intent: Intent) {
        openMainAfter = intent.getBooleanExtra(OPEN_MAIN_SCREEN, false)
    }


    /**
     * Back is ignored whenever checkConnectivity returns true. Normal back handling runs only when
     * it returns false.
     */
    override fun onBackPressed() {
        if (view.checkConnectivity()) {
            return
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }
}
