/*
 * Wires the registration screen's objects. A Builder collects a RegisterModule and an
 * AppComponent, the component builds its providers once, and inject() hands a RegisterActivity its
 * presenter and view. The view and presenter come from the module through factories wrapped in
 * DoubleCheck, so each is created at most once per component and then reused. The six app-level
 * dependencies are read from the AppComponent on every request. The presenter provider is built on
 * top of the view provider, so the presenter and the activity get the same RegisterView instance.
 */
package com.galvitro.eaandroid.presentation.auth.register;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.data.api.LanguageApi;
import com.galvitro.eaandroid.data.api.StudyApi;
import com.galvitro.eaandroid.data.api.UserApi;
import com.galvitro.eaandroid.data.prefs.SharedPrefUtil;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerRegisterComponent implements RegisterComponent {
  private Provider<RegisterView> viewProvider;

  private RxSchedulersProvider rxSchedulersProvider;

  private SharedPrefProvider sharePrefProvider;

  private WelcomeDataRepositoryProvider welcomeDataRepositoryProvider;

  private UserApiProvider userApiProvider;

  private StudyApiProvider studyApiProvider;

  private LanguageApiProvider languageApiProvider;

  private Provider<RegisterPresenter> presenterProvider;

  private DaggerRegisterComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * viewProvider must be assigned before presenterProvider, because the presenter factory captures
   * the field's current value; if the order were swapped, the factory would hold null and fail on
   * its first get().
   */
  private void initialize(final Builder builder) {
    // DoubleCheck caches the first result, so module.view() runs at most once for this component,
    // however many times inject() is called.
    this.viewProvider = DoubleCheck.provider(RegisterModule_ViewFactory.create(builder.registerModule));
    // These adapters do no caching, so each get() asks the AppComponent again. Any reuse of these
    // objects depends on the AppComponent, not on this component.
    this.rxSchedulersProvider = new RxSchedulersProvider(builder.appComponent);
    this.sharePrefProvider = new SharedPrefProvider(builder.appComponent);
    this.welcomeDataRepositoryProvider = new WelcomeDataRepositoryProvider(builder.appComponent);
    this.userApiProvider = new UserApiProvider(builder.appComponent);
    this.studyApiProvider = new StudyApiProvider(builder.appComponent);
    this.languageApiProvider = new LanguageApiProvider(builder.appComponent);
    this.presenterProvider = DoubleCheck.provider(RegisterModule_PresenterFactory.create(builder.registerModule, viewProvider, rxSchedulersProvider, sharePrefProvider, welcomeDataRepositoryProvider, userApiProvider, studyApiProvider, languageApiProvider));
  }

  @Override
  public void inject(RegisterActivity activity) {
    injectRegisterActivity(activity);
  }

  /**
   * The presenter is fetched first, and that also creates the cached view through the shared
   * provider. The later viewProvider.get() therefore returns that same view. The returned instance
   * is not used by inject().
   */
  private RegisterActivity injectRegisterActivity(RegisterActivity instance) {
    RegisterActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    RegisterActivity_MembersInjector.injectView(instance, viewProvider.get());
    return instance;
  }

  public static final class Builder {
    private RegisterModule registerModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Both inputs are checked, registerModule first. If neither was set, the IllegalStateException
     * names only RegisterModule's canonical name.
     */
    public RegisterComponent build() {
      if (registerModule == null) {
        throw new IllegalStateException(RegisterModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerRegisterComponent(this);
    }

    /**
     * A null argument is rejected here with a NullPointerException, so the checks in build() only
     * catch a setter that was never called. Calling a setter twice keeps the last value.
     */
    public Builder registerModule(RegisterModule registerModule) {
      this.registerModule = Preconditions.checkNotNull(registerModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * The same adapter pattern is repeated for all six AppComponent dependencies. A null from the
   * AppComponent raises a NullPointerException when get() is called, not when the component is
   * built.
   */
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

  private static class SharedPrefProvider implements Provider<SharedPrefUtil> {
    private final AppComponent appComponent;

    SharedPrefProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SharedPrefUtil get() {
      return Preconditions.checkNotNull(appComponent.sharePref(), "Cannot return null from a non-@Nullable component method");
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

  private static class UserApiProvider implements Provider<UserApi> {
    private final AppComponent appComponent;

    UserApiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UserApi get() {
      return Preconditions.checkNotNull(appComponent.userApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class StudyApiProvider implements Provider<StudyApi> {
    private final AppComponent appComponent;

    StudyApiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public StudyApi get() {
      return Preconditions.checkNotNull(appComponent.studyApi(), "Cannot return null from a non-@Nullable component method");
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
}
