/*
 * Dagger module that builds the review screen's view, presenter and download handler from the
 * fragment it is given. Each binding is review-scoped, so one component shares a single instance
 * of each. All other arguments, such as repositories, schedulers, the API and the bus, are not
 * provided here and so must be supplied by the AppComponent dependency. The presenter receives the
 * download handler made by this module.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.visualVocabs.review

import com.galvitro.eaandroid.data.api.StudyApi
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.LocalImageRepository
import com.galvitro.eaandroid.domain.repository.exercise.ExerciseDownloadHandler
import com.galvitro.eaandroid.domain.repository.exercise.ExerciseInfoRepository
import com.galvitro.eaandroid.domain.repository.exercise.FavouriteRepository
import com.galvitro.eaandroid.domain.repository.exercise.LocalPhotoVocabRepository
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.domain.repository.exercise.VideoVocabRepository
import com.galvitro.eaandroid.domain.repository.multimedia.MediaLocalRepository
import com.galvitro.eaandroid.domain.repository.user.LocalDashboardRepository

import dagger.Module
import dagger.Provides

import io.reactivex.disposables.CompositeDisposable

@Module
class VisualVocabReviewModule(private val activity: VisualVocabReviewFragment) {
    @VisualVocabReviewScope
    @Provides
    fun view() = VisualVocabReviewView(activity)

    /**
     * Each presenter gets its own new CompositeDisposable, so its subscriptions are not shared
     * with other screens.
     */
    @VisualVocabReviewScope
    @Provides
    fun presenter(view: VisualVocabReviewView,
                  rxSchedulers: RxSchedulers,
                  offlineWelcomeDataRepository: OfflineWelcomeDataRepository,
                  mediaLocalRepository: MediaLocalRepository,
                  studyApi: StudyApi,
                  favoriteRepository: FavouriteRepository,
                  rxBus: RxBus,
                  downloadHandler: ExerciseDownloadHandler,
                  videoVocabRepository: VideoVocabRepository,
                  localPhotoVocabRepository: LocalPhotoVocabRepository,
                  exerciseInfoRepository: ExerciseInfoRepository
    ) = VisualVocabReviewPresenter(view,
        rxSchedulers, CompositeDisposable(),
        offlineWelcomeDataRepository, mediaLocalRepository, studyApi, favoriteRepository, rxBus,
        downloadHandler, videoVocabRepository, localPhotoVocabRepository, exerciseInfoRepository
    )

    /**
     * Calls requireContext on the fragment, so it must be resolved while the fragment is attached,
     * as it is during onCreate injection; otherwise requireContext throws IllegalStateException.
     */
    @VisualVocabReviewScope
    @Provides
    fun downloadHandler(studyApi: StudyApi,
                        rxSchedulers: RxSchedulers,
                        welcomeRepo: OfflineWelcomeDataRepository,
                        localVisualVocabRepo: LocalPhotoVocabRepository,
                        localImageRepo: LocalImageRepository,
                        localDashboardRepository: LocalDashboardRepository
    ) = ExerciseDownloadHandler(activity.requireContext(),
        studyApi, rxSchedulers,
        welcomeRepo, localVisualVocabRepo, localImageRepo, localDashboardRepository, CompositeDisposable())

}
