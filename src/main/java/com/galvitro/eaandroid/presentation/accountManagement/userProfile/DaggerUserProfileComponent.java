/*
 * Builds the object graph that fills a UserProfileFragment's presenter and view fields. A Builder
 * collects a UserProfileModule and an AppComponent, and build() refuses to continue unless both
 * are set. The private constructor then wires every provider once through initialize. The view and
 * the presenter are each created at most once per component through DoubleCheck. The user API, Rx
 * schedulers and welcome-data repository are requested from the AppComponent each time one is
 * needed.
 */
package com.galvitro.eaandroid.presentation.accountManagement.userProfile;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.data.api.UserApi;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerUserProfileComponent implements UserProfileComponent {
  private Provider<UserProfileView> viewProvider;

  private UserApiProvider userApiProvider;

  private RxSchedulersProvider rxSchedulersProvider;

  private WelcomeDataRepositoryProvider welcomeDataRepositoryProvider;

  private Provider<UserProfilePresenter> presenterProvider;

  private DaggerUserProfileComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.viewProvider = DoubleCheck.provider(UserProfileModule_ViewFactory.create(builder.userProfileModule));
    this.userApiProvider = new UserApiProvider(builder.appComponent);
    this.rxSchedulersProvider = new RxSchedulersProvider(builder.appComponent);
    this.welcomeDataRepositoryProvider = new WelcomeDataRepositoryProvider(builder.appComponent);
    // The presenter factory receives the memoized viewProvider, so any view it draws from that
    // provider is the same instance the fragment's view field gets. create() captures the current
    // field values, which is why the three AppComponent providers are assigned on the lines above.
    this.presenterProvider = DoubleCheck.provider(UserProfileModule_PresenterFactory.create(builder.userProfileModule, viewProvider, userApiProvider, rxSchedulersProvider, welcomeDataRepositoryProvider));
  }

  @Override
  public void inject(UserProfileFragment userProfileFragment) {
    injectUserProfileFragment(userProfileFragment);
  }

  private UserProfileFragment injectUserProfileFragment(UserProfileFragment instance) {
    // Every injection reuses the component's single presenter and view, so a second fragment
    // injected by the same component receives those same objects.
    UserProfileFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    UserProfileFragment_MembersInjector.injectView(instance, viewProvider.get());
    return instance;
  }

  private static class UserApiProvider implements Provider<UserApi> {
    private final AppComponent appComponent;

    UserApiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UserApi get() {
      // Nothing is cached here: the AppComponent is queried on every get(). A null from it throws
      // NullPointerException instead of reaching the presenter.
      return Preconditions.checkNotNull(appComponent.userApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RxSchedulersProvider implements Provider<RxSchedulers> {
    private final AppComponent appComponent;

    RxSchedulersProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxSchedulers get() {
      return Preconditions.checkNotNull(appComponent.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class WelcomeDataRepositoryProvider implements Provider<OfflineWelcomeDataRepository> {
    private final AppComponent appComponent;

    WelcomeDataRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public OfflineWelcomeDataRepository get() {
      return Preconditions.checkNotNull(appComponent.welcomeDataRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class Builder {
    private AppComponent appComponent;

    private UserProfileModule userProfileModule;

    private Builder() {
    }

    /**
     * Both dependencies are mandatory, and the module is checked first. The setters already reject
     * null with a NullPointerException, so a field is null here only when its setter was never
     * called.
     */
    public UserProfileComponent build() {
      if (userProfileModule == null) {
        throw new IllegalStateException(UserProfileModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerUserProfileComponent(this);
    }

    public Builder userProfileModule(UserProfileModule userProfileModule) {
      this.userProfileModule = Preconditions.checkNotNull(userProfileModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
