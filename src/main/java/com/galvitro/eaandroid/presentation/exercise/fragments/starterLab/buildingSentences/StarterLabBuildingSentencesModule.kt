/*
 * Dagger bindings for the building sentences screen. The view wraps the fragment passed to the
 * constructor. The presenter is built from that view plus the study API, the event bus, schedulers
 * and a local repository, all drawn from the graph.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.starterLab.buildingSentences

import com.galvitro.eaandroid.data.api.StudyApi
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.LocalStarterLabRepository

import dagger.Module
import dagger.Provides

import io.reactivex.disposables.CompositeDisposable

@Module
class StarterLabBuildingSentencesModule(private val fragment: StarterLabBuildingSentencesFragment) {
    @StarterLabBuildingSentencesScope
    @Provides
    fun view() = StarterLabBuildingSentencesView(fragment)

    /**
     * Dagger resolves the view parameter through view() above, so the presenter and any other
     * injection point share one view instance per component.
     */
    @StarterLabBuildingSentencesScope
    @Provides
    fun presenter(
        studyApi: StudyApi,
        rxBus: RxBus,
        view: StarterLabBuildingSentencesView,
        rxSchedulers: RxSchedulers,
        localStarterLabRepository: LocalStarterLabRepository
    ): StarterLabBuildingSentencesPresenter {
        // Each presenter gets its own container for subscriptions rather than sharing one from the
        // graph.
        val disposable = CompositeDisposable()
        return StarterLabBuildingSentencesPresenter(
            studyApi,
            rxBus,
            view,
            rxSchedulers,
            disposable,
            localStarterLabRepository
        )
    }
}
