/*
 * Supplies the comprehension screen's view and presenter, each created once per
 * ComprehensionViewScope component. The view wraps the fragment given to the constructor. The
 * presenter gets that same scoped view, together with the repositories, bus and schedulers that
 * the component takes from AppComponent.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.starterLab.comprehension

import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.LocalStarterLabRepository
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.domain.repository.exercise.StudyRepository

import dagger.Module
import dagger.Provides

import io.reactivex.disposables.CompositeDisposable

@Module
class ComprehensionViewModule(private val starterLabBoosterComprehensionFragment: StarterLabBoosterComprehensionFragment) {

    @ComprehensionViewScope
    @Provides
    fun view(): StarterLabComprehensionView = StarterLabComprehensionView(starterLabBoosterComprehensionFragment)

    /**
     * Each presenter gets its own new CompositeDisposable, not one shared through the graph.
     */
    @ComprehensionViewScope
    @Provides
    fun presenter(studyRepo: StudyRepository,
                  rxBus: RxBus,
                  view: StarterLabComprehensionView,
                  rxSchedulers: RxSchedulers,
                  localStarterLabRepository: LocalStarterLabRepository,
                  offlineWelcomeDataRepository: OfflineWelcomeDataRepository): StarterLabComprehensionPresenter =
            StarterLabComprehensionPresenter(studyRepo, rxBus, view, rxSchedulers, CompositeDisposable(), localStarterLabRepository, offlineWelcomeDataRepository)
}
