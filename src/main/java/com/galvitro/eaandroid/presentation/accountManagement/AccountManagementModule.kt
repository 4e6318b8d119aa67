/*
 * Supplies the screen's view and presenter to AccountManagementComponent, using the fragment
 * passed to its constructor. Both providers are scoped, so within one component the presenter gets
 * the same AccountManagementView instance that is injected into the fragment. The APIs,
 * schedulers, bus, preferences and repositories are not provided here, so they come from the
 * AppComponent dependency.
 */
package com.galvitro.eaandroid.presentation.accountManagement

import com.galvitro.eaandroid.data.api.LanguageApi
import com.galvitro.eaandroid.data.api.StudyApi
import com.galvitro.eaandroid.data.api.UserApi
import com.galvitro.eaandroid.data.prefs.SharedPrefUtil
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.domain.repository.exercise.VideoVocabRepository
import com.galvitro.eaandroid.domain.repository.exercise.VisualSkillBoosterRepository
import com.galvitro.eaandroid.domain.repository.user.LocalDashboardRepository
import dagger.Module
import dagger.Provides
import io.reactivex.disposables.CompositeDisposable

@Module
class AccountManagementModule(private val fragment: AccountManagementFragment) {


    @AccountManagementScope
    @Provides
    fun view() = AccountManagementView(fragment)

    @AccountManagementScope
    @Provides
    fun presenter(
        userApi: UserApi,
        studyApi: StudyApi,
        languageApi: LanguageApi,
        view: AccountManagementView,
        rxSchedulers: RxSchedulers,
        rxBus: RxBus,
        sharedPrefUtil: SharedPrefUtil,
        welcomeDataRepository: OfflineWelcomeDataRepository,
        localDashboardRepository: LocalDashboardRepository,
        videoVocabRepository: VideoVocabRepository,
        visualSkillBoosterRepository: VisualSkillBoosterRepository
    ): AccountManagementPresenter {
        // A new CompositeDisposable is made for each component, so presenters from different
        // fragment instances never share one.
        val disposable = CompositeDisposable()
        return AccountManagementPresenter(userApi,studyApi, languageApi, view, rxSchedulers, rxBus, sharedPrefUtil,
            welcomeDataRepository, localDashboardRepository, videoVocabRepository, visualSkillBoosterRepository, disposable)
    }
}
