/*
 * Wires an AssignmentStatsFragment to its presenter and view for one component instance. The
 * Builder collects an AssignmentStatsModule and an AppComponent. Construction then builds a
 * provider graph: the view and presenter come from the module and are memoized with DoubleCheck,
 * while RxSchedulers and the two repositories are fetched from AppComponent through small adapter
 * classes. inject writes the memoized presenter and view into the fragment's fields. Because both
 * are memoized per component, reusing one component for several fragments gives them all the same
 * presenter and view.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.statsAndResults.fragments.assignmentStats;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.domain.repository.teaching.StatsAndResultsRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAssignmentStatsDagger implements AssignmentStatsDagger {
  private Provider<AssignmentStatsPresenter> presenterProvider;

  private Provider<AssignmentStatsView> viewProvider;

  private RxSchedulersProvider rxSchedulersProvider;

  private WelcomeDataRepositoryProvider welcomeDataRepositoryProvider;

  private StatsAndResultsRepositoryProvider statsAndResultsRepositoryProvider;

  private DaggerAssignmentStatsDagger(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Must be assigned before presenterProvider, because the presenter factory captures this
    // field's current value and reordering would hand it null. DoubleCheck runs the module's
    // view() at most once, so the presenter and the fragment hold the same view object.
    this.viewProvider =
        DoubleCheck.provider(AssignmentStatsModule_ViewFactory.create(builder.assignmentStatsModule));

    // These three adapters are not memoized, so each get() goes back to AppComponent. They are
    // read only when the memoized presenter is first built.
    this.rxSchedulersProvider = new RxSchedulersProvider(builder.appComponent);

    this.welcomeDataRepositoryProvider = new WelcomeDataRepositoryProvider(builder.appComponent);

    this.statsAndResultsRepositoryProvider = new StatsAndResultsRepositoryProvider(builder.appComponent);

    this.presenterProvider = DoubleCheck.provider(AssignmentStatsModule_PresenterFactory.create(builder.assignmentStatsModule, viewProvider, rxSchedulersProvider, welcomeDataRepositoryProvider, statsAndResultsRepositoryProvider));
  }

  @Override
  public void inject(AssignmentStatsFragment activity) {
    injectAssignmentStatsFragment(activity);
  }

  private AssignmentStatsFragment injectAssignmentStatsFragment(AssignmentStatsFragment instance) {
    // The presenter is resolved first, which resolves and caches the view along the way. The later
    // viewProvider.get() returns that cached instance.
    AssignmentStatsFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    AssignmentStatsFragment_MembersInjector.injectView(instance, viewProvider.get());
    return instance;
  }

  public static final class Builder {
    private AssignmentStatsModule assignmentStatsModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both dependencies are required. The module is checked first, so when neither is set the
     * exception names AssignmentStatsModule.
     */
    public AssignmentStatsDagger build() {
      if (assignmentStatsModule == null) {
        throw new IllegalStateException(
            AssignmentStatsModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAssignmentStatsDagger(this);
    }

    public Builder assignmentStatsModule(AssignmentStatsModule assignmentStatsModule) {
      // Null is rejected here with a NullPointerException, so build() throws IllegalStateException
      // only for a setter that was never called.
      this.assignmentStatsModule = Preconditions.checkNotNull(assignmentStatsModule);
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
