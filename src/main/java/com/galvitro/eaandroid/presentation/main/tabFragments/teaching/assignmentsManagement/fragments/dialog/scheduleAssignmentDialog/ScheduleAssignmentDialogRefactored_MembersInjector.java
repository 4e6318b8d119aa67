/*
 * Sets the view and presenter fields of a ScheduleAssignmentDialogRefactored. injectMembers takes
 * one value from each stored provider, view first, and passes it to the static setters.
 * DaggerScheduleAssignmentDialogComponent calls those setters itself with its memoized providers
 * instead of going through injectMembers.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.assignmentsManagement.fragments.dialog.scheduleAssignmentDialog;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScheduleAssignmentDialogRefactored_MembersInjector implements MembersInjector<ScheduleAssignmentDialogRefactored> {
  private final Provider<ScheduleAssignmentDialogView> viewProvider;

  private final Provider<ScheduleAssignmentDialogPresenter> presenterProvider;

  public ScheduleAssignmentDialogRefactored_MembersInjector(
      Provider<ScheduleAssignmentDialogView> viewProvider,
      Provider<ScheduleAssignmentDialogPresenter> presenterProvider) {
    this.viewProvider = viewProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ScheduleAssignmentDialogRefactored> create(
      Provider<ScheduleAssignmentDialogView> viewProvider,
      Provider<ScheduleAssignmentDialogPresenter> presenterProvider) {
    return new ScheduleAssignmentDialogRefactored_MembersInjector(viewProvider, presenterProvider);
  }

  /**
   * Each call pulls from the providers again, so whether repeated injections share a view and
   * presenter depends on the providers handed to create.
   */
  @Override
  public void injectMembers(ScheduleAssignmentDialogRefactored instance) {
    injectView(instance, viewProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Assigns the field directly, so the field must be non-private and reachable from this package.
   * Null is stored without a check.
   */
  public static void injectView(
      ScheduleAssignmentDialogRefactored instance, ScheduleAssignmentDialogView view) {
    instance.view = view;
  }

  public static void injectPresenter(
      ScheduleAssignmentDialogRefactored instance, ScheduleAssignmentDialogPresenter presenter) {
    instance.presenter = presenter;
  }
}
