/*
 * Dagger module that builds the register screen's view and presenter around the activity it is
 * given. RegisterScope makes each binding a single instance per component.
 */
package com.galvitro.eaandroid.presentation.auth.register

import com.galvitro.eaandroid.data.api.LanguageApi
import com.galvitro.eaandroid.data.api.StudyApi
import com.galvitro.eaandroid.data.api.UserApi
import com.galvitro.eaandroid.data.prefs.SharedPrefUtil
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import dagger.Module
import dagger.Provides
import io.reactivex.disposables.CompositeDisposable

@Module
class RegisterModule(private val activity: RegisterActivity) {

    @RegisterScope
    @Provides
    fun view(): RegisterView = RegisterView(activity)

    @RegisterScope
    @Provides
    fun presenter(
        view: RegisterView,
        rxSchedulers: RxSchedulers,
        sharedPrefUtil: SharedPrefUtil,
        welcomeDataRepository: OfflineWelcomeDataRepository,
        userApi: UserApi,
        studyApi: StudyApi,
        languageApi: LanguageApi
    ): RegisterPresenter = RegisterPresenter(
        view = view,
        rxSchedulers = rxSchedulers,
        sharedPrefUtil = sharedPrefUtil,
        userApi = userApi,
        studyApi = studyApi,
        languageApi = languageApi,
        welcomeDataRepository = welcomeDataRepository,
        compositeDisposables = CompositeDisposable(),
        webViewLink = activity.intent.getStringExtra(RegisterActivity.LINK) ?: "",
        isRegister = activity.intent.getBooleanExtra(RegisterActivity.FLAG, false)
    )
}
