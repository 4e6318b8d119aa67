package com.galvitro.eaandroid.presentation.accountManagement.userManual;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.user.UserManualRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerUserManualDetailsComponent implements UserManualDetailsComponent {
  private Provider<UserManualDetailsView> viewProvider;

  private RxBusProvider rxBusProvider;

  private RxSchedulersProvider rxSchedulersProvider;

  private UserManualRepositoryProvider userManualRepositoryProvider;

  private Provider<UserManualDetailsPresenter> presenterProvider;

  private DaggerUserManualDetailsComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.viewProvider = DoubleCheck.provider(UserManualDetailsModule_ViewFactory.create(builder.userManualDetailsModule));
    this.rxBusProvider = new RxBusProvider(builder.appComponent);
    this.rxSchedulersProvider = new RxSchedulersProvider(builder.appComponent);
    this.userManualRepositoryProvider = new UserManualRepositoryProvider(builder.appComponent);
    this.presenterProvider = DoubleCheck.provider(UserManualDetailsModule_PresenterFactory.create(builder.userManualDetailsModule, viewProvider, rxBusProvider, rxSchedulersProvider, userManualRepositoryProvider));
  }

  @Override
  public void inject(UserManualDetailsFragment fragment) {
    injectUserManualDetailsFragment(fragment);
  }

  private UserManualDetailsFragment injectUserManualDetailsFragment(UserManualDetailsFragment instance) {
    UserManualDetailsFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    UserManualDetailsFragment_MembersInjector.injectView(instance, viewProvider.get());
    return instance;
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

    private UserManualDetailsModule userManualDetailsModule;

    private Builder() {
    }

    public UserManualDetailsComponent build() {
      if (userManualDetailsModule == null) {
        throw new IllegalStateException(UserManualDetailsModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerUserManualDetailsComponent(this);
    }

    public Builder userManualDetailsModule(UserManualDetailsModule userManualDetailsModule) {
      this.userManualDetailsModule = Preconditions.checkNotNull(userManualDetailsModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
