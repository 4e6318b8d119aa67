/*
 * Assembles the Dagger object graph for the starter labs catalog screen. A builder collects a
 * StarterLabsCatalogModule and an AppComponent. The component then wires the module's factories
 * and seven AppComponent-backed providers into a single presenter provider. Calling inject on a
 * StarterLabsCatalogFragment resolves the presenter and the view and writes them into the
 * fragment. View and presenter are cached once per component instance, while the app-level
 * dependencies are fetched from the AppComponent each time they are requested.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.starterLabsCatalog;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.data.api.LanguageApi;
import com.galvitro.eaandroid.data.api.StudyApi;
import com.galvitro.eaandroid.data.api.UserApi;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.ExerciseInfoRepository;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerStarterLabsCatalogComponent implements StarterLabsCatalogComponent {
  /**
   * Cached through DoubleCheck, so the view handed to the presenter and the view injected into the
   * fragment are the same object for this component.
   */
  private Provider<StarterLabsCatalogView> viewProvider;

  /**
   * These seven providers keep no cache of their own. Each get() asks the AppComponent again, so
   * whether instances are reused depends on what AppComponent returns.
   */
  private RxSchedulersProvider rxSchedulersProvider;

  private RxBusProvider rxBusProvider;

  private UserApiProvider userApiProvider;

  private StudyApiProvider studyApiProvider;

  private LanguageApiProvider languageApiProvider;

  private WelcomeDataRepositoryProvider welcomeDataRepositoryProvider;

  private ExerciseInfoRepositoryProvider exerciseInfoRespositoryProvider;

  /**
   * Cached provider: the first get() builds the presenter, and every later get() on this component
   * returns that same instance.
   */
  private Provider<StarterLabsCatalogPresenter> presenterProvider;

  /**
   * Reachable only through Builder.build, which has already checked that both the module and the
   * AppComponent are set.
   */
  private DaggerStarterLabsCatalogComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // DoubleCheck.provider wraps the factory so that module.view() runs at most once per
    // component, on the first get(), not at this point.
    this.viewProvider =
        DoubleCheck.provider(
            StarterLabsCatalogModule_ViewFactory.create(builder.starterLabsCatalogModule));

    this.rxSchedulersProvider = new RxSchedulersProvider(builder.appComponent);

    this.rxBusProvider = new RxBusProvider(builder.appComponent);

    this.userApiProvider = new UserApiProvider(builder.appComponent);

    this.studyApiProvider = new StudyApiProvider(builder.appComponent);

    this.languageApiProvider = new LanguageApiProvider(builder.appComponent);

    this.welcomeDataRepositoryProvider = new WelcomeDataRepositoryProvider(builder.appComponent);

    this.exerciseInfoRespositoryProvider =
        new ExerciseInfoRepositoryProvider(builder.appComponent);

    // Must come after every provider above is assigned, because create captures the current field
    // values; a provider assigned later would be passed in as null. No presenter is built here,
    // since the factory runs on the first get().
    this.presenterProvider =
        DoubleCheck.provider(
            StarterLabsCatalogModule_PresenterFactory.create(
                builder.starterLabsCatalogModule,
                viewProvider,
                rxSchedulersProvider,
                rxBusProvider,
                userApiProvider,
                studyApiProvider,
                languageApiProvider,
                welcomeDataRepositoryProvider,
                exerciseInfoRespositoryProvider));
  }

  @Override
  public void inject(StarterLabsCatalogFragment activity) {
    // The fragment returned by the helper is not used; injection works only by mutating the passed
    // instance.
    injectStarterLabsCatalogFragment(activity);
  }

  private StarterLabsCatalogFragment injectStarterLabsCatalogFragment(
      StarterLabsCatalogFragment instance) {
    // presenterProvider.get() runs first, and on its first call the presenter factory also
    // resolves viewProvider. The viewProvider.get() below therefore returns the cached view the
    // presenter already holds. For example, two inject calls on one component give both fragments
    // the same presenter and view.
    StarterLabsCatalogFragment_MembersInjector.injectPresenter(
        instance, presenterProvider.get());
    StarterLabsCatalogFragment_MembersInjector.injectView(
        instance, viewProvider.get());
    return instance;
  }

  /**
   * Both inputs are required. Each setter rejects null immediately with a NullPointerException
   * from checkNotNull, and build rejects a missing input with IllegalStateException. Calling a
   * setter twice keeps the last value.
   */
  public static final class Builder {
    private StarterLabsCatalogModule starterLabsCatalogModule;

    private AppComponent appComponent;

    private Builder() {}

    public StarterLabsCatalogComponent build() {
      if (starterLabsCatalogModule == null) {
        throw new IllegalStateException(
            StarterLabsCatalogModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      // Each build makes a new component with its own cached view and presenter. Building twice
      // from one builder shares the module and AppComponent but not those cached instances.
      return new DaggerStarterLabsCatalogComponent(this);
    }

    public Builder starterLabsCatalogModule(StarterLabsCatalogModule starterLabsCatalogModule) {
      this.starterLabsCatalogModule = Preconditions.checkNotNull(starterLabsCatalogModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts one AppComponent accessor to Provider so the presenter factory can resolve it lazily;
   * the providers below follow the same pattern.
   */
  private static class RxSchedulersProvider implements Provider<RxSchedulers> {
    private final AppComponent appComponent;

    RxSchedulersProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxSchedulers get() {
      // If the AppComponent returns null, this throws a NullPointerException with this message
      // when the presenter is first built, not when the component is built.
      return Preconditions.checkNotNull(
          appComponent.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RxBusProvider implements Provider<RxBus> {
    private final AppComponent appComponent;

    RxBusProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxBus get() {
      return Preconditions.checkNotNull(
          appComponent.rxBus(), "Cannot return null from a non-@Nullable component method");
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

  private static class WelcomeDataRepositoryProvider implements Provider<OfflineWelcomeDataRepository> {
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

  private static class ExerciseInfoRepositoryProvider implements Provider<ExerciseInfoRepository> {
    private final AppComponent appComponent;

    ExerciseInfoRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ExerciseInfoRepository get() {
      return Preconditions.checkNotNull(
          appComponent.exerciseInfoRespository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
