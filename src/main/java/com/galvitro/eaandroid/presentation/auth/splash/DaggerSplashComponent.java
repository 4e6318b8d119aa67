/*
 * Wires the dependencies that a SplashActivity's presenter and splash-view fields receive. A
 * Builder must be given a SplashModule and an AppComponent before build(), and the private
 * constructor then runs initialize once. initialize turns the module into view and presenter
 * providers and wraps five AppComponent accessors in small providers: schedulers, shared
 * preferences, user API, language API and welcome-data repository. The presenter factory takes the
 * view provider plus those five in the order SplashModule_PresenterFactory.create expects.
 */
package com.galvitro.eaandroid.presentation.auth.splash;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.data.api.LanguageApi;
import com.galvitro.eaandroid.data.api.UserApi;
import com.galvitro.eaandroid.data.prefs.SharedPrefUtil;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.presentation.auth.splash.presenter.SplashBasePresenter;
import com.galvitro.eaandroid.presentation.auth.splash.view.SplashBaseView;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * One component instance gives the activity it injects the same presenter and view, because both
 * are memoized per component. App-level dependencies are fetched from the AppComponent on every
 * request.
 */
public final class DaggerSplashComponent implements SplashComponent {
  private Provider<SplashBaseView> viewProvider;

  private RxSchedulersProvider rxSchedulersProvider;

  private SharePrefProvider sharePrefProvider;

  private UserApiProvider userApiProvider;

  private LanguageApiProvider languageApiProvider;

  private WelcomeDataRepositoryProvider welcomeDataRepositoryProvider;

  private Provider<SplashBasePresenter> presenterProvider;

  private DaggerSplashComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. create() on the last line receives the field values as they are at that
   * moment, so every provider it is passed must already be assigned above it.
   */
  private void initialize(final Builder builder) {
    this.viewProvider = DoubleCheck.provider(SplashModule_ViewFactory.create(builder.splashModule));
    this.rxSchedulersProvider = new RxSchedulersProvider(builder.appComponent);
    this.sharePrefProvider = new SharePrefProvider(builder.appComponent);
    this.userApiProvider = new UserApiProvider(builder.appComponent);
    this.languageApiProvider = new LanguageApiProvider(builder.appComponent);
    this.welcomeDataRepositoryProvider = new WelcomeDataRepositoryProvider(builder.appComponent);
    this.presenterProvider = DoubleCheck.provider(SplashModule_PresenterFactory.create(builder.splashModule, viewProvider, rxSchedulersProvider, sharePrefProvider, userApiProvider, languageApiProvider, welcomeDataRepositoryProvider));
  }

  @Override
  public void inject(SplashActivity activity) {
    injectSplashActivity(activity);
  }

  private SplashActivity injectSplashActivity(SplashActivity instance) {
    // The presenter is requested before the view. If building it draws on viewProvider, the view
    // created then is the one stored in the splash view field on the next line.
    SplashActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    SplashActivity_MembersInjector.injectSplashView(instance, viewProvider.get());
    return instance;
  }

  public static final class Builder {
    private SplashModule splashModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Throws IllegalStateException naming the first missing dependency, checking the module before
     * the AppComponent. The setters reject null up front, so this catches only a setter that was
     * never called.
     */
    public SplashComponent build() {
      if (splashModule == null) {
        throw new IllegalStateException(SplashModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSplashComponent(this);
    }

    public Builder splashModule(SplashModule splashModule) {
      this.splashModule = Preconditions.checkNotNull(splashModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  private static class RxSchedulersProvider implements Provider<RxSchedulers> {
    private final AppComponent appComponent;

    RxSchedulersProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxSchedulers get() {
      // A null from the AppComponent throws NullPointerException carrying this message, so the
      // presenter never receives a null schedulers object.
      return Preconditions.checkNotNull(appComponent.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SharePrefProvider implements Provider<SharedPrefUtil> {
    private final AppComponent appComponent;

    SharePrefProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SharedPrefUtil get() {
      // Applies the same null guard as the other wrappers, this time to the AppComponent's
      // sharePref() accessor.
      return Preconditions.checkNotNull(appComponent.sharePref(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class UserApiProvider implements Provider<UserApi> {
    private final AppComponent appComponent;

    UserApiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UserApi get() {
      // Like the other wrappers, this keeps only the AppComponent reference and asks it for the
      // user API at call time, so the component holds no UserApi instance of its own.
      return Preconditions.checkNotNull(appComponent.userApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class LanguageApiProvider implements Provider<LanguageApi> {
    private final AppComponent appComponent;

    LanguageApiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LanguageApi get() {
      return Preconditions.checkNotNull(appComponent.languageApi(), "Cannot return null from a non-@Nullable component method");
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
}
