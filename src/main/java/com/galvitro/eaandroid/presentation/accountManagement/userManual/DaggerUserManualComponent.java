/*
 * Wires the user manual screen's object graph. A Builder collects a UserManualModule and an
 * AppComponent, and build() rejects the call if either is missing. The constructor then runs
 * initialize once to create every provider. The view and presenter come from the module, and each
 * is wrapped in DoubleCheck so one instance is reused for the life of this component. The
 * schedulers, bus, API and repository are fetched from the AppComponent on every get(). inject
 * hands the shared presenter and view to a UserManualFragment.
 */
package com.galvitro.eaandroid.presentation.accountManagement.userManual;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.data.api.SchoolApi;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.user.UserManualRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerUserManualComponent implements UserManualComponent {
  private Provider<UserManualView> viewProvider;

  private RxSchedulersProvider rxSchedulersProvider;

  private RxBusProvider rxBusProvider;

  private SchoolApiProvider schoolApiProvider;

  private UserManualRepositoryProvider userManualRepositoryProvider;

  private Provider<UserManualPresenter> presenterProvider;

  private DaggerUserManualComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // DoubleCheck caches the first view returned by the module. The presenter factory below
    // receives this same cached provider, so the presenter and the fragment's view field end up
    // holding one view object.
    this.viewProvider = DoubleCheck.provider(UserManualModule_ViewFactory.create(builder.userManualModule));
    // This adapter and the three after it hold no cache: each get() calls the AppComponent again,
    // so whether the value is shared depends only on the AppComponent.
    this.rxSchedulersProvider = new RxSchedulersProvider(builder.appComponent);
    this.rxBusProvider = new RxBusProvider(builder.appComponent);
    this.schoolApiProvider = new SchoolApiProvider(builder.appComponent);
    this.userManualRepositoryProvider = new UserManualRepositoryProvider(builder.appComponent);
    // Runs last because create captures the five providers assigned above. No presenter is built
    // here; the module is first asked for one on the first get(), and DoubleCheck keeps that
    // result.
    this.presenterProvider = DoubleCheck.provider(UserManualModule_PresenterFactory.create(builder.userManualModule, viewProvider, rxSchedulersProvider, rxBusProvider, schoolApiProvider, userManualRepositoryProvider));
  }

  @Override
  public void inject(UserManualFragment userManualFragment) {
    injectUserManualFragment(userManualFragment);
  }

  private UserManualFragment injectUserManualFragment(UserManualFragment instance) {
    // The presenter is fetched first, and its first get() also creates the cached view through the
    // presenter factory. The viewProvider.get() on the next line therefore returns that same view.
    UserManualFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    UserManualFragment_MembersInjector.injectView(instance, viewProvider.get());
    return instance;
  }

  private static class RxSchedulersProvider implements Provider<RxSchedulers> {
    private final AppComponent appComponent;

    RxSchedulersProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxSchedulers get() {
      // A null from the AppComponent throws a NullPointerException with this message when the
      // value is requested, rather than passing null into the presenter.
      return Preconditions.checkNotNull(appComponent.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RxBusProvider implements Provider<RxBus> {
    private final AppComponent appComponent;

    RxBusProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxBus get() {
      return Preconditions.checkNotNull(appComponent.rxBus(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SchoolApiProvider implements Provider<SchoolApi> {
    private final AppComponent appComponent;

    SchoolApiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SchoolApi get() {
      return Preconditions.checkNotNull(appComponent.schoolApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class UserManualRepositoryProvider implements Provider<UserManualRepository> {
    private final AppComponent appComponent;

    UserManualRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UserManualRepository get() {
      return Preconditions.checkNotNull(appComponent.userManualRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class Builder {
    private AppComponent appComponent;

    private UserManualModule userManualModule;

    private Builder() {
    }

    public UserManualComponent build() {
      // The module is checked before the AppComponent, so if both are missing the error names the
      // module.
      if (userManualModule == null) {
        throw new IllegalStateException(UserManualModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerUserManualComponent(this);
    }

    public Builder userManualModule(UserManualModule userManualModule) {
      // Passing null fails here at once instead of surfacing later as a missing-module error in
      // build().
      this.userManualModule = Preconditions.checkNotNull(userManualModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      // The same immediate null rejection as the module setter. Either setter can be called first,
      // and a second call replaces the earlier value.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
