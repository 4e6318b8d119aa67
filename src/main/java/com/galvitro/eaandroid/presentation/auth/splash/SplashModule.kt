/*
 * Dagger module for the splash screen that picks a view and a presenter by comparing the fixed
 * string "Qioz", upper-cased, against each ApplicationInfo.ApplicationType type, also upper-cased.
 * Dagger builds the view from view() first, then hands that same scoped instance to presenter(),
 * which downcasts it for the JeunEst and LinguaPhone presenters. Both when blocks must therefore
 * resolve to the same flavor, or the cast throws ClassCastException. A string that matches no type
 * falls back to the Lingua view and the base presenter.
 */
package com.galvitro.eaandroid.presentation.auth.splash

import com.galvitro.eaandroid.data.api.LanguageApi
import com.galvitro.eaandroid.data.api.UserApi
import com.galvitro.eaandroid.data.prefs.SharedPrefUtil
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.presentation.auth.ApplicationInfo
import com.galvitro.eaandroid.presentation.auth.splash.presenter.SplashBasePresenter
import com.galvitro.eaandroid.presentation.auth.splash.presenter.SplashJeunEstPresenter
import com.galvitro.eaandroid.presentation.auth.splash.presenter.SplashLinguaPhonePresenter
import com.galvitro.eaandroid.presentation.auth.splash.presenter.SplashQIOZPresenter
import com.galvitro.eaandroid.presentation.auth.splash.view.SplashBaseView
import com.galvitro.eaandroid.presentation.auth.splash.view.SplashJeunEstView
import com.galvitro.eaandroid.presentation.auth.splash.view.SplashLinguaPhoneView
import com.galvitro.eaandroid.presentation.auth.splash.view.SplashLinguaView
import com.galvitro.eaandroid.presentation.auth.splash.view.SplashQIOZView
import dagger.Module
import dagger.Provides
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

/**
 * The activity passed in here is given to every view this module creates.
 */
@Module
class SplashModule(private val activity: SplashActivity) {

    /**
     * Scoped with SplashScope, so there is one view per splash component, and presenter() receives
     * this exact instance.
     */
    @SplashScope
    @Provides
    fun view(): SplashBaseView {

        // Used only in the warning log below; the when block repeats the comparison inline.
        val flavorName = "Qioz".toUpperCase()
        val flavorNameLP = ApplicationInfo.ApplicationType.LINGUAPHONE.type.toUpperCase()

        Timber.w("FLAVOR " + flavorName + "   " + flavorNameLP)

        // The first matching branch wins, so if two ApplicationType types upper-case to the same
        // string, the one listed first is chosen.
        return when {
            "Qioz".toUpperCase() == ApplicationInfo.ApplicationType.JEUNEST.type.toUpperCase() -> SplashJeunEstView(activity)
            "Qioz".toUpperCase() == ApplicationInfo.ApplicationType.LINGUA.type.toUpperCase() -> SplashLinguaView(activity)
            "Qioz".toUpperCase() == ApplicationInfo.ApplicationType.LINGUAPHONE.type.toUpperCase() -> SplashLinguaPhoneView(activity)
            "Qioz".toUpperCase() == ApplicationInfo.ApplicationType.QIOZ.type.toUpperCase() -> SplashQIOZView(activity)
            else -> {
                // Fallback when no type matches; presenter() pairs it with SplashBasePresenter.
                SplashLinguaView(activity)
            }
        }
    }

    @SplashScope
    @Provides
    fun presenter(view: SplashBaseView, rxSchedulers: RxSchedulers,
                  sharedPrefUtil: SharedPrefUtil, userApi: UserApi,
                  languageApi: LanguageApi, welcomeDataRepository: OfflineWelcomeDataRepository): SplashBasePresenter {

        // Each presenter built here gets its own CompositeDisposable to collect its subscriptions.
        val compositeDisposable = CompositeDisposable()

        return when {
            "Qioz".toUpperCase() == ApplicationInfo.ApplicationType.JEUNEST.type.toUpperCase() -> {
                // The cast succeeds only because view() returned a SplashJeunEstView for the same
                // flavor check.
                SplashJeunEstPresenter(view as SplashJeunEstView, rxSchedulers, sharedPrefUtil, userApi,
                        languageApi, welcomeDataRepository, compositeDisposable)
            }
            "Qioz".toUpperCase() == ApplicationInfo.ApplicationType.LINGUAPHONE.type.toUpperCase() -> {
                SplashLinguaPhonePresenter(view as SplashLinguaPhoneView, rxSchedulers, sharedPrefUtil, userApi,
                        languageApi, welcomeDataRepository, compositeDisposable)
            }
            "Qioz".toUpperCase() == ApplicationInfo.ApplicationType.LINGUA.type.toUpperCase() -> {
                // Lingua uses the base presenter together with the SplashLinguaView that view()
                // built.
                SplashBasePresenter(view, rxSchedulers, sharedPrefUtil, userApi,
                        languageApi, welcomeDataRepository, compositeDisposable)
            }
            "Qioz".toUpperCase() == ApplicationInfo.ApplicationType.QIOZ.type.toUpperCase() -> {
                // The QIOZ presenter takes the view as SplashBaseView, so no cast is needed here.
                SplashQIOZPresenter(view, rxSchedulers, sharedPrefUtil, userApi,
                        languageApi, welcomeDataRepository, compositeDisposable)
            }
            else ->{
                SplashBasePresenter(view, rxSchedulers, sharedPrefUtil, userApi,
                        languageApi, welcomeDataRepository, compositeDisposable)
            }
        }
    }
}
