/*
 * Provides the starter labs preview's view and presenter. The view wraps the activity passed to
 * the module's constructor. The presenter receives that view, app-level dependencies from
 * AppComponent, and a fresh CompositeDisposable. Both are scoped, so the activity and presenter
 * hold the same view object.
 */
package com.galvitro.eaandroid.presentation.main.previews.previewStarterLabs

import com.galvitro.eaandroid.data.api.StudyApi
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.exercise.ExerciseInfoRepository
import com.galvitro.eaandroid.domain.repository.exercise.FavouriteRepository
import com.galvitro.eaandroid.domain.repository.exercise.LocalStarterLabRepository
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import dagger.Module
import dagger.Provides
import io.reactivex.disposables.CompositeDisposable

@Module
class PreviewStarterLabsModule(private val activity: PreviewStarterLabsActivity) {
    @PreviewStarterLabsScope
    @Provides
    fun view(): PreviewStarterLabsView {
        return PreviewStarterLabsView(activity)
    }

    @PreviewStarterLabsScope
    @Provides
    fun presenter(
        view: PreviewStarterLabsView,
        rxSchedulers: RxSchedulers,
        rxBus: RxBus,
        offlineWelcomeDataRepository: OfflineWelcomeDataRepository,
        localStarterLabRepository: LocalStarterLabRepository,
        exerciseInfoRepository: ExerciseInfoRepository,
        studyApi: StudyApi,
        favoriteRepository: FavouriteRepository
    ): PreviewStarterLabsPresenter {
        val subscriptions = CompositeDisposable()
        // Arguments go in by position, and they follow the presenter constructor's order rather
        // than this method's parameters: studyApi, for example, comes third here.
        return PreviewStarterLabsPresenter(
            view,
            rxSchedulers,
            studyApi,
            rxBus,
            offlineWelcomeDataRepository,
            localStarterLabRepository,
            favoriteRepository,
            exerciseInfoRepository,
            subscriptions
        )
    }

}
