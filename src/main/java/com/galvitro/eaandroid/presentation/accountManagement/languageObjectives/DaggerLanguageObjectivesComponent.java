/*
 * Wires the dependencies of the language-objectives screen. The Builder collects a
 * LanguageObjectivesModule and an AppComponent, the constructor turns them into providers, and
 * inject fills the presenter and view fields of a LanguageObjectivesFragment. The view and
 * presenter providers are wrapped in DoubleCheck, so each value is created once per component
 * instance and then reused. The four app-level providers instead call the AppComponent on every
 * get. The presenter factory is handed the same cached view provider, so the fragment's view field
 * and the view given to the presenter are one object.
 */
package com.galvitro.eaandroid.presentation.accountManagement.languageObjectives;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.data.api.LanguageApi;
import com.galvitro.eaandroid.data.api.UserApi;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerLanguageObjectivesComponent implements LanguageObjectivesComponent {
  private Provider<LanguageObjectivesView> viewProvider;

  private RxSchedulersProvider rxSchedulersProvider;

  private UserApiProvider userApiProvider;

  private LanguageApiProvider languageApiProvider;

  private WelcomeDataRepositoryProvider welcomeDataRepositoryProvider;

  private Provider<LanguageObjectivesPresenter> presenterProvider;

  private DaggerLanguageObjectivesComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // DoubleCheck keeps the first result of module.view() for the life of this component. A second
    // inject call on the same component gets that same view back instead of asking the module
    // again.
    this.viewProvider =
        DoubleCheck.provider(
            LanguageObjectivesModule_ViewFactory.create(builder.languageObjectivesModule));
    // These wrappers hold only the AppComponent reference. Nothing is fetched from it until the
    // presenter is first built.
    this.rxSchedulersProvider = new RxSchedulersProvider(builder.appComponent);
    this.userApiProvider = new UserApiProvider(builder.appComponent);
    this.languageApiProvider = new LanguageApiProvider(builder.appComponent);
    this.welcomeDataRepositoryProvider = new WelcomeDataRepositoryProvider(builder.appComponent);
    // The factory receives the cached viewProvider rather than a fresh view factory, so the
    // presenter and the fragment share one view. It is also wrapped in DoubleCheck, so all five
    // dependencies are resolved only on the first get.
    this.presenterProvider =
        DoubleCheck.provider(
            LanguageObjectivesModule_PresenterFactory.create(
                builder.languageObjectivesModule,
                viewProvider,
                rxSchedulersProvider,
                userApiProvider,
                languageApiProvider,
                welcomeDataRepositoryProvider));
  }

  @Override
  public void inject(LanguageObjectivesFragment activity) {
    injectLanguageObjectivesFragment(activity);
  }

  /**
   * The presenter is set before the view. On the first call, presenterProvider.get() itself calls
   * viewProvider.get(), so the view is created while the presenter is built, and the later view
   * lookup returns that cached instance.
   */
  private LanguageObjectivesFragment injectLanguageObjectivesFragment(
      LanguageObjectivesFragment instance) {
    LanguageObjectivesFragment_MembersInjector.injectPresenter(
        instance, presenterProvider.get());
    LanguageObjectivesFragment_MembersInjector.injectView(
        instance, viewProvider.get());
    return instance;
  }

  /**
   * Holds the two inputs until build. Each setter rejects null at once through checkNotNull, so a
   * null argument fails with NullPointerException at the setter rather than at build.
   */
  public static final class Builder {
    private LanguageObjectivesModule languageObjectivesModule;

    private AppComponent appComponent;

    private Builder() {}

    public LanguageObjectivesComponent build() {
      // Both inputs are required. The module is checked before the AppComponent, so if both are
      // missing the IllegalStateException names only the module.
      if (languageObjectivesModule == null) {
        throw new IllegalStateException(
            LanguageObjectivesModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLanguageObjectivesComponent(this);
    }

    public Builder languageObjectivesModule(LanguageObjectivesModule languageObjectivesModule) {
      this.languageObjectivesModule = Preconditions.checkNotNull(languageObjectivesModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Each of the four nested providers forwards to one AppComponent accessor on every get, with no
   * caching. A null result becomes a NullPointerException carrying the message shown.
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

  private static class LanguageApiProvider implements Provider<LanguageApi> {
    private final AppComponent appComponent;

    LanguageApiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LanguageApi get() {
      return Preconditions.checkNotNull(
          appComponent.languageApi(), "Cannot return null from a non-@Nullable component method");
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
