/*
 * Base for activities that must react to a lost login. On creation each activity subscribes to the
 * app-wide RxBus. An UnauthorizedEvent removes the stored API hash, signs out stored users and
 * starts the authentication screen. The subscription lives in the activity's CompositeDisposable,
 * which is cleared in onDestroy.
 */
package com.galvitro.eaandroid.presentation.main.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.galvitro.eaandroid.application.EaApp
import com.galvitro.eaandroid.data.api.interceptor.UnauthorizedEvent
import com.galvitro.eaandroid.data.prefs.SharedPrefUtil
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import com.galvitro.eaandroid.presentation.auth.authentication.AuthentificationActivity
import io.reactivex.disposables.CompositeDisposable

abstract class BaseActivity : AppCompatActivity() {

    /**
     * These are fetched from the global app component when the activity object is constructed,
     * before onCreate runs.
     */
    val rxBus: RxBus = EaApp.appComponentGlobal().rxBus()
    val compositeDisposables = CompositeDisposable()
    var sharedPref: SharedPrefUtil = EaApp.appComponentGlobal().sharePref()
    val welcomeDataRepository: OfflineWelcomeDataRepository = EaApp.appComponentGlobal().welcomeDataRepository()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        listenForUnauthorized()
    }

    private fun listenForUnauthorized() {
        // Every activity subscribed at that moment receives the event, so each one runs the
        // cleanup and starts the login screen.
        val disposable = rxBus.toObservable()
            .filter { it is UnauthorizedEvent }
            .subscribe { clearUserSession(); redirectToLogin() }
        disposable.disposeBy(compositeDisposables)
    }

    private fun clearUserSession() {
        sharedPref.removeApiHash()
        welcomeDataRepository.signOutUsers()
    }

    private fun redirectToLogin() {
        AuthentificationActivity.simpleStart(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposables.clear()
    }
}
