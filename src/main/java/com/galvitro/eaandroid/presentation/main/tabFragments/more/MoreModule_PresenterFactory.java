/*
 * Produces a MorePresenter by resolving seven dependencies from providers and handing them to
 * MoreModule.presenter. The factory keeps no result, so each get builds a new presenter from
 * whatever the providers return; DaggerMoreComponent wraps it in DoubleCheck to get a single
 * instance. proxyPresenter takes the dependencies directly for callers that already hold them.
 * Both paths reject a null presenter with a NullPointerException.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.more;

import com.galvitro.eaandroid.data.api.LanguageApi;
import com.galvitro.eaandroid.data.api.UserApi;
import com.galvitro.eaandroid.data.prefs.SharedPrefUtil;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MoreModule_PresenterFactory implements Factory<MorePresenter> {
  private final MoreModule module;

  /**
   * These providers follow the parameter order of MoreModule.presenter, and get resolves them in
   * that order, so the view lookup happens before the schedulers, preferences, APIs, repository
   * and bus are fetched.
   */
  private final Provider<MoreView> viewProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<SharedPrefUtil> sharedPrefUtilProvider;

  private final Provider<UserApi> userApiProvider;

  private final Provider<LanguageApi> languageApiProvider;

  private final Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider;

  private final Provider<RxBus> rxBusProvider;

  public MoreModule_PresenterFactory(
      MoreModule module,
      Provider<MoreView> viewProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<SharedPrefUtil> sharedPrefUtilProvider,
      Provider<UserApi> userApiProvider,
      Provider<LanguageApi> languageApiProvider,
      Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider,
      Provider<RxBus> rxBusProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.sharedPrefUtilProvider = sharedPrefUtilProvider;
    this.userApiProvider = userApiProvider;
    this.languageApiProvider = languageApiProvider;
    this.welcomeDataRepositoryProvider = welcomeDataRepositoryProvider;
    this.rxBusProvider = rxBusProvider;
  }

  /**
   * Every call runs each of the seven providers once. With DaggerMoreComponent's adapters, that
   * means six fresh AppComponent calls, while the view comes from its memoized provider.
   */
  @Override
  public MorePresenter get() {
    return Preconditions.checkNotNull(
        module.presenter(
            viewProvider.get(),
            rxSchedulersProvider.get(),
            sharedPrefUtilProvider.get(),
            userApiProvider.get(),
            languageApiProvider.get(),
            welcomeDataRepositoryProvider.get(),
            rxBusProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor: the providers are stored as given and are not resolved until
   * get.
   */
  public static MoreModule_PresenterFactory create(
      MoreModule module,
      Provider<MoreView> viewProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<SharedPrefUtil> sharedPrefUtilProvider,
      Provider<UserApi> userApiProvider,
      Provider<LanguageApi> languageApiProvider,
      Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider,
      Provider<RxBus> rxBusProvider) {
    return new MoreModule_PresenterFactory(
        module,
        viewProvider,
        rxSchedulersProvider,
        sharedPrefUtilProvider,
        userApiProvider,
        languageApiProvider,
        welcomeDataRepositoryProvider,
        rxBusProvider);
  }

  /** Proxies {@link MoreModule#presenter(MoreView, RxSchedulers, SharedPrefUtil, UserApi, LanguageApi, OfflineWelcomeDataRepository, RxBus)}. */
  public static MorePresenter proxyPresenter(
      MoreModule instance,
      MoreView view,
      RxSchedulers rxSchedulers,
      SharedPrefUtil sharedPrefUtil,
      UserApi userApi,
      LanguageApi languageApi,
      OfflineWelcomeDataRepository welcomeDataRepository,
      RxBus rxBus) {
    // This applies the same null check as get, but the result is not cached here, so repeated
    // calls yield whatever MoreModule.presenter returns each time.
    return Preconditions.checkNotNull(
        instance.presenter(
            view,
            rxSchedulers,
            sharedPrefUtil,
            userApi,
            languageApi,
            welcomeDataRepository,
            rxBus),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
