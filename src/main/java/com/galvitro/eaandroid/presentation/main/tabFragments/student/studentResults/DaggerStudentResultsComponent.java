/*
 * Builds and holds the object graph for the student results screen. The Builder collects a
 * StudentResultsModule and an AppComponent, initialize wires the view, model and presenter
 * factories into memoizing DoubleCheck providers, and inject writes the presenter, view and model
 * into a StudentResultsActivity. Each component instance creates the view, model and presenter at
 * most once, so the presenter and the activity share the same view and model objects. Schedulers
 * and repositories are pulled from the AppComponent on demand, and a null result is rejected at
 * that moment rather than at build time.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.student.studentResults;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.domain.repository.teaching.ResultsAndActivityRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerStudentResultsComponent implements StudentResultsComponent {
  /**
   * Wrapped in DoubleCheck, so the first get() calls the module and every later call returns that
   * same view; both the presenter factory and the injection step read it.
   */
  private Provider<StudentResultsView> viewProvider;

  private WelcomeDataRepositoryProvider welcomeDataRepositoryProvider;

  private Provider<StudentResultsModel> modelProvider;

  private RxSchedulersProvider rxSchedulersProvider;

  private ResultsAndActivityRepositoryProvider resultsAndActivityRepositoryProvider;

  private Provider<StudentResultsPresenter> presenterProvider;

  private DaggerStudentResultsComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: viewProvider and modelProvider must be assigned before presenterProvider,
   * because the presenter factory captures the provider references as they stand at that point.
   * Moving them later would hand it null, which fails with a NullPointerException on first
   * injection.
   */
  private void initialize(final Builder builder) {
    this.viewProvider =
        DoubleCheck.provider(StudentResultsModule_ViewFactory.create(builder.studentResultsModule));
    this.welcomeDataRepositoryProvider = new WelcomeDataRepositoryProvider(builder.appComponent);
    this.modelProvider =
        DoubleCheck.provider(
            StudentResultsModule_ModelFactory.create(
                builder.studentResultsModule, welcomeDataRepositoryProvider));
    // Not memoized: each get() asks the AppComponent again. Because presenterProvider is memoized,
    // these are only read when the presenter is first built.
    this.rxSchedulersProvider = new RxSchedulersProvider(builder.appComponent);
    this.resultsAndActivityRepositoryProvider =
        new ResultsAndActivityRepositoryProvider(builder.appComponent);
    this.presenterProvider =
        DoubleCheck.provider(
            StudentResultsModule_PresenterFactory.create(
                builder.studentResultsModule,
                viewProvider,
                modelProvider,
                rxSchedulersProvider,
                resultsAndActivityRepositoryProvider));
  }

  @Override
  public void inject(StudentResultsActivity activity) {
    injectStudentResultsActivity(activity);
  }

  /**
   * Fetching the presenter first builds the view and model through their memoized providers, so
   * the two later get() calls return those cached instances rather than new ones.
   */
  private StudentResultsActivity injectStudentResultsActivity(StudentResultsActivity instance) {
    StudentResultsActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    StudentResultsActivity_MembersInjector.injectView(instance, viewProvider.get());
    StudentResultsActivity_MembersInjector.injectModel(instance, modelProvider.get());
    return instance;
  }

  public static final class Builder {
    private StudentResultsModule studentResultsModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both dependencies are required and are checked one at a time, module first. A missing one is
     * reported with an IllegalStateException that names its class.
     */
    public StudentResultsComponent build() {
      if (studentResultsModule == null) {
        throw new IllegalStateException(
            StudentResultsModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerStudentResultsComponent(this);
    }

    /**
     * Null is rejected here with a NullPointerException, so build() only sees a null field when
     * this setter was never called.
     */
    public Builder studentResultsModule(StudentResultsModule studentResultsModule) {
      this.studentResultsModule = Preconditions.checkNotNull(studentResultsModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  private static class WelcomeDataRepositoryProvider
      implements Provider<OfflineWelcomeDataRepository> {
    private final AppComponent appComponent;

    WelcomeDataRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Resolved lazily: a null from the AppComponent surfaces as a NullPointerException during
     * injection, not when the component is built.
     */
    @Override
    public OfflineWelcomeDataRepository get() {
      return Preconditions.checkNotNull(
          appComponent.welcomeDataRepository(),
          "Cannot return null from a non-@Nullable component method");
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

  private static class ResultsAndActivityRepositoryProvider
      implements Provider<ResultsAndActivityRepository> {
    private final AppComponent appComponent;

    ResultsAndActivityRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ResultsAndActivityRepository get() {
      return Preconditions.checkNotNull(
          appComponent.resultsAndActivityRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
