/*
 * Builds a StarterLabsCatalogPresenter by resolving eight dependencies from providers and passing
 * them to the module's presenter method. An instance holds the providers and resolves all of them
 * on every get(). The static create method is a shortcut for the constructor. proxyPresenter skips
 * providers and takes values that are already resolved. Both get() and proxyPresenter turn a null
 * presenter into a NullPointerException with the same message.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.starterLabsCatalog;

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

public final class StarterLabsCatalogModule_PresenterFactory
    implements Factory<StarterLabsCatalogPresenter> {
  /**
   * Holds the presenter method. It is not null-checked here, so a null module fails only when
   * get() is called.
   */
  private final StarterLabsCatalogModule module;

  private final Provider<StarterLabsCatalogView> viewProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<RxBus> rxBusProvider;

  private final Provider<UserApi> userApiProvider;

  private final Provider<StudyApi> studyApiProvider;

  private final Provider<LanguageApi> languageApiProvider;

  private final Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider;

  private final Provider<ExerciseInfoRepository> exerciseInfoRepositoryProvider;

  /**
   * Arguments are stored without checks and nothing is resolved yet. The parameter
   * exerciseInfoRespositoryProvider goes into the field exerciseInfoRepositoryProvider.
   */
  public StarterLabsCatalogModule_PresenterFactory(
      StarterLabsCatalogModule module,
      Provider<StarterLabsCatalogView> viewProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<RxBus> rxBusProvider,
      Provider<UserApi> userApiProvider,
      Provider<StudyApi> studyApiProvider,
      Provider<LanguageApi> languageApiProvider,
      Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider,
      Provider<ExerciseInfoRepository> exerciseInfoRespositoryProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.rxBusProvider = rxBusProvider;
    this.userApiProvider = userApiProvider;
    this.studyApiProvider = studyApiProvider;
    this.languageApiProvider = languageApiProvider;
    this.offlineWelcomeDataRepositoryProvider = offlineWelcomeDataRepositoryProvider;
    this.exerciseInfoRepositoryProvider = exerciseInfoRespositoryProvider;
  }

  @Override
  public StarterLabsCatalogPresenter get() {
    // Each get() calls every provider and module.presenter again, so this factory on its own makes
    // a new presenter per call; the component wraps it in DoubleCheck to keep one. Providers are
    // read in parameter order. A provider that throws, such as an AppComponent accessor returning
    // null, stops the build before module.presenter runs.
    return Preconditions.checkNotNull(
        module.presenter(
            viewProvider.get(),
            rxSchedulersProvider.get(),
            rxBusProvider.get(),
            userApiProvider.get(),
            studyApiProvider.get(),
            languageApiProvider.get(),
            offlineWelcomeDataRepositoryProvider.get(),
            exerciseInfoRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor; the component uses it when wiring presenterProvider.
   */
  public static StarterLabsCatalogModule_PresenterFactory create(
      StarterLabsCatalogModule module,
      Provider<StarterLabsCatalogView> viewProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<RxBus> rxBusProvider,
      Provider<UserApi> userApiProvider,
      Provider<StudyApi> studyApiProvider,
      Provider<LanguageApi> languageApiProvider,
      Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider,
      Provider<ExerciseInfoRepository> exerciseInfoRespositoryProvider) {
    return new StarterLabsCatalogModule_PresenterFactory(
        module,
        viewProvider,
        rxSchedulersProvider,
        rxBusProvider,
        userApiProvider,
        studyApiProvider,
        languageApiProvider,
        offlineWelcomeDataRepositoryProvider,
        exerciseInfoRespositoryProvider);
  }

  /**
   * Meant for callers that already hold the dependency values. No providers are consulted and
   * nothing is cached, and the result passes the same null check as get().
   */
  public static StarterLabsCatalogPresenter proxyPresenter(
      StarterLabsCatalogModule instance,
      StarterLabsCatalogView view,
      RxSchedulers rxSchedulers,
      RxBus rxBus,
      UserApi userApi,
      StudyApi studyApi,
      LanguageApi languageApi,
      OfflineWelcomeDataRepository welcomeDataRepository,
      ExerciseInfoRepository exerciseInfoRespository) {
    return Preconditions.checkNotNull(
        instance.presenter(
            view,
            rxSchedulers,
            rxBus,
            userApi,
            studyApi,
            languageApi,
            welcomeDataRepository,
            exerciseInfoRespository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
