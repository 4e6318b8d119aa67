/*
 * Builds a SplashBasePresenter by calling SplashModule.presenter with six dependencies, each taken
 * from its own Provider at the moment get() runs. The factory keeps the module and the providers
 * as given and does no caching of its own. Every get() therefore asks each provider again and
 * makes a fresh module call. proxyPresenter offers the same module call to callers that already
 * hold the six values, and both paths reject a null result.
 */
package com.galvitro.eaandroid.presentation.auth.splash;

import com.galvitro.eaandroid.data.api.LanguageApi;
import com.galvitro.eaandroid.data.api.UserApi;
import com.galvitro.eaandroid.data.prefs.SharedPrefUtil;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.presentation.auth.splash.presenter.SplashBasePresenter;
import com.galvitro.eaandroid.presentation.auth.splash.view.SplashBaseView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SplashModule_PresenterFactory
    implements Factory<SplashBasePresenter> {
  /**
   * Module whose presenter method does the actual construction; it is fixed when the factory is
   * created.
   */
  private final SplashModule module;

  private final Provider<SplashBaseView> viewProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<SharedPrefUtil> sharedPrefUtilProvider;

  private final Provider<UserApi> userApiProvider;

  private final Provider<LanguageApi> languageApiProvider;

  private final Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider;

  public SplashModule_PresenterFactory(
      SplashModule module,
      Provider<SplashBaseView> viewProvider,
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
  public SplashBasePresenter get() {
    // Arguments are resolved left to right, so the view provider is asked first and the welcome
    // data repository last. A null return from the module raises a NullPointerException with the
    // message below instead of handing null to the caller.
    return Preconditions.checkNotNull(
        module.presenter(viewProvider.get(), rxSchedulersProvider.get(), sharedPrefUtilProvider.get(), userApiProvider.get(), languageApiProvider.get(), welcomeDataRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point equivalent to the constructor. It neither checks the arguments for null nor
   * calls any provider.
   */
  public static SplashModule_PresenterFactory create(
      SplashModule module,
      Provider<SplashBaseView> viewProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<SharedPrefUtil> sharedPrefUtilProvider,
      Provider<UserApi> userApiProvider,
      Provider<LanguageApi> languageApiProvider,
      Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider) {
    return new SplashModule_PresenterFactory(module, viewProvider, rxSchedulersProvider, sharedPrefUtilProvider, userApiProvider, languageApiProvider, welcomeDataRepositoryProvider);
  }

  /** Proxies {@link SplashModule#presenter(SplashBaseView, RxSchedulers, SharedPrefUtil, UserApi, LanguageApi, OfflineWelcomeDataRepository)}. */
  public static SplashBasePresenter proxyPresenter(
      SplashModule instance,
      SplashBaseView view,
      RxSchedulers rxSchedulers,
      SharedPrefUtil sharedPrefUtil,
      UserApi userApi,
      LanguageApi languageApi,
      OfflineWelcomeDataRepository welcomeDataRepository) {
    // Unlike get(), this takes already-built arguments, so no provider is consulted. The null
    // check on the result is the same.
    return Preconditions.checkNotNull(
        instance.presenter(view, rxSchedulers, sharedPrefUtil, userApi, languageApi, welcomeDataRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
