/*
 * Wires the assignment selection dialog. A Builder takes an AssignmentSelectionModule and an
 * AppComponent, initialize turns them into providers, and inject fills the dialog's view and
 * presenter fields. The view, selected-exercise and presenter providers are wrapped in
 * DoubleCheck, so each is created at most once per component instance, while the five
 * AppComponent-backed providers forward every get to the AppComponent. The presenter factory reads
 * the cached view provider, so the dialog and its presenter share one view.
 */
package com.galvitro.eaandroid.presentation._common.dialogs.assignments.assignmentSelectionDialog;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.data.api.AssignmentApi;
import com.galvitro.eaandroid.data.database.entities.teaching.Exercise;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.domain.repository.teaching.AssignmentRepository;
import com.galvitro.eaandroid.domain.repository.teaching.OrganizationRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAssignmentSelectionComponent implements AssignmentSelectionComponent {
  private Provider<AssignmentSelectionView> viewProvider;

  private AssignmentRepositoryProvider assignmentRepositoryProvider;

  private OrganizationRepositoryProvider organizationRepositoryProvider;

  private WelcomeDataRepositoryProvider welcomeDataRepositoryProvider;

  private AssignmentApiProvider assignmentApiProvider;

  private RxSchedulersProvider rxSchedulersProvider;

  private Provider<Exercise> getSelectedExerciseProvider;

  private Provider<AssignmentSelectionPresenter> presenterProvider;

  private DaggerAssignmentSelectionComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: viewProvider and getSelectedExerciseProvider must be assigned before the
   * presenter factory is created, because create captures the field values at that moment. Moving
   * the presenter step first would hand it null providers, and the first presenter get would then
   * throw a NullPointerException.
   */
  private void initialize(final Builder builder) {
    this.viewProvider =
        DoubleCheck.provider(AssignmentSelectionModule_ViewFactory.create(builder.assignmentSelectionModule));

    this.assignmentRepositoryProvider = new AssignmentRepositoryProvider(builder.appComponent);

    this.organizationRepositoryProvider = new OrganizationRepositoryProvider(builder.appComponent);

    this.welcomeDataRepositoryProvider = new WelcomeDataRepositoryProvider(builder.appComponent);

    this.assignmentApiProvider = new AssignmentApiProvider(builder.appComponent);

    this.rxSchedulersProvider = new RxSchedulersProvider(builder.appComponent);

    this.getSelectedExerciseProvider =
        DoubleCheck.provider(AssignmentSelectionModule_GetSelectedExerciseFactory.create(builder.assignmentSelectionModule));

    this.presenterProvider =
        DoubleCheck.provider(
            AssignmentSelectionModule_PresenterFactory.create(
                builder.assignmentSelectionModule,
                viewProvider,
                assignmentRepositoryProvider,
                organizationRepositoryProvider,
                welcomeDataRepositoryProvider,
                assignmentApiProvider,
                rxSchedulersProvider,
                getSelectedExerciseProvider));
  }

  /**
   * The private helper's return value is dropped; the dialog is filled in place.
   */
  @Override
  public void inject(AssignmentListSelectionDialog dialog) {
    injectAssignmentListSelectionDialog(dialog);
  }

  /**
   * Traced once: viewProvider.get() builds and caches the view, then presenterProvider.get() runs
   * the presenter factory, whose own viewProvider.get() returns that cached view, so both fields
   * refer to the same view object. A second inject on the same component reuses the cached view
   * and presenter.
   */
  private AssignmentListSelectionDialog injectAssignmentListSelectionDialog(
      AssignmentListSelectionDialog instance) {
    AssignmentListSelectionDialog_MembersInjector.injectView(
        instance, viewProvider.get());
    AssignmentListSelectionDialog_MembersInjector.injectPresenter(
        instance, presenterProvider.get());
    return instance;
  }

  /**
   * Collects the two required inputs. Each setter rejects null at once with NullPointerException,
   * and build throws IllegalStateException naming whichever input was never set, so no component
   * is created without both.
   */
  public static final class Builder {
    private AssignmentSelectionModule assignmentSelectionModule;

    private AppComponent appComponent;

    private Builder() {}

    public AssignmentSelectionComponent build() {
      if (assignmentSelectionModule == null) {
        throw new IllegalStateException(
            AssignmentSelectionModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAssignmentSelectionComponent(this);
    }

    public Builder assignmentSelectionModule(AssignmentSelectionModule assignmentSelectionModule) {
      this.assignmentSelectionModule = Preconditions.checkNotNull(assignmentSelectionModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Fetches the repository from the AppComponent on every get instead of holding one, so the
   * AppComponent decides whether instances are shared, and a null from it throws
   * NullPointerException. The four providers below follow the same pattern for their own
   * AppComponent method.
   */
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

  private static class AssignmentApiProvider implements Provider<AssignmentApi> {
    private final AppComponent appComponent;

    AssignmentApiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AssignmentApi get() {
      return Preconditions.checkNotNull(
          appComponent.assignmentApi(), "Cannot return null from a non-@Nullable component method");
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
}
