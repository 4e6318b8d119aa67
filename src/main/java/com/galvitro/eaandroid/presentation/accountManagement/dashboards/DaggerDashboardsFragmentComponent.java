/*
 * Wires the dashboards fragment: the builder collects a DashboardsFragmentModule and an
 * AppComponent, and initialize turns them into a provider graph. The module supplies the view and
 * builds the presenter; the AppComponent supplies the user API and the welcome-data repository.
 * inject then writes the presenter and the view into a DashboardsFragment. Because the view and
 * presenter providers are wrapped in DoubleCheck, each component instance creates at most one view
 * and one presenter, and every fragment injected through it shares them.
 */
package com.galvitro.eaandroid.presentation.accountManagement.dashboards;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.data.api.UserApi;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerDashboardsFragmentComponent implements DashboardsFragmentComponent {
  private Provider<DashboardsFragmentView> viewProvider;

  private UserApiProvider userApiProvider;

  private WelcomeDataRepositoryProvider welcomeDataRepositoryProvider;

  private Provider<DashboardsFragmentPresenter> presenterProvider;

  private DaggerDashboardsFragmentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // DoubleCheck memoizes the factory, so module.view() runs at most once per component and later
    // get() calls return that same view instance.
    this.viewProvider =
        DoubleCheck.provider(
            DashboardsFragmentModule_ViewFactory.create(builder.dashboardsFragmentModule));

    // These AppComponent-backed providers are not memoized themselves, but the presenter factory
    // is only asked once, so each dependency is fetched once per component.
    this.userApiProvider = new UserApiProvider(builder.appComponent);

    this.welcomeDataRepositoryProvider =
        new WelcomeDataRepositoryProvider(builder.appComponent);

    // viewProvider must already be assigned here, because the presenter factory holds the provider
    // reference it is given and would otherwise hold null. The presenter therefore receives the
    // same view instance that inject later puts into the fragment.
    this.presenterProvider =
        DoubleCheck.provider(
            DashboardsFragmentModule_PresenterFactory.create(
                builder.dashboardsFragmentModule,
                viewProvider,
                userApiProvider,
                welcomeDataRepositoryProvider));
  }

  @Override
  public void inject(DashboardsFragment activity) {
    injectDashboardsFragment(activity);
  }

  /**
   * The presenter is resolved and assigned before the view; both come from memoized providers, so
   * injecting a second fragment with this component reuses both objects.
   */
  private DashboardsFragment injectDashboardsFragment(DashboardsFragment instance) {
    DashboardsFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    DashboardsFragment_MembersInjector.injectView(instance, viewProvider.get());
    return instance;
  }

  public static final class Builder {
    private DashboardsFragmentModule dashboardsFragmentModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both inputs are required: a missing module or AppComponent fails here with
     * IllegalStateException naming that class, before any provider is built.
     */
    public DashboardsFragmentComponent build() {
      if (dashboardsFragmentModule == null) {
        throw new IllegalStateException(
            DashboardsFragmentModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerDashboardsFragmentComponent(this);
    }

    public Builder dashboardsFragmentModule(DashboardsFragmentModule dashboardsFragmentModule) {
      // A null argument is rejected at once with NullPointerException, so build only ever sees
      // unset fields, never fields explicitly set to null.
      this.dashboardsFragmentModule = Preconditions.checkNotNull(dashboardsFragmentModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  private static class UserApiProvider implements Provider<UserApi> {
    private final AppComponent appComponent;

    UserApiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UserApi get() {
      // Each call asks the AppComponent again, and a null result becomes a NullPointerException
      // carrying this message rather than reaching the presenter.
      return Preconditions.checkNotNull(
          appComponent.userApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class WelcomeDataRepositoryProvider
      implements Provider<OfflineWelcomeDataRepository> {
    private final AppComponent appComponent;

    WelcomeDataRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public OfflineWelcomeDataRepository get() {
      return Preconditions.checkNotNull(
          appComponent.welcomeDataRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
