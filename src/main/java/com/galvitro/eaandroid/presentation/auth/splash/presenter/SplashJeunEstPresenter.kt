/*
 * Splash presenter variant that adds a timed intro. It schedules a colour animation on the view
 * and, later, starts the base presenter's stored-credential check and then calls onDestroy. Both
 * steps are posted as delayed callbacks on the main thread.
 */
package com.galvitro.eaandroid.presentation.auth.splash.presenter

import android.os.Handler
import android.os.Looper
import com.galvitro.eaandroid.data.api.LanguageApi
import com.galvitro.eaandroid.data.api.UserApi
import com.galvitro.eaandroid.data.prefs.SharedPrefUtil
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.presentation.auth.splash.view.SplashJeunEstView
import io.reactivex.disposables.CompositeDisposable

class SplashJeunEstPresenter(val view: SplashJeunEstView, private val rxSchedulers: RxSchedulers,
                             private val sharedPrefUtil: SharedPrefUtil, private val userApi: UserApi,
                             private val languageApi: LanguageApi, private val welcomeDataRepository: OfflineWelcomeDataRepository,
                             private val compositeDisposables: CompositeDisposable) :SplashBasePresenter
                                (view, rxSchedulers, sharedPrefUtil, userApi, languageApi, welcomeDataRepository, compositeDisposables){

    // Both runnables are posted at once, so both delays count from this call: the colours change
    // at 1 s and the credential check starts at 3.6 s.
    fun animateIntro(){

        Handler(Looper.getMainLooper()).postDelayed({
            view.animateSplashColors()
        },1000)

        Handler(Looper.getMainLooper()).postDelayed({

            checkStoredCredentials()

            // Runs in the same callback, straight after checkStoredCredentials is called.
            onDestroy()
        },3600)

    }
}
