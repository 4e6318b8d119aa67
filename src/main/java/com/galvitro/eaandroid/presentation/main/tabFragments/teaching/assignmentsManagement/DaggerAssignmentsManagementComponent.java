/*
 * Wires the assignments management screen: construction builds every provider, and inject then
 * sets an AssignmentsManagementFragment's view and presenter. View and presenter are cached per
 * component through DoubleCheck, so repeated inject calls on one component hand out the same pair,
 * and the presenter holds the same view the fragment gets. RxBus and the two repositories are
 * fetched from AppComponent on each request through adapter providers. The Builder must be given
 * the module and AppComponent before build.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.assignmentsManagement;

import com.galvitro.eaandroid.application.builder.AppComponent;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.domain.repository.teaching.AssignmentRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAssignmentsManagementComponent implements AssignmentsManagementComponent {
  private Provider<AssignmentsManagementView> viewProvider;

  private Provider<AssignmentsManagementPresenter> presenterProvider;

  private AppComponentRxBusProvider rxBusProvider;

  private AppComponentAssignmentRepositoryProvider assignmentRepositoryProvider;

  private AppComponentWelcomeDataRepositoryProvider welcomeDataRepositoryProvider;

  private DaggerAssignmentsManagementComponent(Builder builder) {  
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * viewProvider and the adapters are assigned first because the presenter factory captures these
   * references at creation; creating it earlier would pass it nulls.
   */
  private void initialize(final Builder builder) {
    this.viewProvider = DoubleCheck.provider(AssignmentsManagementModule_ViewFactory.create(builder.assignmentsManagementModule));
    this.rxBusProvider =
        new AppComponentRxBusProvider(builder.appComponent);
    this.assignmentRepositoryProvider =
        new AppComponentAssignmentRepositoryProvider(builder.appComponent);
    this.welcomeDataRepositoryProvider =
        new AppComponentWelcomeDataRepositoryProvider(builder.appComponent);
    // With DoubleCheck, module.presenter runs once per component, on the first inject, and later
    // injects reuse that presenter.
    this.presenterProvider = DoubleCheck.provider(AssignmentsManagementModule_PresenterFactory.create(builder.assignmentsManagementModule, viewProvider, rxBusProvider, assignmentRepositoryProvider, welcomeDataRepositoryProvider));
  }

  @Override
  public void inject(AssignmentsManagementFragment fragment) {
    injectAssignmentsManagementFragment(fragment);
  }

  /**
   * Uses the static setters with instances from the cached providers rather than a MembersInjector
   * object; the view is set first and the same fragment instance is returned.
   */
  private AssignmentsManagementFragment injectAssignmentsManagementFragment(AssignmentsManagementFragment instance) {  
    AssignmentsManagementFragment_MembersInjector.injectView(instance, viewProvider.get());
    AssignmentsManagementFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private AssignmentsManagementModule assignmentsManagementModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Fails fast with IllegalStateException naming the missing input; the module is checked first,
     * so if both are missing the message names the module.
     */
    public AssignmentsManagementComponent build() {  
      if (assignmentsManagementModule == null) {
        throw new IllegalStateException(AssignmentsManagementModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAssignmentsManagementComponent(this);
    }

    public Builder assignmentsManagementModule(AssignmentsManagementModule assignmentsManagementModule) {  
      this.assignmentsManagementModule = Preconditions.checkNotNull(assignmentsManagementModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {  
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Bridges AppComponent.rxBus() to a Provider; the two repository adapters below do the same for
   * their methods, each throwing NullPointerException on a null result.
   */
  private static class AppComponentRxBusProvider implements Provider<RxBus> {
    private final AppComponent appComponent;

    AppComponentRxBusProvider(AppComponent appComponent) {  
      this.appComponent = appComponent;
    }

    @Override
    public RxBus get() {  
      return Preconditions.checkNotNull(
          appComponent.rxBus(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppComponentAssignmentRepositoryProvider implements Provider<AssignmentRepository> {
    private final AppComponent appComponent;

    AppComponentAssignmentRepositoryProvider(AppComponent appComponent) {  
      this.appComponent = appComponent;
    }

    @Override
    public AssignmentRepository get() {  
      return Preconditions.checkNotNull(
          appComponent.assignmentRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppComponentWelcomeDataRepositoryProvider implements Provider<OfflineWelcomeDataRepository> {
    private final AppComponent appComponent;

    AppComponentWelcomeDataRepositoryProvider(AppComponent appComponent) {  
      this.appComponent = appComponent;
    }

    @Override
    public OfflineWelcomeDataRepository get() {  
      return Preconditions.checkNotNull(
          appComponent.welcomeDataRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
