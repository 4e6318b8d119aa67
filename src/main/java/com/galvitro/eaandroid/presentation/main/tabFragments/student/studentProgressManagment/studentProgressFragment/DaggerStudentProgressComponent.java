/*
 * Builds the object graph for the student progress screen and injects the fragment from it. The
 * Builder collects a StudentProgressModule and an AppComponent, initialize links them into
 * providers, and inject hands the fragment its presenter and view. Values from the app component
 * are fetched through small adapter providers that call back into it on every get and reject null.
 * The view, the exercise data manager and the presenter are wrapped in DoubleCheck, so each is
 * created at most once per component and then reused. The presenter is built from the same view
 * and data manager providers, so the fragment and its presenter share one view instance.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.student.studentProgressManagment.studentProgressFragment;

import android.content.Context;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.data.api.LanguageApi;
import com.galvitro.eaandroid.data.api.StudyApi;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.ExerciseInfoRepository;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.domain.repository.teaching.MissionRepository;
import com.galvitro.eaandroid.domain.repository.teaching.StudentMissionRepository;
import com.galvitro.eaandroid.presentation.main.tabFragments.student.studentAssignments.StudentExerciseDataManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Holds one provider per dependency; every field is assigned only in initialize, so the scoped
 * objects live as long as this component object.
 */
public final class DaggerStudentProgressComponent implements StudentProgressComponent {
  /**
   * Memoized: the same view goes both into the fragment and into the presenter's constructor call.
   */
  private Provider<StudentProgressView> viewProvider;

  /**
   * Memoized manager built from the event bus, schedulers, study API and both exercise
   * repositories; the presenter receives this one instance.
   */
  private Provider<StudentExerciseDataManager> exercisesDataManagerProvider;

  /**
   * This and the other app component adapters below do not cache; each get calls the AppComponent
   * again, so any reuse depends on what it returns.
   */
  private LanguageApiProvider languageApiProvider;

  private WelcomeDataRepositoryProvider welcomeDataRepositoryProvider;

  private ExerciseInfoRepositoryProvider exerciseInfoRespositoryProvider;

  private StudentMissionRepositoryProvider studentMissionRepositoryProvider;

  private MissionRepositoryProvider missionRepositoryProvider;

  /**
   * Memoized, so repeated inject calls on this component give every fragment the same presenter
   * object.
   */
  private Provider<StudentProgressPresenter> presenterProvider;

  private RxBusProvider rxBusProvider;

  private StudyApiProvider studyApiProvider;

  private ContextProvider contextProvider;

  private RxSchedulersProvider rxSchedulersProvider;

  /**
   * Private: instances come only from Builder.build, which has already checked that both inputs
   * are set.
   */
  private DaggerStudentProgressComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The module's view method runs at most once for this component, on the first get.
    this.viewProvider =
        DoubleCheck.provider(
            StudentProgressModule_ViewFactory.create(builder.studentProgressModule));
    // The adapters only keep the app component reference; nothing is fetched until a get.
    this.rxSchedulersProvider = new RxSchedulersProvider(builder.appComponent);
    this.languageApiProvider = new LanguageApiProvider(builder.appComponent);
    this.welcomeDataRepositoryProvider = new WelcomeDataRepositoryProvider(builder.appComponent);
    this.exerciseInfoRespositoryProvider =
        new ExerciseInfoRepositoryProvider(builder.appComponent);
    this.studentMissionRepositoryProvider =
        new StudentMissionRepositoryProvider(builder.appComponent);
    this.missionRepositoryProvider = new MissionRepositoryProvider(builder.appComponent);
    this.rxBusProvider = new RxBusProvider(builder.appComponent);
    this.studyApiProvider = new StudyApiProvider(builder.appComponent);
    this.exercisesDataManagerProvider =
        DoubleCheck.provider(
            StudentProgressModule_ExercisesDataManagerFactory.create(
                builder.studentProgressModule,
                rxBusProvider,
                rxSchedulersProvider,
                studyApiProvider,
                exerciseInfoRespositoryProvider,
                welcomeDataRepositoryProvider));
    this.contextProvider = new ContextProvider(builder.appComponent);
    // Assigned last because it takes the view and data manager providers; its first get also
    // triggers the creation of those two if they don't exist yet.
    this.presenterProvider =
        DoubleCheck.provider(
            StudentProgressModule_PresenterFactory.create(
                builder.studentProgressModule,
                viewProvider,
                rxSchedulersProvider,
                languageApiProvider,
                welcomeDataRepositoryProvider,
                exerciseInfoRespositoryProvider,
                studentMissionRepositoryProvider,
                missionRepositoryProvider,
                exercisesDataManagerProvider,
                contextProvider));
  }
  
  /**
   * Can be called for several fragments; all of them receive the same presenter and view from this
   * component.
   */
  @Override
  public void inject(StudentProgressFragment activity) {
    injectStudentProgressFragment(activity);
  }

  /**
   * The presenter is resolved first, which builds the view through the presenter factory, so the
   * following viewProvider.get returns that same cached view.
   */
  private StudentProgressFragment injectStudentProgressFragment(
      StudentProgressFragment instance) {
    StudentProgressFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    StudentProgressFragment_MembersInjector.injectView(instance, viewProvider.get());
    return instance;
  }

  /**
   * Setters reject null at once and build rejects any input never set, so a component can't be
   * built with missing parts.
   */
  public static final class Builder {
    private StudentProgressModule studentProgressModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException naming the missing type; for example, calling build after only
     * appComponent(...) fails on the module check.
     */
    public StudentProgressComponent build() {
      if (studentProgressModule == null) {
        throw new IllegalStateException(StudentProgressModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerStudentProgressComponent(this);
    }

    public Builder studentProgressModule(StudentProgressModule studentProgressModule) {
      // Preconditions.checkNotNull throws NullPointerException right here for a null argument,
      // instead of leaving the failure to build.
      this.studentProgressModule = Preconditions.checkNotNull(studentProgressModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Exposes the app component's study API as a Provider; a null from the accessor becomes a
   * NullPointerException with the message below instead of flowing on.
   */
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

  /**
   * Same adapter shape, for the event bus used by the data manager.
   */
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

  /**
   * Schedulers feed both the data manager and the presenter through this one adapter.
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

  /**
   * The accessor it calls is exerciseInfoRespository, spelled as the AppComponent declares it.
   */
  private static class ExerciseInfoRepositoryProvider
      implements Provider<ExerciseInfoRepository> {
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

  private static class StudentMissionRepositoryProvider
      implements Provider<StudentMissionRepository> {
    private final AppComponent appComponent;

    StudentMissionRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public StudentMissionRepository get() {
      return Preconditions.checkNotNull(
          appComponent.studentMissionRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class MissionRepositoryProvider implements Provider<MissionRepository> {
    private final AppComponent appComponent;

    MissionRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public MissionRepository get() {
      return Preconditions.checkNotNull(
          appComponent.missionRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the Context, which only the presenter factory takes.
   */
  private static class ContextProvider implements Provider<Context> {
    private final AppComponent appComponent;

    ContextProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(
          appComponent.context(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
