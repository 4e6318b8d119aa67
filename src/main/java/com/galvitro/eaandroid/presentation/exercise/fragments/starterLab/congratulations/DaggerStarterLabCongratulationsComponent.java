/*
 * Builds the congratulations activity's object graph from a StarterLabCongratulationsModule and an
 * AppComponent, both of which the Builder requires. initialize turns them into providers: the view
 * and the presenter are each wrapped in DoubleCheck, so each is created at most once per
 * component, while four small adapters fetch schedulers and repositories from AppComponent on
 * every call. inject then hands the cached presenter and view to the activity through the members
 * injector's static setters.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.starterLab.congratulations;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.ExerciseInfoRepository;
import com.galvitro.eaandroid.domain.repository.exercise.LocalStarterLabRepository;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerStarterLabCongratulationsComponent implements StarterLabCongratulationsComponent {
  private ExerciseInfoRepositoryProvider exerciseInfoRespositoryProvider;

  private Provider<StarterLabCongratulationsPresenter> presenterProvider;

  private RxSchedulersProvider rxSchedulersProvider;

  private LocalStarterLabRepositoryProvider localStarterLabRepositoryProvider;

  private WelcomeDataRepositoryProvider welcomeDataRepositoryProvider;

  private Provider<StarterLabCongratulationsView> viewProvider;

  /**
   * Only Builder.build reaches this, and only after both required parts have been checked for
   * null.
   */
  private DaggerStarterLabCongratulationsComponent(Builder builder) {
    this.initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // DoubleCheck remembers the first value from module.view(), so every later viewProvider.get()
    // on this component returns that same view object.
    this.viewProvider =
        DoubleCheck.provider(
            StarterLabCongratulationsModule_ViewFactory.create(
                builder.starterLabCongratulationsModule));
    // These adapters do no caching; each get goes back to AppComponent.
    this.rxSchedulersProvider = new RxSchedulersProvider(builder.appComponent);
    this.localStarterLabRepositoryProvider =
        new LocalStarterLabRepositoryProvider(builder.appComponent);
    this.welcomeDataRepositoryProvider = new WelcomeDataRepositoryProvider(builder.appComponent);
    this.exerciseInfoRespositoryProvider = new ExerciseInfoRepositoryProvider(builder.appComponent);
    // viewProvider must already be assigned here, because its current field value is captured when
    // the factory is created; if it were assigned afterwards, the factory would hold null and fail
    // on its first get.
    this.presenterProvider =
        DoubleCheck.provider(
            StarterLabCongratulationsModule_PresenterFactory.create(
                builder.starterLabCongratulationsModule,
                viewProvider,
                rxSchedulersProvider,
                localStarterLabRepositoryProvider,
                welcomeDataRepositoryProvider,
                exerciseInfoRespositoryProvider));
  }

  @Override
  public void inject(StarterLabCongratulationsActivity activityStarterLab) {
    // The instance returned by the helper is not needed here and is discarded.
    injectStarterLabCongratulationsActivity(activityStarterLab);
  }

  private StarterLabCongratulationsActivity injectStarterLabCongratulationsActivity(
      StarterLabCongratulationsActivity instance) {
    // The presenter is fetched first; building it calls viewProvider.get(), which creates and
    // caches the view, so the view injected on the next line is the same object the presenter
    // holds.
    StarterLabCongratulationsActivity_MembersInjector.injectPresenterStarterLab(
        instance, presenterProvider.get());
    StarterLabCongratulationsActivity_MembersInjector.injectViewStarterLab(
        instance, viewProvider.get());
    return instance;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private StarterLabCongratulationsModule starterLabCongratulationsModule;

    private Builder() {}

    /**
     * The module is checked before the AppComponent; a missing one throws IllegalStateException
     * naming its class, so a half-wired component is never built.
     */
    public StarterLabCongratulationsComponent build() {
      if (starterLabCongratulationsModule == null) {
        throw new IllegalStateException(
            StarterLabCongratulationsModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerStarterLabCongratulationsComponent(this);
    }

    public Builder starterLabCongratulationsModule(
        StarterLabCongratulationsModule starterLabCongratulationsModule) {
      // A null argument is rejected at once with NullPointerException; calling the setter again
      // replaces the earlier module.
      this.starterLabCongratulationsModule =
          Preconditions.checkNotNull(starterLabCongratulationsModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts AppComponent's accessor to Provider so the presenter factory can take it as a
   * dependency.
   */
  private static class ExerciseInfoRepositoryProvider implements Provider<ExerciseInfoRepository> {
    private final AppComponent appComponent;

    ExerciseInfoRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ExerciseInfoRepository get() {
      // A null from AppComponent becomes a NullPointerException carrying this message rather than
      // a null passed on to the presenter.
      return Preconditions.checkNotNull(
          appComponent.exerciseInfoRespository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same adapter shape as above, here for the local starter-lab repository.
   */
  private static class LocalStarterLabRepositoryProvider
      implements Provider<LocalStarterLabRepository> {
    private final AppComponent appComponent;

    LocalStarterLabRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LocalStarterLabRepository get() {
      return Preconditions.checkNotNull(
          appComponent.localStarterLabRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same adapter shape, here for RxSchedulers.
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

  /**
   * Bridges AppComponent.welcomeDataRepository(), whose result is typed
   * OfflineWelcomeDataRepository, to the presenter's offline welcome-data dependency.
   */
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
