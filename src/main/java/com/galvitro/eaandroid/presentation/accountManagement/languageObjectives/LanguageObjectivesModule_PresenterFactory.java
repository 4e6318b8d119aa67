/*
 * Builds a LanguageObjectivesPresenter by taking one value from each of five providers and passing
 * them, in a fixed order, to the module's presenter method. get resolves every dependency again on
 * each call. Any caching comes from the wrapper the caller puts around this factory, as
 * DaggerLanguageObjectivesComponent does with DoubleCheck. proxyPresenter does the same work with
 * values the caller already holds.
 */
package com.galvitro.eaandroid.presentation.accountManagement.languageObjectives;

import com.galvitro.eaandroid.data.api.LanguageApi;
import com.galvitro.eaandroid.data.api.UserApi;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LanguageObjectivesModule_PresenterFactory
    implements Factory<LanguageObjectivesPresenter> {
  private final LanguageObjectivesModule module;

  private final Provider<LanguageObjectivesView> viewProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<UserApi> userApiProvider;

  private final Provider<LanguageApi> languageApiProvider;

  private final Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider;

  public LanguageObjectivesModule_PresenterFactory(
      LanguageObjectivesModule module, 
      Provider<LanguageObjectivesView> viewProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<UserApi> userApiProvider,
      Provider<LanguageApi> languageApiProvider,
      Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.userApiProvider = userApiProvider;
    this.languageApiProvider = languageApiProvider;
    this.welcomeDataRepositoryProvider = welcomeDataRepositoryProvider;
  }

  @Override
  public LanguageObjectivesPresenter get() {
    // Provider values go in the order of module.presenter's parameters: view, schedulers, user
    // API, language API, welcome repository. Reordering the calls would pass values to the wrong
    // parameters. A null presenter becomes a NullPointerException with the message shown.
    return Preconditions.checkNotNull(
        module.presenter(
            viewProvider.get(),
            rxSchedulersProvider.get(),
            userApiProvider.get(),
            languageApiProvider.get(),
            welcomeDataRepositoryProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only forwards to the constructor. The component uses this static entry point instead of
   * calling new itself.
   */
  public static LanguageObjectivesModule_PresenterFactory create(
      LanguageObjectivesModule module, 
      Provider<LanguageObjectivesView> viewProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<UserApi> userApiProvider,
      Provider<LanguageApi> languageApiProvider,
      Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider) {
    return new LanguageObjectivesModule_PresenterFactory(module, viewProvider, rxSchedulersProvider, userApiProvider, languageApiProvider, welcomeDataRepositoryProvider);
  }

  /**
   * Skips the providers and calls the module with the given values. The same null check applies.
   */
  public static LanguageObjectivesPresenter proxyPresenter(
      LanguageObjectivesModule instance, 
      LanguageObjectivesView view,
      RxSchedulers rxSchedulers,
      UserApi userApi,
      LanguageApi languageApi,
      OfflineWelcomeDataRepository welcomeDataRepository) {
    return Preconditions.checkNotNull(
        instance.presenter(view, rxSchedulers, userApi, languageApi, welcomeDataRepository), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
