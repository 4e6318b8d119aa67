/*
 * Supplies an ExerciseDownloadHandler by calling MainModule.downloadHandler with six dependencies,
 * pulled from providers when get() runs, and rejects a null result. create builds the factory from
 * a module and its providers. proxyDownloadHandler makes the same module call with objects already
 * in hand. Nothing is cached here, so each get() calls the module again unless the caller wraps
 * the factory, as DaggerMainComponent does with DoubleCheck.
 */
package com.galvitro.eaandroid.presentation.main;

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

public final class MainModule_DownloadHandlerFactory implements Factory<ExerciseDownloadHandler> {
  private final MainModule module;

  private final Provider<StudyApi> studyApiProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<OfflineWelcomeDataRepository> welcomeRepoProvider;

  private final Provider<LocalPhotoVocabRepository> localPhotoVocabRepoProvider;

  private final Provider<LocalImageRepository> localImageRepoProvider;

  private final Provider<LocalDashboardRepository> localDashboardRepositoryProvider;

  /**
   * The constructor only stores the providers; no dependency is resolved until get() runs.
   */
  public MainModule_DownloadHandlerFactory(MainModule module,
      Provider<StudyApi> studyApiProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<OfflineWelcomeDataRepository> welcomeRepoProvider, 
      Provider<LocalPhotoVocabRepository> localPhotoVocabRepoProvider, 
      Provider<LocalImageRepository> localImageRepoProvider, Provider<LocalDashboardRepository> localDashboardRepositoryProvider) {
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
    // Arguments are fetched in parameter order: study API, schedulers, welcome, photo vocab,
    // image, then dashboard. A null return from the module raises NullPointerException with the
    // @Provides message.
    return Preconditions.checkNotNull(
        module.downloadHandler(studyApiProvider.get(), rxSchedulersProvider.get(), welcomeRepoProvider.get(), 
            localPhotoVocabRepoProvider.get(), localImageRepoProvider.get(), localDashboardRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * This static entry point is the one DaggerMainComponent.initialize uses, and it behaves the
   * same as calling the constructor.
   */
  public static MainModule_DownloadHandlerFactory create(MainModule module,
      Provider<StudyApi> studyApiProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<OfflineWelcomeDataRepository> welcomeRepoProvider, 
      Provider<LocalPhotoVocabRepository> localPhotoVocabRepoProvider, 
      Provider<LocalImageRepository> localImageRepoProvider, Provider<LocalDashboardRepository> localDashboardRepositoryProvider) {
    return new MainModule_DownloadHandlerFactory(module, studyApiProvider, rxSchedulersProvider, 
        welcomeRepoProvider, localPhotoVocabRepoProvider, localImageRepoProvider, localDashboardRepositoryProvider);
  }

  public static ExerciseDownloadHandler proxyDownloadHandler(MainModule instance, StudyApi studyApi,
      RxSchedulers rxSchedulers, OfflineWelcomeDataRepository welcomeRepo,
      LocalPhotoVocabRepository localPhotoVocabRepo, LocalImageRepository localImageRepo, LocalDashboardRepository localDashboardRepository) {
    // Applies the same null rule as get(), but the caller passes the dependencies directly, so no
    // provider is consulted.
    return Preconditions.checkNotNull(
        instance.downloadHandler(studyApi, rxSchedulers, welcomeRepo, localPhotoVocabRepo, localImageRepo, localDashboardRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
