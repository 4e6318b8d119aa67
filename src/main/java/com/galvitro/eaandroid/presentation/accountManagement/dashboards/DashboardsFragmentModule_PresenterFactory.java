/*
 * Builds the dashboards presenter by resolving the view, the user API and the welcome-data
 * repository from their providers and passing them to DashboardsFragmentModule.presenter. The
 * factory keeps no instance of its own: each get() constructs a new presenter, so any
 * single-instance behaviour comes from a caller that wraps it, such as DoubleCheck in the
 * component.
 */
package com.galvitro.eaandroid.presentation.accountManagement.dashboards;

import com.galvitro.eaandroid.data.api.UserApi;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DashboardsFragmentModule_PresenterFactory
    implements Factory<DashboardsFragmentPresenter> {
  private final DashboardsFragmentModule module;

  private final Provider<DashboardsFragmentView> viewProvider;

  private final Provider<UserApi> userApiProvider;

  private final Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider;

  /**
   * Stores the providers without resolving them; nothing is fetched until get() is called.
   */
  public DashboardsFragmentModule_PresenterFactory(
      DashboardsFragmentModule module,
      Provider<DashboardsFragmentView> viewProvider,
      Provider<UserApi> userApiProvider,
      Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.userApiProvider = userApiProvider;
    this.welcomeDataRepositoryProvider = welcomeDataRepositoryProvider;
  }

  @Override
  public DashboardsFragmentPresenter get() {
    // Dependencies are resolved in argument order (view, user API, repository) on every call, and
    // a null presenter from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.presenter(viewProvider.get(), userApiProvider.get(), welcomeDataRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DashboardsFragmentModule_PresenterFactory create(
      DashboardsFragmentModule module,
      Provider<DashboardsFragmentView> viewProvider,
      Provider<UserApi> userApiProvider,
      Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider) {
    return new DashboardsFragmentModule_PresenterFactory(module, viewProvider, userApiProvider, welcomeDataRepositoryProvider);
  }

  /** Proxies {@link DashboardsFragmentModule#presenter(DashboardsFragmentView, UserApi, OfflineWelcomeDataRepository)}. */
  public static DashboardsFragmentPresenter proxyPresenter(DashboardsFragmentModule instance, DashboardsFragmentView view, UserApi userApi, OfflineWelcomeDataRepository dataRepository) {
    // Calls the module directly with already-resolved instances, skipping the providers, but keeps
    // the same null check as get().
    return Preconditions.checkNotNull(
        instance.presenter(view, userApi, dataRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
