/*
 * Wires the schedule-assignment dialog: a Builder takes a ScheduleAssignmentDialogModule and an
 * AppComponent, initialize builds providers from them, and inject sets the view and presenter
 * fields on a ScheduleAssignmentDialogRefactored. View and presenter are memoized with
 * DoubleCheck, so one component hands the same pair to every dialog it injects, and the presenter
 * holds that same view. The welcome-data repository, the organization repository and the
 * schedulers come from the AppComponent through nested providers that call it on each request.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.assignmentsManagement.fragments.dialog.scheduleAssignmentDialog;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.domain.repository.teaching.OrganizationRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerScheduleAssignmentDialogComponent implements ScheduleAssignmentDialogComponent {
  private Provider<ScheduleAssignmentDialogView> viewProvider;

  private WelcomeDataRepositoryProvider welcomeDataRepositoryProvider;

  private OrganizationRepositoryProvider organizationRepositoryProvider;

  private RxSchedulersProvider rxSchedulersProvider;

  private Provider<ScheduleAssignmentDialogPresenter> presenterProvider;

  private DaggerScheduleAssignmentDialogComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Assigned before presenterProvider because the presenter factory below copies this field when
    // it is created. Reversing the order would pass it null.
    this.viewProvider =
        DoubleCheck.provider(
            ScheduleAssignmentDialogModule_ViewFactory.create(
                builder.scheduleAssignmentDialogModule));
    this.welcomeDataRepositoryProvider = new WelcomeDataRepositoryProvider(builder.appComponent);
    this.organizationRepositoryProvider = new OrganizationRepositoryProvider(builder.appComponent);
    this.rxSchedulersProvider = new RxSchedulersProvider(builder.appComponent);
    // Providers are passed in the order the factory's create expects: view, welcome-data
    // repository, organization repository, schedulers. That order in turn matches the module's
    // presenter parameters.
    this.presenterProvider =
        DoubleCheck.provider(
            ScheduleAssignmentDialogModule_PresenterFactory.create(
                builder.scheduleAssignmentDialogModule,
                viewProvider,
                welcomeDataRepositoryProvider,
                organizationRepositoryProvider,
                rxSchedulersProvider));
  }

  @Override
  public void inject(ScheduleAssignmentDialogRefactored dialog) {
    injectScheduleAssignmentDialogRefactored(dialog);
  }

  /**
   * Returns the same instance it was given. The view is set before the presenter, and the
   * presenter provider reuses the memoized view instead of building a second one.
   */
  private ScheduleAssignmentDialogRefactored injectScheduleAssignmentDialogRefactored(
      ScheduleAssignmentDialogRefactored instance) {
    ScheduleAssignmentDialogRefactored_MembersInjector.injectView(instance, viewProvider.get());
    ScheduleAssignmentDialogRefactored_MembersInjector.injectPresenter(
        instance, presenterProvider.get());
    return instance;
  }

  private static class OrganizationRepositoryProvider
      implements Provider<OrganizationRepository> {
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
   * Reads OfflineWelcomeDataRepository from the AppComponent's welcomeDataRepository() on each
   * get(), with no caching of its own. A null result throws NullPointerException.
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

  public static final class Builder {
    private ScheduleAssignmentDialogModule scheduleAssignmentDialogModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Fails with an IllegalStateException naming whichever required input is still unset. The
     * module is checked first, so a missing AppComponent is reported only once the module is
     * present.
     */
    public ScheduleAssignmentDialogComponent build() {
      if (scheduleAssignmentDialogModule == null) {
        throw new IllegalStateException(
            ScheduleAssignmentDialogModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerScheduleAssignmentDialogComponent(this);
    }

    /**
     * Null is refused immediately with NullPointerException. A later call overwrites the stored
     * module.
     */
    public Builder scheduleAssignmentDialogModule(
        ScheduleAssignmentDialogModule scheduleAssignmentDialogModule) {
      this.scheduleAssignmentDialogModule = Preconditions.checkNotNull(scheduleAssignmentDialogModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
