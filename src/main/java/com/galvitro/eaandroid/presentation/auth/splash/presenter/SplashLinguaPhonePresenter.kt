/*
 * Splash presenter variant whose intro is only a 2 s wait on the main thread, after which it runs
 * the base credential check and calls onDestroy.
 */
package com.galvitro.eaandroid.presentation.auth.splash.presenter

import android.os.Handler
import android.os.Looper
import com.galvitro.eaandroid.data.api.LanguageApi
import com.galvitro.eaandroid.data.api.UserApi
import com.galvitro.eaandroid.data.prefs.SharedPrefUtil
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.presentation.auth.splash.view.SplashLinguaPhoneView
import io.reactivex.disposables.CompositeDisposable

class SplashLinguaPhonePresenter(val view: SplashLinguaPhoneView, private val rxSchedulers: RxSchedulers,
                                 private val sharedPrefUtil: SharedPrefUtil, private val userApi: UserApi,
                                 private val languageApi: LanguageApi, private val welcomeDataRepository: OfflineWelcomeDataRepository,
                                 private val compositeDisposables: CompositeDisposable) :SplashBasePresenter
        (view, rxSchedulers, sharedPrefUtil, userApi, languageApi, welcomeDataRepository, compositeDisposables){


    fun animateIntro(){

        // Posted to the main looper, so checkStoredCredentials and onDestroy run on the UI thread
        // 2000 ms after animateIntro is called.
        Handler(Looper.getMainLooper()).postDelayed({

            checkStoredCredentials()

            // Runs in the same callback, immediately after checkStoredCredentials is called.
            onDestroy()
        },2000)
    }
}
