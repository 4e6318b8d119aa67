/*
 * Provides the screen's view and presenter, each scoped so that one component yields a single
 * instance; the view injected into the fragment is therefore the one the presenter drives. RxBus,
 * RxSchedulers and the repository must be exposed by AppComponent.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.resultsAndActivity

import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.teaching.ResultsAndActivityRepository
import dagger.Module
import dagger.Provides
import io.reactivex.disposables.CompositeDisposable

@Module
class ResultsAndActivityModule(private val testFragment: ResultsAndActivityFragment) {

    @ResultsAndActivityScope
    @Provides
    fun view() = ResultsAndActivityView(testFragment)

    @ResultsAndActivityScope
    @Provides
    fun presenter(
            view: ResultsAndActivityView,
            rxBus: RxBus,
            rxSchedulers: RxSchedulers,
            resultsRepo : ResultsAndActivityRepository
    ): ResultsAndActivityPresenter {
        // Each presenter gets a new container, which the presenter clears in its onDestroy.
        val disposable = CompositeDisposable()

        return ResultsAndActivityPresenter(rxBus, view, rxSchedulers, resultsRepo, disposable)
    }
}
