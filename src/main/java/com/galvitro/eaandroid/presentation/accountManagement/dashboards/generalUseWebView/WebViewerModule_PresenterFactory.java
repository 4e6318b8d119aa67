/*
 * Creates a WebContentViewerPresenter by resolving six dependencies and passing them to
 * WebViewerModule.presenter. The component calls get(), which reads each provider on every call
 * and throws if the module returns null. create builds an instance from providers, and
 * proxyPresenter takes already-resolved values instead. Nothing is stored here, so single-instance
 * behaviour comes only from the DoubleCheck wrapper the component puts around this factory.
 */
package com.galvitro.eaandroid.presentation.accountManagement.dashboards.generalUseWebView;

import com.galvitro.eaandroid.data.api.UserApi;
import com.galvitro.eaandroid.data.prefs.SharedPrefUtil;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WebViewerModule_PresenterFactory implements Factory<WebContentViewerPresenter> {
  /**
   * The module whose presenter method builds the object. The component passes the same module to
   * the view factory.
   */
  private final WebViewerModule module;

  private final Provider<WebContentViewerView> viewProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<SharedPrefUtil> sharedPrefUtilProvider;

  private final Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider;

  private final Provider<UserApi> userApiProvider;

  private final Provider<RxBus> rxBusProvider;

  public WebViewerModule_PresenterFactory(WebViewerModule module,
      Provider<WebContentViewerView> viewProvider, Provider<RxSchedulers> rxSchedulersProvider,
      Provider<SharedPrefUtil> sharedPrefUtilProvider,
      Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider,
      Provider<UserApi> userApiProvider, Provider<RxBus> rxBusProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.sharedPrefUtilProvider = sharedPrefUtilProvider;
    this.welcomeDataRepositoryProvider = welcomeDataRepositoryProvider;
    this.userApiProvider = userApiProvider;
    this.rxBusProvider = rxBusProvider;
  }

  @Override
  public WebContentViewerPresenter get() {
    // Arguments follow the module method's order: view, schedulers, shared preferences,
    // repository, user API, bus. A null result becomes a NullPointerException carrying this
    // message instead of reaching the activity.
    return Preconditions.checkNotNull(module.presenter(viewProvider.get(), rxSchedulersProvider.get(), sharedPrefUtilProvider.get(), welcomeDataRepositoryProvider.get(), userApiProvider.get(), rxBusProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WebViewerModule_PresenterFactory create(WebViewerModule module,
      Provider<WebContentViewerView> viewProvider, Provider<RxSchedulers> rxSchedulersProvider,
      Provider<SharedPrefUtil> sharedPrefUtilProvider,
      Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider,
      Provider<UserApi> userApiProvider, Provider<RxBus> rxBusProvider) {
    return new WebViewerModule_PresenterFactory(module, viewProvider, rxSchedulersProvider, sharedPrefUtilProvider, welcomeDataRepositoryProvider, userApiProvider, rxBusProvider);
  }

  public static WebContentViewerPresenter proxyPresenter(WebViewerModule instance,
      WebContentViewerView view, RxSchedulers rxSchedulers, SharedPrefUtil sharedPrefUtil,
      OfflineWelcomeDataRepository welcomeDataRepository, UserApi userApi, RxBus rxBus) {
    // Applies the same null check as get(), but to values the caller supplies, so no provider is
    // touched.
    return Preconditions.checkNotNull(instance.presenter(view, rxSchedulers, sharedPrefUtil, welcomeDataRepository, userApi, rxBus), "Cannot return null from a non-@Nullable @Provides method");
  }
}
