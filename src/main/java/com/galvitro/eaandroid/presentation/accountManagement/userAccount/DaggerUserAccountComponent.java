/*
 * Assembles the user account screen. The Builder takes a UserAccountModule and an AppComponent,
 * initialize builds one provider per dependency, and inject fills a UserAccountFragment with a
 * presenter and a view. The view and presenter providers go through DoubleCheck, so one component
 * yields a single presenter and a single view shared by the presenter and the fragment.
 * Schedulers, shared preferences, the welcome data repository and the two APIs come from the
 * AppComponent through small nested providers that null-check each result.
 */
package com.galvitro.eaandroid.presentation.accountManagement.userAccount;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.data.api.StudyApi;
import com.galvitro.eaandroid.data.api.UserApi;
import com.galvitro.eaandroid.data.prefs.SharedPrefUtil;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerUserAccountComponent implements UserAccountComponent {
  private Provider<UserAccountView> viewProvider;

  private RxSchedulersProvider rxSchedulersProvider;

  private SharedPrefUtilProvider sharedPrefUtilProvider;

  private WelcomeDataRepositoryProvider welcomeDataRepositoryProvider;

  private UserApiProvider userApiProvider;

  private StudyApiProvider studyApiProvider;

  private Provider<UserAccountPresenter> presenterProvider;

  private DaggerUserAccountComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Created first because the presenter factory below keeps a reference to this provider;
    // assigning it later would leave the factory holding null.
    this.viewProvider =
        DoubleCheck.provider(UserAccountModule_ViewFactory.create(builder.userAccountModule));
    // These five providers do no caching; each get() calls the AppComponent again, so whether
    // those objects are shared depends on what the AppComponent returns.
    this.rxSchedulersProvider = new RxSchedulersProvider(builder.appComponent);
    this.sharedPrefUtilProvider = new SharedPrefUtilProvider(builder.appComponent);
    this.welcomeDataRepositoryProvider =
        new WelcomeDataRepositoryProvider(builder.appComponent);
    this.userApiProvider = new UserApiProvider(builder.appComponent);
    this.studyApiProvider = new StudyApiProvider(builder.appComponent);
    // DoubleCheck makes the presenter build, together with the six lookups it triggers, happen
    // once per component; later inject calls reuse that presenter.
    this.presenterProvider =
        DoubleCheck.provider(
            UserAccountModule_PresenterFactory.create(
                builder.userAccountModule,
                viewProvider,
                rxSchedulersProvider,
                sharedPrefUtilProvider,
                welcomeDataRepositoryProvider,
                userApiProvider,
                studyApiProvider));
  }

  @Override
  public void inject(UserAccountFragment activity) {
    injectUserAccountFragment(activity);
  }

  private UserAccountFragment injectUserAccountFragment(UserAccountFragment instance) {
    // The presenter comes first, and creating it already resolves the cached view, so the
    // following injectView receives the identical object.
    UserAccountFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    UserAccountFragment_MembersInjector.injectView(instance, viewProvider.get());
    return instance;
  }

  public static final class Builder {
    private UserAccountModule userAccountModule;

    private AppComponent appComponent;

    private Builder() {}

    public UserAccountComponent build() {
      // Validation waits until build() so the setters can be called in any order; a missing piece
      // raises an IllegalStateException naming the absent type.
      if (userAccountModule == null) {
        throw new IllegalStateException(
            UserAccountModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerUserAccountComponent(this);
    }

    public Builder userAccountModule(UserAccountModule userAccountModule) {
      // checkNotNull throws a NullPointerException immediately, so build() only finds null for a
      // setter that was never called.
      this.userAccountModule = Preconditions.checkNotNull(userAccountModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Each nested provider keeps the AppComponent and turns a null from the matching accessor into a
   * NullPointerException with a fixed message.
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

  private static class SharedPrefUtilProvider implements Provider<SharedPrefUtil> {
    private final AppComponent appComponent;

    SharedPrefUtilProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SharedPrefUtil get() {
      return Preconditions.checkNotNull(
          appComponent.sharePref(), "Cannot return null from a non-@Nullable component method");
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

  private static class StudyApiProvider implements Provider<StudyApi> {
    private final AppComponent appComponent;

    StudyApiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public StudyApi get() {
      return Preconditions.checkNotNull(
          appComponent.studyApi(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
