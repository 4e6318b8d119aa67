/*
 * Dagger module that supplies the listening lab view and presenter, each scoped so that one
 * instance is kept per component. The fragment passed in is used to build the view. The presenter
 * receives that view, app-level dependencies and a new CompositeDisposable.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.listening_lab

import com.galvitro.eaandroid.data.api.StudyApi
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.LocalVideoBoosterRepository
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import dagger.Module
import dagger.Provides
import io.reactivex.disposables.CompositeDisposable

@Module
class ListeningLabModule(private val fragment: ListeningLabFragment) {

    @ListeningLabScope
    @Provides
    fun view(): ListeningLabView {
        return ListeningLabView(fragment)
    }

    @ListeningLabScope
    @Provides
    fun presenter(
            view: ListeningLabView,
            rxSchedulers: RxSchedulers,
            studyApi: StudyApi,
            rxBus: RxBus,
            localVideoBoosterRepository: LocalVideoBoosterRepository,
            offlineWelcomeDataRepository: OfflineWelcomeDataRepository
    ): ListeningLabPresenter {
        // A fresh CompositeDisposable is created here rather than taken from the graph, so each
        // presenter holds its own set of subscriptions.
        return ListeningLabPresenter(view, rxSchedulers, studyApi, rxBus, CompositeDisposable(),
                localVideoBoosterRepository, offlineWelcomeDataRepository)
    }

}
