/*
 * Builds a CareerListPresenter by calling CareerListModule.presenter with six dependencies, each
 * taken from its own provider. get() is the path a component uses. proxyPresenter lets a caller
 * that already holds the values invoke the same module method under the same null rule. Both paths
 * turn a null result into a NullPointerException with a fixed message, so a module returning null
 * fails at lookup rather than later inside the fragment. The factory keeps nothing between calls;
 * any caching comes from whatever wraps it.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.careersCatalog;

import com.galvitro.eaandroid.data.api.UserApi;
import com.galvitro.eaandroid.data.prefs.SharedPrefUtil;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CareerListModule_PresenterFactory implements Factory<CareerListPresenter> {
  /**
   * Module whose presenter method is invoked on every get().
   */
  private final CareerListModule module;

  private final Provider<CareerListView> viewProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<SharedPrefUtil> sharedPrefUtilProvider;

  private final Provider<UserApi> userApiProvider;

  private final Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider;

  private final Provider<RxBus> rxBusProvider;

  public CareerListModule_PresenterFactory(
      CareerListModule module,
      Provider<CareerListView> viewProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<SharedPrefUtil> sharedPrefUtilProvider,
      Provider<UserApi> userApiProvider,
      Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider,
      Provider<RxBus> rxBusProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.sharedPrefUtilProvider = sharedPrefUtilProvider;
    this.userApiProvider = userApiProvider;
    this.welcomeDataRepositoryProvider = welcomeDataRepositoryProvider;
    this.rxBusProvider = rxBusProvider;
  }

  @Override
  public CareerListPresenter get() {
    // Each get() asks all six providers again and calls the module once, so unwrapped calls yield
    // a new presenter each time. Arguments go in the module method's parameter order: view,
    // schedulers, preferences, user API, welcome data repository, bus.
    return Preconditions.checkNotNull(
        module.presenter(
            viewProvider.get(),
            rxSchedulersProvider.get(),
            sharedPrefUtilProvider.get(),
            userApiProvider.get(),
            welcomeDataRepositoryProvider.get(),
            rxBusProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CareerListModule_PresenterFactory create(
      CareerListModule module,
      Provider<CareerListView> viewProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<SharedPrefUtil> sharedPrefUtilProvider,
      Provider<UserApi> userApiProvider,
      Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider,
      Provider<RxBus> rxBusProvider) {
    return new CareerListModule_PresenterFactory(module, viewProvider, rxSchedulersProvider, sharedPrefUtilProvider, userApiProvider, welcomeDataRepositoryProvider, rxBusProvider);
  }

  /** Proxies {@link CareerListModule#presenter(CareerListView, RxSchedulers, SharedPrefUtil, UserApi, OfflineWelcomeDataRepository, RxBus)}. */
  public static CareerListPresenter proxyPresenter(
      CareerListModule instance,
      CareerListView view,
      RxSchedulers rxSchedulers,
      SharedPrefUtil sharedPrefUtil,
      UserApi userApi,
      OfflineWelcomeDataRepository welcomeDataRepository,
      RxBus rxBus) {
    // Same null check as get(), but the caller supplies the arguments, so no provider is
    // consulted.
    return Preconditions.checkNotNull(
        instance.presenter(
            view, rxSchedulers, sharedPrefUtil, userApi, welcomeDataRepository, rxBus),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
