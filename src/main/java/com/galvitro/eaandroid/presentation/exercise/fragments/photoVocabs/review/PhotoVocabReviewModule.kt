/*
 * Supplies the review screen's view, presenter and exercise download handler to the component,
 * using the fragment passed in at construction. All three bindings carry the review scope, so each
 * component instance builds one of each. The presenter therefore receives the same view and
 * download handler that the component holds. Most presenter dependencies come from AppComponent;
 * the module itself creates the view from the fragment, plus a fresh CompositeDisposable for each
 * of the presenter and the download handler.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.photoVocabs.review

import com.galvitro.eaandroid.data.api.StudyApi
import com.galvitro.eaandroid.domain.entities.rx.RxBus
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.domain.repository.LocalImageRepository
import com.galvitro.eaandroid.domain.repository.exercise.ExerciseDownloadHandler
import com.galvitro.eaandroid.domain.repository.exercise.ExerciseInfoRepository
import com.galvitro.eaandroid.domain.repository.exercise.FavouriteRepository
import com.galvitro.eaandroid.domain.repository.exercise.LocalPhotoVocabExerciseRepository
import com.galvitro.eaandroid.domain.repository.exercise.LocalPhotoVocabRepository
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.domain.repository.multimedia.MediaLocalRepository
import com.galvitro.eaandroid.domain.repository.teaching.StudentMissionRepository
import com.galvitro.eaandroid.domain.repository.user.LocalDashboardRepository
import dagger.Module
import dagger.Provides
import io.reactivex.disposables.CompositeDisposable

@Module
class PhotoVocabReviewModule(private val activity: PhotoVocabReviewFragment) {

    /**
     * The view is built around the fragment; because it is scoped, the instance injected into the
     * fragment's view field is the same one passed to the presenter.
     */
    @PhotoVocabReviewScope
    @Provides
    fun view(): PhotoVocabReviewView = PhotoVocabReviewView(activity)

    /**
     * Maps injected dependencies onto the presenter's named parameters:
     * offlineWelcomeDataRepository becomes welcomeDataRepository, and downloadHandler comes from
     * the scoped provider below.
     */
    @PhotoVocabReviewScope
    @Provides
    fun presenter(
            view: PhotoVocabReviewView,
            rxSchedulers: RxSchedulers,
            localPhotoVocabRepository: LocalPhotoVocabRepository,
            offlineWelcomeDataRepository: OfflineWelcomeDataRepository,
            localPhotoVocabExerciseRepository: LocalPhotoVocabExerciseRepository,
            studyApi: StudyApi,
            favoriteRepository: FavouriteRepository,
            rxBus: RxBus,
            exerciseInfoRepository: ExerciseInfoRepository,
            studentMissionRepo: StudentMissionRepository,
            downloadHandler: ExerciseDownloadHandler,
            mediaLocalRepository: MediaLocalRepository
    ): PhotoVocabReviewPresenter =
            PhotoVocabReviewPresenter(
                    view = view,
                    rxSchedulers = rxSchedulers,
                    compositeDisposables = CompositeDisposable(),
                    localPhotoVocabRepository = localPhotoVocabRepository,
                    welcomeDataRepository = offlineWelcomeDataRepository,
                    localPhotoVocabExerciseRepository = localPhotoVocabExerciseRepository,
                    studyApi = studyApi,
                    favoriteRepository = favoriteRepository,
                    rxBus = rxBus,
                    exerciseInfoRepository = exerciseInfoRepository,
                    studentMissionRepo = studentMissionRepo,
                    downloadHandler = downloadHandler,
                    mediaLocalRepository = mediaLocalRepository
            )

    @PhotoVocabReviewScope
    @Provides
    fun downloadHandler(
            studyApi: StudyApi,
            rxSchedulers: RxSchedulers,
            welcomeRepo: OfflineWelcomeDataRepository,
            localPhotoVocabRepo: LocalPhotoVocabRepository,
            localImageRepo: LocalImageRepository,
            localDashboardRepository: LocalDashboardRepository
    ): ExerciseDownloadHandler {
        // requireContext throws IllegalStateException if the fragment is detached; this runs
        // during injection in onCreate, while the fragment is attached, because the presenter
        // depends on this handler.
        return ExerciseDownloadHandler(
                context = activity.requireContext(),
                studyApi = studyApi,
                rxSchedulers = rxSchedulers,
                welcomeRepo = welcomeRepo,
                localPhotoVocabRepo = localPhotoVocabRepo,
                localImageRepo = localImageRepo,
                localDashboardRepository = localDashboardRepository,
                compositeDisposable = CompositeDisposable()
        )
    }

}
