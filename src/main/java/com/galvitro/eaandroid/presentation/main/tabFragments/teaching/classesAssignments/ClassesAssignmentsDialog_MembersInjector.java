/*
 * Sets the presenter field of a ClassesAssignmentsDialog from a Dagger provider, calling get()
 * once per injectMembers call.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classesAssignments;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClassesAssignmentsDialog_MembersInjector
    implements MembersInjector<ClassesAssignmentsDialog> {
  private final Provider<ClassesAssignmentsPresenter> presenterProvider;

  public ClassesAssignmentsDialog_MembersInjector(
      Provider<ClassesAssignmentsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ClassesAssignmentsDialog> create(
      Provider<ClassesAssignmentsPresenter> presenterProvider) {
    return new ClassesAssignmentsDialog_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ClassesAssignmentsDialog instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * This is a direct field write with no null check, so a null presenter is stored as it is. The
   * field must be reachable from this package.
   */
  public static void injectPresenter(
      ClassesAssignmentsDialog instance, ClassesAssignmentsPresenter presenter) {
    instance.presenter = presenter;
  }
}
