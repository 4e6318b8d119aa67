/*
 * Provides the objectives view and presenter for ChallengeObjectivesScope. Because both are
 * scoped, a component returns one instance of each, and the presenter receives that same view. The
 * other dependencies of the presenter (schedulers, APIs, repositories, RxBus) are expected from
 * AppComponent.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.challengeObjectives

import com.galvitro.eaandroid.data.api.LanguageApi
import com.galvitro.eaandroid.data.api.StudyApi
import com.galvitro.eaandroid.data.api.UserApi
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.domain.repository.user.ChallengeRepository

import dagger.Module
import dagger.Provides

import io.reactivex.disposables.CompositeDisposable

@Module
class ChallengeObjectivesModule(private val fragment: ChallengeObjectivesFragment) {

    /**
     * The view is built from the fragment passed to this module, so a module instance belongs to a
     * single fragment.
     */
    @ChallengeObjectivesScope
    @Provides
    fun view() = ChallengeObjectivesView(fragment)

    @ChallengeObjectivesScope
    @Provides
    fun presenter(view: ChallengeObjectivesView,
                  rxSchedulers: RxSchedulers,
                  userApi: UserApi,
                  languageApi: LanguageApi,
                  studyApi: StudyApi,
                  welcomeDataRepository: OfflineWelcomeDataRepository,
                  challengeRepository: ChallengeRepository,
                  rxBus:RxBus
    ) =
            ChallengeObjectivesPresenter(view, rxSchedulers, CompositeDisposable(), userApi, languageApi, studyApi, welcomeDataRepository,
                    challengeRepository, rxBus)

}
