/*
 * Builds the object graph for the student panel screen and injects a fragment with its view and
 * presenter. A Builder collects a StudentPanelModule and an AppComponent. initialize then wires
 * providers once, and inject hands each fragment the view and presenter. Both come from module
 * factories wrapped in DoubleCheck, so each component instance creates them at most once and
 * reuses them. The schedulers and the three repositories are fetched from the AppComponent on
 * every request, and a null result is rejected. The module's view is also fed into the presenter
 * factory, so the fragment and its presenter hold the same view object.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.student;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.domain.repository.teaching.MissionRepository;
import com.galvitro.eaandroid.domain.repository.teaching.StudentMissionRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerStudentPanelComponent implements StudentPanelComponent {
  /**
   * Cached per component, and the same provider object is passed into the presenter factory.
   */
  private Provider<StudentPanelView> viewProvider;

  private RxSchedulersProvider rxSchedulersProvider;

  private StudentMissionRepositoryProvider studentMissionRepositoryProvider;

  private MissionRepositoryProvider missionRepositoryProvider;

  private WelcomeDataRepositoryProvider welcomeDataRepositoryProvider;

  private Provider<StudentPanelPresenter> presenterProvider;

  private DaggerStudentPanelComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: presenterProvider is built from the values the other provider fields hold
   * at that moment, so they must be assigned first. A field still null at that point would be
   * stored in the factory and fail with NullPointerException only when the presenter is first
   * requested.
   */
  private void initialize(final Builder builder) {

    this.viewProvider =
        DoubleCheck.provider(StudentPanelModule_ViewFactory.create(builder.studentPanelModule));

    this.rxSchedulersProvider = new RxSchedulersProvider(builder.appComponent);

    this.studentMissionRepositoryProvider =
        new StudentMissionRepositoryProvider(builder.appComponent);

    this.missionRepositoryProvider = new MissionRepositoryProvider(builder.appComponent);

    this.welcomeDataRepositoryProvider = new WelcomeDataRepositoryProvider(builder.appComponent);

    // DoubleCheck means module.presenter runs on the first get() only. Later calls, including
    // repeated inject calls on new fragments, return the same presenter.
    this.presenterProvider =
        DoubleCheck.provider(
            StudentPanelModule_PresenterFactory.create(
                builder.studentPanelModule,
                viewProvider,
                rxSchedulersProvider,
                studentMissionRepositoryProvider,
                missionRepositoryProvider,
                welcomeDataRepositoryProvider));
  }

  @Override
  public void inject(StudentPanelFragment fragment) {
    injectStudentPanelFragment(fragment);
  }

  /**
   * The view is taken before the presenter. Both providers cache, so this order does not change
   * which instances are handed out. On first use, presenterProvider.get() pulls the same cached
   * view. Returns the fragment it was given.
   */
  private StudentPanelFragment injectStudentPanelFragment(StudentPanelFragment instance) {
    StudentPanelFragment_MembersInjector.injectView(instance, viewProvider.get());
    StudentPanelFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  /**
   * Not cached: every get() asks appComponent again, so any reuse depends on what AppComponent
   * returns. A null result throws NullPointerException with the message below.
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
   * Same forwarding pattern as RxSchedulersProvider, for missionRepository().
   */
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
   * Same forwarding pattern, for studentMissionRepository().
   */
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

  /**
   * Same forwarding pattern, for welcomeDataRepository().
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
    private StudentPanelModule studentPanelModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both parts are required, and a missing one throws IllegalStateException naming its class.
     * Each call returns a new component with its own cached view and presenter, not shared with
     * earlier builds.
     */
    public StudentPanelComponent build() {
      if (studentPanelModule == null) {
        throw new IllegalStateException(
            StudentPanelModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerStudentPanelComponent(this);
    }

    /**
     * Null is rejected at once with NullPointerException. Calling this again replaces the earlier
     * module.
     */
    public Builder studentPanelModule(StudentPanelModule studentPanelModule) {
      this.studentPanelModule = Preconditions.checkNotNull(studentPanelModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
