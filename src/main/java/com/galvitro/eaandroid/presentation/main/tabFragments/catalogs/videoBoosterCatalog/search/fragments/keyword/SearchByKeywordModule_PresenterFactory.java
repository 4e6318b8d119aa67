/*
 * Turns the module's presenter method into a Factory. It holds the module and seven providers, and
 * each get pulls one value from every provider and passes them to module.presenter. It keeps no
 * cache of its own, so every get yields whatever the module returns anew unless the caller wraps
 * the factory, as the component does with DoubleCheck. create builds the factory, and
 * proxyPresenter calls the same module method with ready objects.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.videoBoosterCatalog.search.fragments.keyword;

import com.galvitro.eaandroid.data.api.LanguageApi;
import com.galvitro.eaandroid.data.api.UserApi;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.ExerciseInfoRepository;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchByKeywordModule_PresenterFactory
    implements Factory<SearchByKeywordPresenter> {
  private final SearchByKeywordModule module;

  private final Provider<SearchByKeywordView> viewProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<UserApi> userApiProvider;

  private final Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider;

  private final Provider<ExerciseInfoRepository> localExerciseInfoRepositoryProvider;

  private final Provider<RxBus> rxBusProvider;

  private final Provider<LanguageApi> languageApiProvider;

  /**
   * Stores references without null checks; a null module or provider fails only when get runs.
   */
  public SearchByKeywordModule_PresenterFactory(
      SearchByKeywordModule module,
      Provider<SearchByKeywordView> viewProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<UserApi> userApiProvider,
      Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider,
      Provider<ExerciseInfoRepository> localExerciseInfoRepositoryProvider,
      Provider<RxBus> rxBusProvider,
      Provider<LanguageApi> languageApiProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.userApiProvider = userApiProvider;
    this.welcomeDataRepositoryProvider = welcomeDataRepositoryProvider;
    this.localExerciseInfoRepositoryProvider = localExerciseInfoRepositoryProvider;
    this.rxBusProvider = rxBusProvider;
    this.languageApiProvider = languageApiProvider;
  }

  @Override
  public SearchByKeywordPresenter get() {
    // Arguments are evaluated left to right, so the view is obtained first and the language API
    // last. A provider that throws stops the call before module.presenter runs. A null result from
    // the module becomes a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.presenter(
            viewProvider.get(),
            rxSchedulersProvider.get(),
            userApiProvider.get(),
            welcomeDataRepositoryProvider.get(),
            localExerciseInfoRepositoryProvider.get(),
            rxBusProvider.get(),
            languageApiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor with the same arguments; the component passes its providers in
   * this parameter order.
   */
  public static SearchByKeywordModule_PresenterFactory create(
      SearchByKeywordModule module,
      Provider<SearchByKeywordView> viewProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<UserApi> userApiProvider,
      Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider,
      Provider<ExerciseInfoRepository> localExerciseInfoRepositoryProvider,
      Provider<RxBus> rxBusProvider,
      Provider<LanguageApi> languageApiProvider) {
    return new SearchByKeywordModule_PresenterFactory(
        module,
        viewProvider,
        rxSchedulersProvider,
        userApiProvider,
        welcomeDataRepositoryProvider,
        localExerciseInfoRepositoryProvider,
        rxBusProvider,
        languageApiProvider);
  }

  /**
   * Bypasses providers entirely: the caller supplies each dependency directly, and the same null
   * check on the module's result still applies.
   */
  public static SearchByKeywordPresenter proxyPresenter(
      SearchByKeywordModule instance,
      SearchByKeywordView view,
      RxSchedulers rxSchedulers,
      UserApi userApi,
      OfflineWelcomeDataRepository offlineWelcomeDataRepository,
      ExerciseInfoRepository localExerciseInfoRepository,
      RxBus rxBus,
      LanguageApi languageApi) {
    return Preconditions.checkNotNull(
        instance.presenter(
            view,
            rxSchedulers,
            userApi,
            offlineWelcomeDataRepository,
            localExerciseInfoRepository,
            rxBus,
            languageApi),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
