/*
 * Main screen activity. It injects its helper, view and presenter through a Dagger component, sets
 * the view's layout, and after a 300 ms delay on the main looper starts the presenter and helper
 * and hides the loader. Resume and destroy are passed on to the presenter and helper. A back press
 * pops the fragment back stack first and otherwise asks the presenter. Touches outside a focused
 * EditText hide the keyboard.
 */
package com.galvitro.eaandroid.presentation.main

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.widget.EditText

import androidx.appcompat.app.AppCompatActivity

import com.galvitro.eaandroid.BuildConfig
import com.galvitro.eaandroid.application.EaApp
import com.galvitro.eaandroid.data.analyticsTracker.ScreenTracker
import com.galvitro.eaandroid.domain.models.Utils
import com.galvitro.eaandroid.domain.repository.user.ActiveLogTimer
import com.galvitro.eaandroid.presentation._common.extension.hideKeyboard
import com.galvitro.eaandroid.presentation.main.base.BaseActivity
import com.galvitro.eaandroid.presentation.main.languages.LanguagesActivity

import javax.inject.Inject

import timber.log.Timber

class MainActivity : BaseActivity() {

    companion object {

        const val OPEN_LANGUAGE_SELECTION_AUTOMATICALLY = "openLanguageSelectionAutomatially"

        /**
         * Clearing the task and starting a new one makes this activity the only one in its task.
         */
        fun start(activity: AppCompatActivity) {
            val intent = Intent(activity, MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            activity.startActivity(intent)
        }

        /**
         * Same as start, but also stores the flag that handleLanguageIntent reads.
         */
        fun startWithBundle(activity: AppCompatActivity, openLanguageSelectionAutomatially: Boolean) {
            val intent = Intent(activity, MainActivity::class.java)
            intent.putExtra(OPEN_LANGUAGE_SELECTION_AUTOMATICALLY, openLanguageSelectionAutomatially)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            activity.startActivity(intent)
        }
    }

    @Inject lateinit var mainHelper: MainHelper
    @Inject lateinit var mainView: MainView
    @Inject lateinit var presenter: MainPresenter

    private val startupHandler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context = this
        Utils.adjustFontScale(context, resources.configuration)

        handleActiveLogTimer()

        ScreenTracker.trackScreen(this)

        // Injection must finish before mainView is used below, or the lateinit fields would throw.
        DaggerMainComponent
                .builder()
                .appComponent(EaApp.appComponent(context))
                .mainModule(MainModule(this))
                .build()
                .inject(this)

        setContentView(mainView.layout)
        mainView.toggleOptionMenu()
        mainView.hideBottomMenu()
        mainView.onStart()

        // Startup work is delayed, and onDestroy cancels it, so it never runs on a destroyed
        // activity.
        startupHandler.postDelayed({
            presenter.onCreate()
            mainHelper.onCreate()
            mainView.hideLoader()
        }, 300)

    }

    fun handleLanguageIntent(intent: Intent) {
        // A missing extra defaults to false, so LanguagesActivity opens only when the flag was set
        // to true.
        if (intent.getBooleanExtra(OPEN_LANGUAGE_SELECTION_AUTOMATICALLY, false)) {
            LanguagesActivity.startFromActivity(this)
        }
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
        mainHelper.onResume(this)
    }

    override fun onBackPressed() {
        // Fragments are popped first; the presenter is only asked once the back stack is empty.
        if (supportFragmentManager.backStackEntryCount >= 1) {
            super.onBackPressed()
        } else if (presenter.onBackPressed()) {
            mainView.cancelExitMessage()
            super.onBackPressed()
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (currentFocus != null && (ev.action == MotionEvent.ACTION_UP || ev.action == MotionEvent.ACTION_MOVE) && currentFocus is EditText) {
            val scrcoords = IntArray(2)
            val w = currentFocus
            (w as EditText).getLocationOnScreen(scrcoords)
            // Turns the screen coordinate into the EditText's parent coordinates; for example,
            // rawX 300, left 20 and screen x 50 give 270, which is then checked against left and
            // right.
            val x = ev.rawX + w!!.left - scrcoords[0]
            val y = ev.rawY + w!!.top - scrcoords[1]
            if (x < w.left || x > w.right || y < w.top || y > w.bottom)
                w.hideKeyboard()
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Marks MainActivity as open for the active time log, except in debug builds.
     */
    fun handleActiveLogTimer() {
        if (BuildConfig.BUILD_TYPE.equals("debug", ignoreCase = true)) {
            Timber.w("No ActiveLogTimer for DEBUG mode")
        } else {
            ActiveLogTimer.markMainActivityAsOpen()
        }
    }

    override fun onDestroy() {
        startupHandler.removeCallbacksAndMessages(null)
        ActiveLogTimer.markMainActivityAsClosed()
        presenter.onDestroy()
        mainHelper.onDestroy()
        super.onDestroy()
    }

}
