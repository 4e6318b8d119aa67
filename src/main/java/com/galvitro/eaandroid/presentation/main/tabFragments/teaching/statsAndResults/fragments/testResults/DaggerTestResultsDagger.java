/*
 * Connects a TestResultsFragment to its presenter and view, using a TestResultsModule and an
 * AppComponent supplied through the Builder. The view and presenter are built by the module and
 * wrapped in DoubleCheck, so each is created at most once per component instance. RxSchedulers and
 * the offline welcome-data and stats-and-results repositories are pulled from AppComponent by
 * nested adapter providers. inject assigns the cached presenter and view to the fragment, so every
 * fragment injected by one component shares them.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.statsAndResults.fragments.testResults;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.domain.repository.teaching.StatsAndResultsRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerTestResultsDagger implements TestResultsDagger {
  private Provider<TestResultsPresenter> presenterProvider;

  private Provider<TestResultsView> viewProvider;

  private RxSchedulersProvider rxSchedulersProvider;

  private WelcomeDataRepositoryProvider welcomeDataRepositoryProvider;

  private StatsAndResultsRepositoryProvider statsAndResultsRepositoryProvider;

  private DaggerTestResultsDagger(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Has to exist before presenterProvider is built, since the presenter factory stores this
    // reference. Assigning it afterwards would give the factory null. Memoization means the
    // presenter receives the same view later injected into the fragment.
    this.viewProvider = DoubleCheck.provider(TestResultsModule_ViewFactory.create(builder.testResultsModule));

    // The adapters carry no caching; each get() calls AppComponent anew, but in practice they are
    // read once, when the memoized presenter is first created.
    this.rxSchedulersProvider = new RxSchedulersProvider(builder.appComponent);

    this.welcomeDataRepositoryProvider = new WelcomeDataRepositoryProvider(builder.appComponent);

    this.statsAndResultsRepositoryProvider = new StatsAndResultsRepositoryProvider(builder.appComponent);

    this.presenterProvider = DoubleCheck.provider(TestResultsModule_PresenterFactory.create(builder.testResultsModule, viewProvider, rxSchedulersProvider, welcomeDataRepositoryProvider, statsAndResultsRepositoryProvider));
  }

  @Override
  public void inject(TestResultsFragment activity) {
    injectTestResultsFragment(activity);
  }

  private TestResultsFragment injectTestResultsFragment(TestResultsFragment instance) {
    // Resolving the presenter triggers creation of the cached view. The following view lookup
    // therefore reuses that instance rather than calling the module again.
    TestResultsFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    TestResultsFragment_MembersInjector.injectView(instance, viewProvider.get());
    return instance;
  }

  public static final class Builder {
    private TestResultsModule testResultsModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * The module is checked before the AppComponent, so with both missing the
     * IllegalStateException names TestResultsModule.
     */
    public TestResultsDagger build() {
      if (testResultsModule == null) {
        throw new IllegalStateException(TestResultsModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerTestResultsDagger(this);
    }

    public Builder testResultsModule(TestResultsModule testResultsModule) {
      // A null argument fails at once with a NullPointerException instead of surfacing later in
      // build().
      this.testResultsModule = Preconditions.checkNotNull(testResultsModule);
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
      return Preconditions.checkNotNull(
          appComponent.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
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

  private static class StatsAndResultsRepositoryProvider implements Provider<StatsAndResultsRepository> {
    private final AppComponent appComponent;

    StatsAndResultsRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public StatsAndResultsRepository get() {
      return Preconditions.checkNotNull(
          appComponent.statsAndResultsRepository(), 
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
