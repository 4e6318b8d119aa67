/*
 * Wires the user activity fragment: the builder collects a UserActivityModule and an AppComponent,
 * and initialize builds providers for the view, the Rx schedulers, the welcome-data repository,
 * the user API and the presenter. The module supplies the view and builds the presenter from the
 * other four; the AppComponent supplies the schedulers, the repository and the API. inject writes
 * the presenter and the view into a UserActivityFragment. The view and presenter are memoized with
 * DoubleCheck, so one component hands the same pair to every fragment it injects.
 */
package com.galvitro.eaandroid.presentation.accountManagement.dashboards.activity;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.data.api.UserApi;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerUserActivityComponent implements UserActivityComponent {
  private Provider<UserActivityView> viewProvider;

  private RxSchedulersProvider rxSchedulersProvider;

  private WelcomeDataRepositoryProvider welcomeDataRepositoryProvider;

  private UserApiProvider userApiProvider;

  private Provider<UserActivityPresenter> presenterProvider;

  private DaggerUserActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Memoized so module.view() runs at most once per component, and the presenter and the
    // fragment receive the same view.
    this.viewProvider =
        DoubleCheck.provider(UserActivityModule_ViewFactory.create(builder.userActivityModule));

    // The three AppComponent-backed providers each call the AppComponent on every get(); because
    // the presenter is built only once, each is fetched once per component.
    this.rxSchedulersProvider = new RxSchedulersProvider(builder.appComponent);

    this.welcomeDataRepositoryProvider =
        new WelcomeDataRepositoryProvider(builder.appComponent);

    this.userApiProvider = new UserApiProvider(builder.appComponent);

    // All four dependency providers must be assigned before this point, since the factory captures
    // the references as they are now. The arguments follow the factory's order: view, schedulers,
    // repository, user API.
    this.presenterProvider =
        DoubleCheck.provider(
            UserActivityModule_PresenterFactory.create(
                    builder.userActivityModule,
                    viewProvider,
                    rxSchedulersProvider,
                    welcomeDataRepositoryProvider,
                    userApiProvider));
  }

  @Override
  public void inject(UserActivityFragment activity) {
    injectUserActivityFragment(activity);
  }

  /**
   * Presenter first, then view; both come from memoized providers, so repeated injection with one
   * component reuses the same objects.
   */
  private UserActivityFragment injectUserActivityFragment(UserActivityFragment instance) {
    UserActivityFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    UserActivityFragment_MembersInjector.injectView(instance, viewProvider.get());
    return instance;
  }

  public static final class Builder {
    private UserActivityModule userActivityModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException naming whichever of the module or the AppComponent was never
     * set; the module is checked first.
     */
    public UserActivityComponent build() {
      if (userActivityModule == null) {
        throw new IllegalStateException(
            UserActivityModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerUserActivityComponent(this);
    }

    public Builder userActivityModule(UserActivityModule userActivityModule) {
      this.userActivityModule = Preconditions.checkNotNull(userActivityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Each get() asks the AppComponent for the schedulers and rejects a null result with
   * NullPointerException instead of passing it to the presenter.
   */
  private static class RxSchedulersProvider implements Provider<RxSchedulers> {
    private final AppComponent appComponent;

    RxSchedulersProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxSchedulers get() {
      return Preconditions.checkNotNull(
          appComponent.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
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

  private static class UserApiProvider implements Provider<UserApi> {
    private final AppComponent appComponent;

    UserApiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UserApi get() {
      return Preconditions.checkNotNull(
          appComponent.userApi(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
