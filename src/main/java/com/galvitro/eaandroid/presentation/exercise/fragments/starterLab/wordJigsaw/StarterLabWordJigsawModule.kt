/*
 * Dagger module that builds the word jigsaw screen's view from the fragment passed in. It builds
 * the presenter from the API, the event bus, the schedulers, both repositories and that view. Both
 * bindings are tied to StarterLabWordJigsawScope, so one component yields a single view and a
 * single presenter.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.starterLab.wordJigsaw

import com.galvitro.eaandroid.data.api.StudyApi
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.LocalStarterLabRepository
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository

import dagger.Module
import dagger.Provides

import io.reactivex.disposables.CompositeDisposable

@Module
class StarterLabWordJigsawModule(private val fragment: StarterLabWordJigsawFragment) {

    @StarterLabWordJigsawScope
    @Provides
    fun view(): StarterLabWordJigsawView {
        return StarterLabWordJigsawView(fragment)
    }

    @StarterLabWordJigsawScope
    @Provides
    fun presenter(
        studyApi: StudyApi,
        rxBus: RxBus,
        view: StarterLabWordJigsawView,
        rxSchedulers: RxSchedulers,
        localStarterLabRepository: LocalStarterLabRepository,
        offlineWelcomeDataRepository: OfflineWelcomeDataRepository,
    ): StarterLabWordJigsawPresenter {
        // Each presenter gets a new CompositeDisposable. Because the fragment builds a fresh
        // component in every onCreate, each fragment instance receives its own presenter and its
        // own disposable container.
        val compositeDisposable = CompositeDisposable()
        return StarterLabWordJigsawPresenter(
            studyApi,
            rxBus,
            view,
            rxSchedulers,
            compositeDisposable,
            localStarterLabRepository,
            offlineWelcomeDataRepository,
        )
    }
}
