/*
 * Supplies the challenges screen's view and presenter, both under ChallengesScope so one component
 * instance shares a single copy of each. The module holds the fragment it is given so the view can
 * be built around it. The presenter's APIs, schedulers and repositories come from the component's
 * AppComponent dependency.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.challenges

import com.galvitro.eaandroid.data.api.StudyApi
import com.galvitro.eaandroid.data.api.UserApi
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.domain.repository.user.ChallengeRepository
import dagger.Module
import dagger.Provides
import io.reactivex.disposables.CompositeDisposable

@Module
class ChallengesModule(private val fragment: ChallengesFragment) {

    @Provides
    @ChallengesScope
    fun view(): ChallengesView  = ChallengesView(fragment)

    @Provides
    @ChallengesScope
    fun presenter(view: ChallengesView, schedulers: RxSchedulers, userApi: UserApi,
                  api: StudyApi, offlineWelcomeDataRepository: OfflineWelcomeDataRepository, challengeRepository: ChallengeRepository): ChallengesPresenter {
        // Each presenter gets its own CompositeDisposable. The presenter clears it in onDestroy,
        // which ends every subscription it registered.
        val compositeDisposables = CompositeDisposable()
        return ChallengesPresenter(view, schedulers, compositeDisposables, userApi, api,
                offlineWelcomeDataRepository, challengeRepository)
    }
}
