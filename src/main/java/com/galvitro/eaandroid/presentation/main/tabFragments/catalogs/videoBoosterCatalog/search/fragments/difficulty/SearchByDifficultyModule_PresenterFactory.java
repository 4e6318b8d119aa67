/*
 * Creates a SearchByDifficultyPresenter by pulling eight dependencies from their providers and
 * passing them to SearchByDifficultyModule.presenter. DaggerSearchByDifficultyComponent builds one
 * of these through create and wraps it in DoubleCheck, so within that component get runs at most
 * once. The factory itself keeps no result and would build a new presenter on each call.
 * proxyPresenter performs the same module call with values already resolved, and both paths throw
 * NullPointerException rather than return null.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.videoBoosterCatalog.search.fragments.difficulty;

import com.galvitro.eaandroid.data.api.LanguageApi;
import com.galvitro.eaandroid.data.api.UserApi;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.ExerciseInfoRepository;
import com.galvitro.eaandroid.domain.repository.exercise.LocalSearchStringsRepository;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchByDifficultyModule_PresenterFactory
    implements Factory<SearchByDifficultyPresenter> {
  private final SearchByDifficultyModule module;

  private final Provider<SearchByDifficultyView> viewProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<UserApi> userApiProvider;

  private final Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider;

  private final Provider<LocalSearchStringsRepository> localSearchStringsRepositoryProvider;

  /**
   * Fed by DaggerSearchByDifficultyComponent from AppComponent.exerciseInfoRespository.
   */
  private final Provider<ExerciseInfoRepository> localExerciseInfoRepositoryProvider;

  private final Provider<RxBus> rxBusProvider;

  private final Provider<LanguageApi> languageApiProvider;

  /**
   * Only stores references; no provider is called until get.
   */
  public SearchByDifficultyModule_PresenterFactory(
      SearchByDifficultyModule module,
      Provider<SearchByDifficultyView> viewProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<UserApi> userApiProvider,
      Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider,
      Provider<LocalSearchStringsRepository> localSearchStringsRepositoryProvider,
      Provider<ExerciseInfoRepository> localExerciseInfoRepositoryProvider,
      Provider<RxBus> rxBusProvider,
      Provider<LanguageApi> languageApiProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.userApiProvider = userApiProvider;
    this.offlineWelcomeDataRepositoryProvider = offlineWelcomeDataRepositoryProvider;
    this.localSearchStringsRepositoryProvider = localSearchStringsRepositoryProvider;
    this.localExerciseInfoRepositoryProvider = localExerciseInfoRepositoryProvider;
    this.rxBusProvider = rxBusProvider;
    this.languageApiProvider = languageApiProvider;
  }

  @Override
  public SearchByDifficultyPresenter get() {
    // Providers are queried left to right, so the view is resolved first. When the component
    // requests the presenter before the view, this call is what creates the memoized view the
    // fragment later receives. A null presenter from the module becomes a NullPointerException
    // with this message.
    return Preconditions.checkNotNull(
        module.presenter(
            viewProvider.get(),
            rxSchedulersProvider.get(),
            userApiProvider.get(),
            offlineWelcomeDataRepositoryProvider.get(),
            localSearchStringsRepositoryProvider.get(),
            localExerciseInfoRepositoryProvider.get(),
            rxBusProvider.get(),
            languageApiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor. Each parameter type is distinct, so a misordered
   * argument fails to compile.
   */
  public static SearchByDifficultyModule_PresenterFactory create(
      SearchByDifficultyModule module,
      Provider<SearchByDifficultyView> viewProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<UserApi> userApiProvider,
      Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider,
      Provider<LocalSearchStringsRepository> localSearchStringsRepositoryProvider,
      Provider<ExerciseInfoRepository> localExerciseInfoRepositoryProvider,
      Provider<RxBus> rxBusProvider,
      Provider<LanguageApi> languageApiProvider) {
    return new SearchByDifficultyModule_PresenterFactory(
        module,
        viewProvider,
        rxSchedulersProvider,
        userApiProvider,
        offlineWelcomeDataRepositoryProvider,
        localSearchStringsRepositoryProvider,
        localExerciseInfoRepositoryProvider,
        rxBusProvider,
        languageApiProvider);
  }

  /** Proxies {@link SearchByDifficultyModule#presenter(...)}. */
  public static SearchByDifficultyPresenter proxyPresenter(
      SearchByDifficultyModule instance,
      SearchByDifficultyView view,
      RxSchedulers rxSchedulers,
      UserApi userApi,
      OfflineWelcomeDataRepository offlineWelcomeDataRepository,
      LocalSearchStringsRepository localSearchStringsRepository,
      ExerciseInfoRepository localExerciseInfoRepository,
      RxBus rxBus,
      LanguageApi languageApi) {
    // Bypasses the providers for callers that already hold every dependency, while applying the
    // same null rule as get.
    return Preconditions.checkNotNull(
        instance.presenter(
            view,
            rxSchedulers,
            userApi,
            offlineWelcomeDataRepository,
            localSearchStringsRepository,
            localExerciseInfoRepository,
            rxBus,
            languageApi),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
