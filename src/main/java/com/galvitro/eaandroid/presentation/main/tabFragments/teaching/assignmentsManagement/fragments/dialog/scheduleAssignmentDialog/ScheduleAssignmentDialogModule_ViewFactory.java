/*
 * Supplies a ScheduleAssignmentDialogView from ScheduleAssignmentDialogModule.view() and throws
 * NullPointerException with a fixed message when the module returns null. get() uses the stored
 * module, and proxyView uses one passed in.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.assignmentsManagement.fragments.dialog.scheduleAssignmentDialog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ScheduleAssignmentDialogModule_ViewFactory implements Factory<ScheduleAssignmentDialogView> {
  private final ScheduleAssignmentDialogModule module;

  public ScheduleAssignmentDialogModule_ViewFactory(ScheduleAssignmentDialogModule module) {
    this.module = module;
  }

  /**
   * Calls module.view() on every invocation. The dialog component wraps this factory in
   * DoubleCheck, so the view is created only once per component.
   */
  @Override
  public ScheduleAssignmentDialogView get() {
    return Preconditions.checkNotNull(module.view(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ScheduleAssignmentDialogModule_ViewFactory create(ScheduleAssignmentDialogModule module) {
    return new ScheduleAssignmentDialogModule_ViewFactory(module);
  }

  public static ScheduleAssignmentDialogView proxyView(ScheduleAssignmentDialogModule instance) {
    return Preconditions.checkNotNull(instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
