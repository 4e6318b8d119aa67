/*
 * Supplies a SuggestedPresenter by resolving six dependencies from providers (view, schedulers,
 * shared preferences, user API, language API and welcome data repository) and passing them to the
 * module's presenter method. A null result is rejected with a NullPointerException carrying a
 * fixed message. The factory holds only the module and the provider references, so each get()
 * resolves everything again and calls the module anew. Sharing one presenter depends on the caller
 * wrapping the factory, as the component does with DoubleCheck.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.suggestedAndRecentActivity;

import com.galvitro.eaandroid.data.api.LanguageApi;
import com.galvitro.eaandroid.data.api.UserApi;
import com.galvitro.eaandroid.data.prefs.SharedPrefUtil;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SuggestedModule_PresenterFactory implements Factory<SuggestedPresenter> {
  private final SuggestedModule module;

  private final Provider<SuggestedView> viewProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<SharedPrefUtil> sharedPrefUtilProvider;

  private final Provider<UserApi> userApiProvider;

  private final Provider<LanguageApi> languageApiProvider;

  private final Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider;

  public SuggestedModule_PresenterFactory(
      SuggestedModule module,
      Provider<SuggestedView> viewProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<SharedPrefUtil> sharedPrefUtilProvider,
      Provider<UserApi> userApiProvider,
      Provider<LanguageApi> languageApiProvider,
      Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.sharedPrefUtilProvider = sharedPrefUtilProvider;
    this.userApiProvider = userApiProvider;
    this.languageApiProvider = languageApiProvider;
    this.welcomeDataRepositoryProvider = welcomeDataRepositoryProvider;
  }

  @Override
  public SuggestedPresenter get() {
    // Arguments are evaluated left to right, so the view is resolved first. An exception from any
    // provider stops the later ones from being read and the module from being called.
    return Preconditions.checkNotNull(
        module.presenter(
            viewProvider.get(),
            rxSchedulersProvider.get(),
            sharedPrefUtilProvider.get(),
            userApiProvider.get(),
            languageApiProvider.get(),
            welcomeDataRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only stores the references; no provider is read until get(), which lets the component create
   * this factory before anything is resolved.
   */
  public static SuggestedModule_PresenterFactory create(
      SuggestedModule module,
      Provider<SuggestedView> viewProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<SharedPrefUtil> sharedPrefUtilProvider,
      Provider<UserApi> userApiProvider,
      Provider<LanguageApi> languageApiProvider,
      Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider) {
    return new SuggestedModule_PresenterFactory(
        module,
        viewProvider,
        rxSchedulersProvider,
        sharedPrefUtilProvider,
        userApiProvider,
        languageApiProvider,
        welcomeDataRepositoryProvider);
  }

  /**
   * Static counterpart of get() for callers that already hold all six values; it skips the
   * providers but keeps the same null check on the module's result.
   */
  public static SuggestedPresenter proxyPresenter(
      SuggestedModule instance,
      SuggestedView view,
      RxSchedulers rxSchedulers,
      SharedPrefUtil sharedPrefUtil,
      UserApi userApi,
      LanguageApi languageApi,
      OfflineWelcomeDataRepository welcomeDataRepository) {
    return Preconditions.checkNotNull(
        instance.presenter(
            view, rxSchedulers, sharedPrefUtil, userApi, languageApi, welcomeDataRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
