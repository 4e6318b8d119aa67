/*
 * Dagger module that builds the view and presenter for the fragment given to its constructor. Both
 * providers carry AdvancedComprehensionViewScope, so within one component the presenter gets the
 * same view instance the fragment is injected with. The API, bus, schedulers and repositories come
 * from the graph, which includes the AppComponent dependency. Only the CompositeDisposable is
 * created here.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.advanced_comprehension

import com.galvitro.eaandroid.data.api.StudyApi
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.LocalVideoBoosterRepository
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import dagger.Module
import dagger.Provides
import io.reactivex.disposables.CompositeDisposable

/**
 * AdvancedComprehensionViewModule
 */
@Module
class AdvancedComprehensionViewModule(private val fragmentVideoBooster: VideoBoosterAdvancedComprehensionFragment) {

    /**
     *
     * @return AdvancedComprehensionView
     */
    @AdvancedComprehensionViewScope
    @Provides
    fun view(): AdvancedComprehensionView {
        // Built lazily on first request; the view's constructor calls requireContext, so the
        // fragment must already be attached at that point.
        return AdvancedComprehensionView(fragmentVideoBooster)
    }

    /**
     *
     * @param studyApi StudyApi
     * @param rxBus RxBus
     * @param view AdvancedComprehensionView
     * @param rxSchedulers RxSchedulers
     * @param localVideoBoosterRepository LocalVideoBoosterRepository
     * @param offlineWelcomeDataRepository OfflineWelcomeDataRepository
     * @return AdvancedComprehensionPresenter
     */
    @AdvancedComprehensionViewScope
    @Provides
    fun presenter(
        studyApi: StudyApi,
        rxBus: RxBus,
        view: AdvancedComprehensionView,
        rxSchedulers: RxSchedulers,
        localVideoBoosterRepository: LocalVideoBoosterRepository,
        offlineWelcomeDataRepository: OfflineWelcomeDataRepository
    ): AdvancedComprehensionPresenter {
        // A new CompositeDisposable is created for each presenter here rather than provided
        // through the graph.
        return AdvancedComprehensionPresenter(
            studyApi,
            rxBus,
            view,
            rxSchedulers,
            CompositeDisposable(),
            localVideoBoosterRepository,
            offlineWelcomeDataRepository
        )
    }
}
