/*
 * Produces an ExerciseDownloadHandler by resolving six dependencies from providers and passing
 * them to the module's downloadHandler method. The factory itself keeps no result, so every get
 * calls the module again; the component gets a single handler only because it wraps this factory
 * in DoubleCheck. create builds the factory from providers, and proxyDownloadHandler does the same
 * module call with already-resolved instances.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.visualVocabs.review;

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

public final class VisualVocabReviewModule_DownloadHandlerFactory implements Factory<ExerciseDownloadHandler> {
  /**
   * The module instance whose downloadHandler method does the actual construction.
   */
  private final VisualVocabReviewModule module;
  private final Provider<StudyApi> studyApiProvider;
  private final Provider<RxSchedulers> rxSchedulersProvider;
  private final Provider<OfflineWelcomeDataRepository> welcomeRepoProvider;
  private final Provider<LocalPhotoVocabRepository> localVisualVocabRepoProvider;
  private final Provider<LocalImageRepository> localImageRepoProvider;
  private final Provider<LocalDashboardRepository> localDashboardRepositoryProvider;

  public VisualVocabReviewModule_DownloadHandlerFactory(VisualVocabReviewModule module, Provider<StudyApi> studyApiProvider, Provider<RxSchedulers> rxSchedulersProvider, Provider<OfflineWelcomeDataRepository> welcomeRepoProvider, Provider<LocalPhotoVocabRepository> localVisualVocabRepoProvider, Provider<LocalImageRepository> localImageRepoProvider, Provider<LocalDashboardRepository> localDashboardRepositoryProvider) {  
    this.module = module;
    this.studyApiProvider = studyApiProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.welcomeRepoProvider = welcomeRepoProvider;
    this.localVisualVocabRepoProvider = localVisualVocabRepoProvider;
    this.localImageRepoProvider = localImageRepoProvider;
    this.localDashboardRepositoryProvider = localDashboardRepositoryProvider;
  }

  @Override
  public ExerciseDownloadHandler get() {
    // All six providers are resolved on every call, so any uncached provider yields a fresh
    // dependency each time.
    ExerciseDownloadHandler provided = module.downloadHandler(studyApiProvider.get(), rxSchedulersProvider.get(), welcomeRepoProvider.get(), localVisualVocabRepoProvider.get(), localImageRepoProvider.get(), localDashboardRepositoryProvider.get());
    // A null from the module becomes an exception carrying this message, so callers never receive
    // a null handler.
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only stores the provider references; nothing is resolved until get is called.
   */
  public static VisualVocabReviewModule_DownloadHandlerFactory create(VisualVocabReviewModule module, Provider<StudyApi> studyApiProvider, Provider<RxSchedulers> rxSchedulersProvider, Provider<OfflineWelcomeDataRepository> welcomeRepoProvider, Provider<LocalPhotoVocabRepository> localVisualVocabRepoProvider, Provider<LocalImageRepository> localImageRepoProvider, Provider<LocalDashboardRepository> localDashboardRepositoryProvider) {  
    return new VisualVocabReviewModule_DownloadHandlerFactory(module, studyApiProvider, rxSchedulersProvider, welcomeRepoProvider, localVisualVocabRepoProvider, localImageRepoProvider, localDashboardRepositoryProvider);
  }

  /**
   * For callers that already hold the dependencies: calls the module directly with no providers
   * involved, applying the same null rule as get.
   */
  public static ExerciseDownloadHandler proxyDownloadHandler(VisualVocabReviewModule instance, StudyApi studyApi, RxSchedulers rxSchedulers, OfflineWelcomeDataRepository welcomeRepo, LocalPhotoVocabRepository localVisualVocabRepo, LocalImageRepository localImageRepo, LocalDashboardRepository localDashboardRepository) {
    return Preconditions.checkNotNull(instance.downloadHandler(studyApi, rxSchedulers, welcomeRepo, localVisualVocabRepo, localImageRepo, localDashboardRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
