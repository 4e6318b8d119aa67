/*
 * Turns PhotoVocabReviewModule's downloadHandler method into a Factory. An instance holds the
 * module and six dependency providers. Each get() resolves all six in the order they were passed
 * to the constructor, calls the module, and throws NullPointerException if the module returns
 * null. Nothing is cached here, so every get() calls the module again; the component caches by
 * wrapping this factory in DoubleCheck. proxyDownloadHandler makes the same call with values the
 * caller has already resolved.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.photoVocabs.review;

import com.galvitro.eaandroid.data.api.StudyApi;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.LocalImageRepository;
import com.galvitro.eaandroid.domain.repository.exercise.ExerciseDownloadHandler;
import com.galvitro.eaandroid.domain.repository.exercise.LocalPhotoVocabRepository;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.domain.repository.user.LocalDashboardRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PhotoVocabReviewModule_DownloadHandlerFactory
    implements Factory<ExerciseDownloadHandler> {
  /**
   * Kept as a reference, so downloadHandler runs on the same PhotoVocabReviewModule instance the
   * component's Builder received.
   */
  private final PhotoVocabReviewModule module;

  private final Provider<StudyApi> studyApiProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<OfflineWelcomeDataRepository> welcomeRepoProvider;

  private final Provider<LocalPhotoVocabRepository> localPhotoVocabRepoProvider;

  private final Provider<LocalImageRepository> localImageRepoProvider;

  private final Provider<LocalDashboardRepository> localDashboardRepositoryProvider;

  public PhotoVocabReviewModule_DownloadHandlerFactory(
      PhotoVocabReviewModule module,
      Provider<StudyApi> studyApiProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<OfflineWelcomeDataRepository> welcomeRepoProvider,
      Provider<LocalPhotoVocabRepository> localPhotoVocabRepoProvider,
      Provider<LocalImageRepository> localImageRepoProvider,
      Provider<LocalDashboardRepository> localDashboardRepositoryProvider) {
    this.module = module;
    this.studyApiProvider = studyApiProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.welcomeRepoProvider = welcomeRepoProvider;
    this.localPhotoVocabRepoProvider = localPhotoVocabRepoProvider;
    this.localImageRepoProvider = localImageRepoProvider;
    this.localDashboardRepositoryProvider = localDashboardRepositoryProvider;
  }

  @Override
  public ExerciseDownloadHandler get() {
    // If any dependency provider throws, the module is never called. A null from the module
    // becomes a NullPointerException carrying the message below rather than a null handler.
    return Preconditions.checkNotNull(
        module.downloadHandler(
            studyApiProvider.get(),
            rxSchedulersProvider.get(),
            welcomeRepoProvider.get(),
            localPhotoVocabRepoProvider.get(),
            localImageRepoProvider.get(),
            localDashboardRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only stores its arguments, so no dependency is requested until get() is called.
   */
  public static PhotoVocabReviewModule_DownloadHandlerFactory create(
      PhotoVocabReviewModule module,
      Provider<StudyApi> studyApiProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<OfflineWelcomeDataRepository> welcomeRepoProvider,
      Provider<LocalPhotoVocabRepository> localPhotoVocabRepoProvider,
      Provider<LocalImageRepository> localImageRepoProvider,
      Provider<LocalDashboardRepository> localDashboardRepositoryProvider) {
    return new PhotoVocabReviewModule_DownloadHandlerFactory(
        module,
        studyApiProvider,
        rxSchedulersProvider,
        welcomeRepoProvider,
        localPhotoVocabRepoProvider,
        localImageRepoProvider,
        localDashboardRepositoryProvider);
  }

  /**
   * Same null check as get(), but takes the dependencies directly instead of providers, for a
   * caller that already holds each one.
   */
  public static ExerciseDownloadHandler proxyDownloadHandler(
      PhotoVocabReviewModule instance,
      StudyApi studyApi,
      RxSchedulers rxSchedulers,
      OfflineWelcomeDataRepository welcomeRepo,
      LocalPhotoVocabRepository localPhotoVocabRepo,
      LocalImageRepository localImageRepo,
      LocalDashboardRepository localDashboardRepository) {
    return Preconditions.checkNotNull(
        instance.downloadHandler(
            studyApi,
            rxSchedulers,
            welcomeRepo,
            localPhotoVocabRepo,
            localImageRepo,
            localDashboardRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
