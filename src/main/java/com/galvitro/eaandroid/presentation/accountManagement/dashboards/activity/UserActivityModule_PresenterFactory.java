/*
 * Builds a user activity presenter by resolving the view, the Rx schedulers, the welcome-data
 * repository and the user API, then handing them to UserActivityModule.presenter. Nothing is
 * cached here: every get() resolves all four providers and builds a new presenter, and a null
 * result throws NullPointerException. Single-instance behaviour comes from the component wrapping
 * this factory in DoubleCheck.
 */
package com.galvitro.eaandroid.presentation.accountManagement.dashboards.activity;

import com.galvitro.eaandroid.data.api.UserApi;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserActivityModule_PresenterFactory implements Factory<UserActivityPresenter> {
  private final UserActivityModule module;

  private final Provider<UserActivityView> viewProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider;

  private final Provider<UserApi> userApiProvider;

  /**
   * Only stores the providers; none is resolved until get() is called.
   */
  public UserActivityModule_PresenterFactory(
      UserActivityModule module,
      Provider<UserActivityView> viewProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider,
      Provider<UserApi> userApiProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.welcomeDataRepositoryProvider = welcomeDataRepositoryProvider;
    this.userApiProvider = userApiProvider;
  }

  @Override
  public UserActivityPresenter get() {
    // The providers are resolved in parameter order (view, schedulers, repository, API) on every
    // call, so any side effects in those providers happen in that order too.
    return Preconditions.checkNotNull(
        module.presenter(
            viewProvider.get(),
            rxSchedulersProvider.get(),
            welcomeDataRepositoryProvider.get(),
            userApiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UserActivityModule_PresenterFactory create(
      UserActivityModule module,
      Provider<UserActivityView> viewProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider,
      Provider<UserApi> userApiProvider) {
    // The parameter order here matches the constructor's and the module method's, and the
    // component must call it in that order.
    return new UserActivityModule_PresenterFactory(
        module, viewProvider, rxSchedulersProvider, welcomeDataRepositoryProvider, userApiProvider);
  }

  /** Proxies {@link UserActivityModule#presenter(UserActivityView, RxSchedulers, OfflineWelcomeDataRepository, UserApi)}. */
  public static UserActivityPresenter proxyPresenter(UserActivityModule instance, UserActivityView view, RxSchedulers rxSchedulers, OfflineWelcomeDataRepository dataRepository, UserApi userApi) {
    // Uses instances supplied by the caller instead of providers, with the same null-result check
    // as get().
    return Preconditions.checkNotNull(
        instance.presenter(view, rxSchedulers, dataRepository, userApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
