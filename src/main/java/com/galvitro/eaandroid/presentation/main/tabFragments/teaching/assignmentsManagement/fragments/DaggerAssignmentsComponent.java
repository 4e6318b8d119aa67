/*
 * Wires the assignments screen: a Builder collects an AssignmentsModule and an AppComponent,
 * initialize turns them into providers, and inject fills an AssignmentsFragment's view and
 * presenter. The view and presenter providers are wrapped in DoubleCheck, so each component
 * instance creates them once and hands out the same objects on every later inject. The presenter
 * is built with that same view. The schedulers and three repositories are read from the
 * AppComponent through small nested providers each time they are asked for, and here that happens
 * once, when the presenter is first built.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.assignmentsManagement.fragments;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.teaching.AssignmentRepository;
import com.galvitro.eaandroid.domain.repository.teaching.OrganizationRepository;
import com.galvitro.eaandroid.domain.repository.teaching.TeacherClassesRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAssignmentsComponent implements AssignmentsComponent {
  private Provider<AssignmentsView> viewProvider;

  private RxSchedulersProvider rxSchedulersProvider;

  private TeacherClassRepositoryProvider teacherClassRepositoryProvider;

  private AssignmentRepositoryProvider assignmentRepositoryProvider;

  private OrganizationRepositoryProvider organizationRepositoryProvider;

  private Provider<AssignmentsPresenter> presenterProvider;

  private DaggerAssignmentsComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Memoized first because the presenter factory below captures this field's current value. If
    // the presenter were wired before this line, it would be handed null.
    this.viewProvider =
        DoubleCheck.provider(AssignmentsModule_ViewFactory.create(builder.assignmentsModule));
    // These four wrap AppComponent accessors without caching. They are read only inside presenter
    // creation, which DoubleCheck limits to one run per component.
    this.rxSchedulersProvider = new RxSchedulersProvider(builder.appComponent);
    this.teacherClassRepositoryProvider = new TeacherClassRepositoryProvider(builder.appComponent);
    this.assignmentRepositoryProvider = new AssignmentRepositoryProvider(builder.appComponent);
    this.organizationRepositoryProvider = new OrganizationRepositoryProvider(builder.appComponent);
    this.presenterProvider =
        DoubleCheck.provider(
            AssignmentsModule_PresenterFactory.create(
                builder.assignmentsModule,
                viewProvider,
                rxSchedulersProvider,
                teacherClassRepositoryProvider,
                assignmentRepositoryProvider,
                organizationRepositoryProvider));
  }

  @Override
  public void inject(AssignmentsFragment fragment) {
    injectAssignmentsFragment(fragment);
  }

  /**
   * The view is fetched before the presenter. Both go through memoized providers, so the
   * fragment's view and the view inside its presenter are the same object. Injecting a second
   * fragment reuses that view and presenter instead of making new ones.
   */
  private AssignmentsFragment injectAssignmentsFragment(AssignmentsFragment instance) {
    AssignmentsFragment_MembersInjector.injectView(instance, viewProvider.get());
    AssignmentsFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  /**
   * Turns the AppComponent's rxSchedulers() method into a Provider. A null result raises
   * NullPointerException with the component-method message.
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

  private static class TeacherClassRepositoryProvider
      implements Provider<TeacherClassesRepository> {
    private final AppComponent appComponent;

    TeacherClassRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public TeacherClassesRepository get() {
      return Preconditions.checkNotNull(
          appComponent.teacherClassRepository(),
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

  private static class OrganizationRepositoryProvider implements Provider<OrganizationRepository> {
    private final AppComponent appComponent;

    OrganizationRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public OrganizationRepository get() {
      return Preconditions.checkNotNull(
          appComponent.organizationRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class Builder {
    private AssignmentsModule assignmentsModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both inputs are required. A missing module or AppComponent fails here with an
     * IllegalStateException naming the unset type, instead of failing later inside initialize.
     */
    public AssignmentsComponent build() {
      if (assignmentsModule == null) {
        throw new IllegalStateException(AssignmentsModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAssignmentsComponent(this);
    }

    /**
     * Rejects null at once with NullPointerException. Calling it again replaces the earlier
     * module.
     */
    public Builder assignmentsModule(AssignmentsModule assignmentsModule) {
      this.assignmentsModule = Preconditions.checkNotNull(assignmentsModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
