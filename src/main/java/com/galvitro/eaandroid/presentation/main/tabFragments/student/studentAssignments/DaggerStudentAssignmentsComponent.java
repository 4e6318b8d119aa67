/*
 * Builds the object graph for the student assignments screen and injects a fragment with its view,
 * its presenter and a StudentExerciseDataManager. A Builder requires a StudentAssignmentsModule
 * and an AppComponent. initialize creates providers that forward to the AppComponent for the bus,
 * schedulers, APIs and repositories. It then wraps the module's view, presenter and data-manager
 * factories in DoubleCheck, so each is built once per component. The presenter and data manager
 * share the bus, scheduler, exercise-info and welcome-data providers. Only the presenter receives
 * the view, assignment API and assignment repository, and only the data manager receives the study
 * API.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.student.studentAssignments;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.data.api.AssignmentApi;
import com.galvitro.eaandroid.data.api.StudyApi;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.ExerciseInfoRepository;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.domain.repository.teaching.AssignmentRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerStudentAssignmentsComponent implements StudentAssignmentsComponent {
  /**
   * Cached per component and passed to the presenter factory, so the fragment's view and the
   * presenter's view are the same object.
   */
  private Provider<StudentAssignmentsView> viewProvider;

  private RxBusProvider rxBusProvider;

  private RxSchedulersProvider rxSchedulersProvider;

  private AssignmentApiProvider assignmentApiProvider;

  private AssignmentRepositoryProvider assignmentRepositoryProvider;

  private ExerciseInfoRespositoryProvider exerciseInfoRespositoryProvider;

  private WelcomeDataRepositoryProvider welcomeDataRepositoryProvider;

  private Provider<StudentAssignmentsPresenter> presenterProvider;

  private StudyApiProvider studyApiProvider;

  private Provider<StudentExerciseDataManager> exercisesDataManagerProvider;

  private DaggerStudentAssignmentsComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider field must be set before the factory that reads it. presenterProvider captures
   * seven provider values and exercisesDataManagerProvider five, taken as they are at that moment.
   * studyApiProvider can come after the presenter only because the presenter does not use it.
   * Moving any assignment below its user would leave null in that factory and fail on the first
   * get().
   */
  private void initialize(final Builder builder) {

    this.viewProvider =
        DoubleCheck.provider(
            StudentAssignmentsModule_ViewFactory.create(builder.studentAssignmentsModule));

    this.rxBusProvider = new RxBusProvider(builder.appComponent);

    this.rxSchedulersProvider = new RxSchedulersProvider(builder.appComponent);

    this.assignmentApiProvider = new AssignmentApiProvider(builder.appComponent);

    this.assignmentRepositoryProvider = new AssignmentRepositoryProvider(builder.appComponent);

    this.exerciseInfoRespositoryProvider =
        new ExerciseInfoRespositoryProvider(builder.appComponent);

    this.welcomeDataRepositoryProvider =
            new WelcomeDataRepositoryProvider(builder.appComponent);

    // The presenter is built on the first get() only. Later injections into any fragment from this
    // component receive the same presenter.
    this.presenterProvider =
        DoubleCheck.provider(
            StudentAssignmentsModule_PresenterFactory.create(
                builder.studentAssignmentsModule,
                viewProvider,
                rxBusProvider,
                rxSchedulersProvider,
                assignmentApiProvider,
                assignmentRepositoryProvider,
                exerciseInfoRespositoryProvider,welcomeDataRepositoryProvider));

    this.studyApiProvider = new StudyApiProvider(builder.appComponent);

    // Also cached once per component. It shares the bus and scheduler providers with the
    // presenter, but those providers do not cache. Whether both end up with the same bus therefore
    // depends on AppComponent.
    this.exercisesDataManagerProvider =
        DoubleCheck.provider(
            StudentAssignmentsModule_ExercisesDataManagerFactory.create(
                builder.studentAssignmentsModule,
                rxBusProvider,
                rxSchedulersProvider,
                studyApiProvider,
                exerciseInfoRespositoryProvider,
                    welcomeDataRepositoryProvider));
  }

  @Override
  public void inject(StudentAssignmentsFragment fragment) {
    injectStudentAssignmentsFragment(fragment);
  }

  /**
   * Fields are set in the order view, presenter, data manager. First-time creation of the
   * presenter resolves the cached view, and the data manager is created without either of them.
   */
  private StudentAssignmentsFragment injectStudentAssignmentsFragment(
      StudentAssignmentsFragment instance) {
    StudentAssignmentsFragment_MembersInjector.injectView(instance, viewProvider.get());
    StudentAssignmentsFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    StudentAssignmentsFragment_MembersInjector.injectExercisesDataManager(
        instance, exercisesDataManagerProvider.get());
    return instance;
  }

  /**
   * Each AppComponent adapter below calls its component method on every get() and throws
   * NullPointerException if that returns null; none of them caches.
   */
  private static class AssignmentApiProvider implements Provider<AssignmentApi> {
    private final AppComponent appComponent;

    AssignmentApiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AssignmentApi get() {
      return Preconditions.checkNotNull(
          appComponent.assignmentApi(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AssignmentRepositoryProvider implements Provider<AssignmentRepository> {
    private final AppComponent appComponent;

    AssignmentRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AssignmentRepository get() {
      return Preconditions.checkNotNull(
          appComponent.assignmentRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Forwards to AppComponent.exerciseInfoRespository(); both the presenter factory and the
   * data-manager factory use it.
   */
  private static class ExerciseInfoRespositoryProvider implements Provider<ExerciseInfoRepository> {
    private final AppComponent appComponent;

    ExerciseInfoRespositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ExerciseInfoRepository get() {
      return Preconditions.checkNotNull(
          appComponent.exerciseInfoRespository(),
          "Cannot return null from a non-@Nullable component method");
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
   * Forwards to welcomeDataRepository(); it is also shared by both factories.
   */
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

  public static final class Builder {
    private StudentAssignmentsModule studentAssignmentsModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both parts are required, and a missing one throws IllegalStateException naming its class.
     * Each build returns a separate component whose cached view, presenter and data manager are
     * not shared with other components.
     */
    public StudentAssignmentsComponent build() {
      if (studentAssignmentsModule == null) {
        throw new IllegalStateException(
            StudentAssignmentsModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerStudentAssignmentsComponent(this);
    }

    /**
     * Rejects null at once with NullPointerException; a second call overwrites the first.
     */
    public Builder studentAssignmentsModule(StudentAssignmentsModule studentAssignmentsModule) {
      this.studentAssignmentsModule = Preconditions.checkNotNull(studentAssignmentsModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
