/*
 * Builds a VideoBoosterCatalogPresenter by pulling the view, schedulers, three APIs, two exercise
 * repositories and the event bus from their providers and handing them to
 * VideoBoosterCatalogModule.presenter. The factory itself caches nothing: each get() reads every
 * provider and calls the module again, so one presenter per component comes only from the
 * DoubleCheck wrapper that the component places around it. A null result from the module is turned
 * into a NullPointerException instead of being passed on. proxyPresenter offers the same call for
 * objects that are already at hand.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.videoBoosterCatalog;

import com.galvitro.eaandroid.data.api.LanguageApi;
import com.galvitro.eaandroid.data.api.StudyApi;
import com.galvitro.eaandroid.data.api.UserApi;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.ExerciseInfoRepository;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VideoBoosterCatalogModule_PresenterFactory implements Factory<VideoBoosterCatalogPresenter> {
  private final VideoBoosterCatalogModule module;

  private final Provider<VideoBoosterCatalogView> viewProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<UserApi> userApiProvider;

  private final Provider<LanguageApi> languageApiProvider;

  private final Provider<StudyApi> studyApiProvider;

  private final Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider;

  private final Provider<ExerciseInfoRepository> exerciseInfoRepositoryProvider;

  private final Provider<RxBus> rxBusProvider;

  /**
   * Only stores the providers, and none of them is read until get(), so building the factory does
   * not create any dependency.
   */
  public VideoBoosterCatalogModule_PresenterFactory(VideoBoosterCatalogModule module, Provider<VideoBoosterCatalogView> viewProvider, Provider<RxSchedulers> rxSchedulersProvider, Provider<UserApi> userApiProvider, Provider<LanguageApi> languageApiProvider, Provider<StudyApi> studyApiProvider, Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider, Provider<ExerciseInfoRepository> exerciseInfoRepositoryProvider, Provider<RxBus> rxBusProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.userApiProvider = userApiProvider;
    this.languageApiProvider = languageApiProvider;
    this.studyApiProvider = studyApiProvider;
    this.offlineWelcomeDataRepositoryProvider = offlineWelcomeDataRepositoryProvider;
    this.exerciseInfoRepositoryProvider = exerciseInfoRepositoryProvider;
    this.rxBusProvider = rxBusProvider;
  }

  @Override
  public VideoBoosterCatalogPresenter get() {
    // Providers are read in argument order, view first, and if any of them throws, the module is
    // never called. Every call invokes module.presenter again with freshly requested arguments.
    return Preconditions.checkNotNull(
        module.presenter(viewProvider.get(), rxSchedulersProvider.get(), userApiProvider.get(), languageApiProvider.get(), studyApiProvider.get(), offlineWelcomeDataRepositoryProvider.get(), exerciseInfoRepositoryProvider.get(), rxBusProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point used by the component's initialize, equivalent to calling the constructor.
   */
  public static VideoBoosterCatalogModule_PresenterFactory create(VideoBoosterCatalogModule module, Provider<VideoBoosterCatalogView> viewProvider, Provider<RxSchedulers> rxSchedulersProvider, Provider<UserApi> userApiProvider, Provider<LanguageApi> languageApiProvider, Provider<StudyApi> studyApiProvider, Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider, Provider<ExerciseInfoRepository> exerciseInfoRepositoryProvider, Provider<RxBus> rxBusProvider) {
    return new VideoBoosterCatalogModule_PresenterFactory(module, viewProvider, rxSchedulersProvider, userApiProvider, languageApiProvider, studyApiProvider, offlineWelcomeDataRepositoryProvider, exerciseInfoRepositoryProvider, rxBusProvider);
  }

  /**
   * Proxies {@link VideoBoosterCatalogModule#presenter(VideoBoosterCatalogView, RxSchedulers, UserApi, LanguageApi, StudyApi, OfflineWelcomeDataRepository, ExerciseInfoRepository, RxBus)}.
   */
  public static VideoBoosterCatalogPresenter proxyPresenter(VideoBoosterCatalogModule instance, VideoBoosterCatalogView view, RxSchedulers rxSchedulers, UserApi userApi, LanguageApi languageApi, StudyApi studyApi, OfflineWelcomeDataRepository offlineWelcomeDataRepository, ExerciseInfoRepository exerciseInfoRepository, RxBus rxBus) {
    // Applies the same null check as get(), but the caller supplies the arguments directly and no
    // provider is consulted.
    return Preconditions.checkNotNull(
        instance.presenter(view, rxSchedulers, userApi, languageApi, studyApi, offlineWelcomeDataRepository, exerciseInfoRepository, rxBus), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
