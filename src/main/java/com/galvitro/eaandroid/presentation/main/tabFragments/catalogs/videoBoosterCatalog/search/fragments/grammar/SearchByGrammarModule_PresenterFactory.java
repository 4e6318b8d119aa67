/*
 * Builds a SearchByGrammarPresenter by pulling a view and seven services from providers and
 * passing them to SearchByGrammarModule.presenter, which must not return null. The factory keeps
 * no instance, so every get() makes a new presenter and a new lookup on each provider; the
 * component adds memoization by wrapping it. proxyPresenter makes the same module call with values
 * already in hand.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.videoBoosterCatalog.search.fragments.grammar;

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

public final class SearchByGrammarModule_PresenterFactory implements Factory<SearchByGrammarPresenter> {
  /**
   * The module whose presenter method does the actual construction; any state it holds is shared
   * by every get() call.
   */
  private final SearchByGrammarModule module;

  private final Provider<SearchByGrammarView> viewProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<UserApi> userApiProvider;

  private final Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider;

  private final Provider<LocalSearchStringsRepository> localSearchStringsRepositoryProvider;

  private final Provider<ExerciseInfoRepository> localExerciseInfoRepositoryProvider;

  private final Provider<RxBus> rxBusProvider;

  private final Provider<LanguageApi> languageApiProvider;

  /**
   * Providers are only stored here and not called, so building the factory creates no
   * dependencies; each provider is first read inside get().
   */
  public SearchByGrammarModule_PresenterFactory(
      SearchByGrammarModule module,
      Provider<SearchByGrammarView> viewProvider,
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
  public SearchByGrammarPresenter get() {
    // The providers' get() calls run in argument order, starting with the view, before
    // module.presenter is invoked. If the view provider is memoized, this is where the shared view
    // is first created whenever the presenter is requested before the view. A null from the module
    // raises NullPointerException with the message, so no caller receives a null presenter.
    return Preconditions.checkNotNull(
        module.presenter(
            viewProvider.get(),
            rxSchedulersProvider.get(),
            userApiProvider.get(),
            offlineWelcomeDataRepositoryProvider.get(),
            localSearchStringsRepositoryProvider.get(),
            localExerciseInfoRepositoryProvider.get(),
            rxBusProvider.get(),
            languageApiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry that the component uses; it is the same as the constructor, with the parameters
   * in the same order.
   */
  public static SearchByGrammarModule_PresenterFactory create(
      SearchByGrammarModule module,
      Provider<SearchByGrammarView> viewProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<UserApi> userApiProvider,
      Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider,
      Provider<LocalSearchStringsRepository> localSearchStringsRepositoryProvider,
      Provider<ExerciseInfoRepository> localExerciseInfoRepositoryProvider,
      Provider<RxBus> rxBusProvider,
      Provider<LanguageApi> languageApiProvider) {
    return new SearchByGrammarModule_PresenterFactory(module, viewProvider, rxSchedulersProvider, userApiProvider, offlineWelcomeDataRepositoryProvider, localSearchStringsRepositoryProvider, localExerciseInfoRepositoryProvider, rxBusProvider, languageApiProvider);
  }

  /**
   * Calls the module directly with the given values and no providers, applying the same null check
   * as get(); the repository parameter is the OfflineWelcomeDataRepository.
   */
  public static SearchByGrammarPresenter proxyPresenter(
      SearchByGrammarModule instance,
      SearchByGrammarView view,
      RxSchedulers rxSchedulers,
      UserApi userApi,
      OfflineWelcomeDataRepository repository,
      LocalSearchStringsRepository localSearchStringsRepository,
      ExerciseInfoRepository localExerciseInfoRepository,
      RxBus rxBus,
      LanguageApi languageApi) {
    return Preconditions.checkNotNull(
        instance.presenter(view, rxSchedulers, userApi, repository, localSearchStringsRepository, localExerciseInfoRepository, rxBus, languageApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
