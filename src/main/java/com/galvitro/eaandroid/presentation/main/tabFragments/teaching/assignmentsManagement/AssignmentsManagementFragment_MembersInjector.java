/*
 * Sets an AssignmentsManagementFragment's view and presenter fields. injectMembers reads the view
 * provider first, then the presenter provider, writing each value straight into the fragment. The
 * static setters let a component assign instances it already holds, which is how
 * DaggerAssignmentsManagementComponent uses them instead of calling injectMembers.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.assignmentsManagement;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AssignmentsManagementFragment_MembersInjector implements MembersInjector<AssignmentsManagementFragment> {
  private final Provider<AssignmentsManagementView> viewProvider;

  private final Provider<AssignmentsManagementPresenter> presenterProvider;

  public AssignmentsManagementFragment_MembersInjector(Provider<AssignmentsManagementView> viewProvider, Provider<AssignmentsManagementPresenter> presenterProvider) {  
    this.viewProvider = viewProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AssignmentsManagementFragment> create(Provider<AssignmentsManagementView> viewProvider, Provider<AssignmentsManagementPresenter> presenterProvider) {
    return new AssignmentsManagementFragment_MembersInjector(viewProvider, presenterProvider);
  }

  @Override
  public void injectMembers(AssignmentsManagementFragment instance) {  
    injectView(instance, viewProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes the field directly, so the field must be visible from this package; no null check is
   * made here, so callers must pass a real view.
   */
  public static void injectView(AssignmentsManagementFragment instance, AssignmentsManagementView view) {
    instance.view = view;
  }

  public static void injectPresenter(AssignmentsManagementFragment instance, AssignmentsManagementPresenter presenter) {
    instance.presenter = presenter;
  }
}
