/*
 * Supplies the view and presenter for the challenge details screen. Both are scoped to
 * ChallengeDetailsScope, so each component builds at most one of each. The view receives the
 * fragment passed to the module. The presenter receives that view, its own new CompositeDisposable
 * and the schedulers, API, repositories and bus that AppComponent provides.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.challengeDetails

import com.galvitro.eaandroid.data.api.StudyApi
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.domain.repository.user.ChallengeRepository

import dagger.Module
import dagger.Provides

import io.reactivex.disposables.CompositeDisposable

@Module
class ChallengeDetailsModule(private val fragment: ChallengeDetailsFragment) {

    @ChallengeDetailsScope
    @Provides
    fun view(): ChallengeDetailsView {
        return ChallengeDetailsView(fragment)
    }

    @ChallengeDetailsScope
    @Provides
    fun presenter(view: ChallengeDetailsView, rxSchedulers: RxSchedulers, studyApi: StudyApi,
                  offlineWelcomeDataRepository: OfflineWelcomeDataRepository, challengeRepository: ChallengeRepository, rxBus: RxBus): ChallengeDetailsPresenter {
        // A new CompositeDisposable per presenter keeps this screen's subscriptions separate, so
        // clearing them cannot affect any other screen.
        return ChallengeDetailsPresenter(view, rxSchedulers, CompositeDisposable(), studyApi, offlineWelcomeDataRepository, challengeRepository, rxBus)
    }
}
