/*
 * Supplies PhotoVocabReviewPresenter instances by passing a view, schedulers, an event bus, an API
 * and several repositories to PhotoVocabReviewModule.presenter. The constructor, or create, stores
 * the module and twelve providers. get then reads one value from each provider and hands them to
 * the module in a fixed order, while proxyPresenter makes the same call with values the caller
 * already holds. Neither path keeps the result, so each call asks the module again, and any reuse
 * depends on how the caller wraps this factory. A null result from the module is rejected rather
 * than passed on.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.photoVocabs.review;

import com.galvitro.eaandroid.data.api.StudyApi;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.ExerciseDownloadHandler;
import com.galvitro.eaandroid.domain.repository.exercise.ExerciseInfoRepository;
import com.galvitro.eaandroid.domain.repository.exercise.FavouriteRepository;
import com.galvitro.eaandroid.domain.repository.exercise.LocalPhotoVocabExerciseRepository;
import com.galvitro.eaandroid.domain.repository.exercise.LocalPhotoVocabRepository;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.domain.repository.multimedia.MediaLocalRepository;
import com.galvitro.eaandroid.domain.repository.teaching.StudentMissionRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PhotoVocabReviewModule_PresenterFactory
    implements Factory<PhotoVocabReviewPresenter> {
  /**
   * The module whose presenter method builds the result; it is set once and used by every get
   * call.
   */
  private final PhotoVocabReviewModule module;

  /**
   * Providers are stored instead of values, so every get asks each of them again; whether that
   * yields a new object or a shared one depends on the provider passed in.
   */
  private final Provider<PhotoVocabReviewView> viewProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<LocalPhotoVocabRepository> localPhotoVocabRepositoryProvider;

  private final Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider;

  private final Provider<LocalPhotoVocabExerciseRepository>
      localPhotoVocabExerciseRepositoryProvider;

  private final Provider<StudyApi> studyApiProvider;

  private final Provider<FavouriteRepository> favoriteRepositoryProvider;

  private final Provider<RxBus> rxBusProvider;

  private final Provider<ExerciseInfoRepository> exerciseInfoRepositoryProvider;

  private final Provider<StudentMissionRepository> studentMissionRepoProvider;

  private final Provider<ExerciseDownloadHandler> downloadHandlerProvider;

  private final Provider<MediaLocalRepository> mediaLocalRepositoryProvider;

  /**
   * Arguments are stored without checks, so a null module or provider shows up only later, as a
   * NullPointerException when get dereferences it.
   */
  public PhotoVocabReviewModule_PresenterFactory(
      PhotoVocabReviewModule module,
      Provider<PhotoVocabReviewView> viewProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<LocalPhotoVocabRepository> localPhotoVocabRepositoryProvider,
      Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider,
      Provider<LocalPhotoVocabExerciseRepository> localPhotoVocabExerciseRepositoryProvider,
      Provider<StudyApi> studyApiProvider,
      Provider<FavouriteRepository> favoriteRepositoryProvider,
      Provider<RxBus> rxBusProvider,
      Provider<ExerciseInfoRepository> exerciseInfoRepositoryProvider,
      Provider<StudentMissionRepository> studentMissionRepoProvider,
      Provider<ExerciseDownloadHandler> downloadHandlerProvider,
      Provider<MediaLocalRepository> mediaLocalRepositoryProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.localPhotoVocabRepositoryProvider = localPhotoVocabRepositoryProvider;
    this.offlineWelcomeDataRepositoryProvider = offlineWelcomeDataRepositoryProvider;
    this.localPhotoVocabExerciseRepositoryProvider = localPhotoVocabExerciseRepositoryProvider;
    this.studyApiProvider = studyApiProvider;
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
    this.rxBusProvider = rxBusProvider;
    this.exerciseInfoRepositoryProvider = exerciseInfoRepositoryProvider;
    this.studentMissionRepoProvider = studentMissionRepoProvider;
    this.downloadHandlerProvider = downloadHandlerProvider;
    this.mediaLocalRepositoryProvider = mediaLocalRepositoryProvider;
  }

  @Override
  public PhotoVocabReviewPresenter get() {
    // Each provider is asked once per call, in the order listed with the view first. The module's
    // return value is then checked, and null raises a NullPointerException carrying the message
    // below instead of reaching the caller.
    return Preconditions.checkNotNull(
        module.presenter(
            viewProvider.get(),
            rxSchedulersProvider.get(),
            localPhotoVocabRepositoryProvider.get(),
            offlineWelcomeDataRepositoryProvider.get(),
            localPhotoVocabExerciseRepositoryProvider.get(),
            studyApiProvider.get(),
            favoriteRepositoryProvider.get(),
            rxBusProvider.get(),
            exerciseInfoRepositoryProvider.get(),
            studentMissionRepoProvider.get(),
            downloadHandlerProvider.get(),
            mediaLocalRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor with the same parameter order; the spelling component
   * uses this form to build its factories.
   */
  public static PhotoVocabReviewModule_PresenterFactory create(
      PhotoVocabReviewModule module,
      Provider<PhotoVocabReviewView> viewProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<LocalPhotoVocabRepository> localPhotoVocabRepositoryProvider,
      Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider,
      Provider<LocalPhotoVocabExerciseRepository> localPhotoVocabExerciseRepositoryProvider,
      Provider<StudyApi> studyApiProvider,
      Provider<FavouriteRepository> favoriteRepositoryProvider,
      Provider<RxBus> rxBusProvider,
      Provider<ExerciseInfoRepository> exerciseInfoRepositoryProvider,
      Provider<StudentMissionRepository> studentMissionRepoProvider,
      Provider<ExerciseDownloadHandler> downloadHandlerProvider,
      Provider<MediaLocalRepository> mediaLocalRepositoryProvider) {
    return new PhotoVocabReviewModule_PresenterFactory(
        module,
        viewProvider,
        rxSchedulersProvider,
        localPhotoVocabRepositoryProvider,
        offlineWelcomeDataRepositoryProvider,
        localPhotoVocabExerciseRepositoryProvider,
        studyApiProvider,
        favoriteRepositoryProvider,
        rxBusProvider,
        exerciseInfoRepositoryProvider,
        studentMissionRepoProvider,
        downloadHandlerProvider,
        mediaLocalRepositoryProvider);
  }

  /**
   * Calls the module directly with ready-made dependencies, skipping the providers entirely. It
   * applies the same null check as get, so both paths reject a null presenter the same way.
   */
  public static PhotoVocabReviewPresenter proxyPresenter(
      PhotoVocabReviewModule instance,
      PhotoVocabReviewView view,
      RxSchedulers rxSchedulers,
      LocalPhotoVocabRepository localPhotoVocabRepository,
      OfflineWelcomeDataRepository offlineWelcomeDataRepository,
      LocalPhotoVocabExerciseRepository localPhotoVocabExerciseRepository,
      StudyApi studyApi,
      FavouriteRepository favoriteRepository,
      RxBus rxBus,
      ExerciseInfoRepository exerciseInfoRepository,
      StudentMissionRepository studentMissionRepo,
      ExerciseDownloadHandler downloadHandler,
      MediaLocalRepository mediaLocalRepository) {
    return Preconditions.checkNotNull(
        instance.presenter(
            view,
            rxSchedulers,
            localPhotoVocabRepository,
            offlineWelcomeDataRepository,
            localPhotoVocabExerciseRepository,
            studyApi,
            favoriteRepository,
            rxBus,
            exerciseInfoRepository,
            studentMissionRepo,
            downloadHandler,
            mediaLocalRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
