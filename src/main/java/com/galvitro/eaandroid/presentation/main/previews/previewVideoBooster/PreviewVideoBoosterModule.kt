/*
 * Supplies the screen's view and presenter. Both are scoped, so each component holds one of each.
 * The presenter gets schedulers, repositories and the bus from AppComponent, plus a new
 * CompositeDisposable per component.
 */
package com.galvitro.eaandroid.presentation.main.previews.previewVideoBooster

import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.ExerciseInfoRepository
import com.galvitro.eaandroid.domain.repository.exercise.FavouriteRepository
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository

import dagger.Module
import dagger.Provides

import io.reactivex.disposables.CompositeDisposable

@Module
class PreviewVideoBoosterModule(private val activity: PreviewVideoBoosterActivity) {

    /**
     * The view is built from the activity passed to the module's constructor.
     */
    @Provides
    @PreviewVideoBoosterScope
    fun view() = PreviewVideoBoosterView(activity)

    @Provides
    @PreviewVideoBoosterScope
    fun presenter(view:PreviewVideoBoosterView,
        rxSchedulers: RxSchedulers, offlineWelcomeDataRepository: OfflineWelcomeDataRepository,
        favoriteRepository: FavouriteRepository, exerciseInfoRepository: ExerciseInfoRepository,
        rxBus: RxBus) =
        PreviewVideoBoosterPresenter(view, rxSchedulers,
        offlineWelcomeDataRepository, favoriteRepository, exerciseInfoRepository,
        CompositeDisposable(), rxBus)
}
