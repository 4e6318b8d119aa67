/*
 * Supplies AssignmentsStudentDetailsView by delegating to the module's view method, either through
 * get() on the held module or through the static proxyView on a passed one; in both cases a null
 * view from the module causes a NullPointerException.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classAndStudentDetails.assignmentsStudentDetails;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AssignmentsDetailsModule_ViewFactory implements Factory<AssignmentsStudentDetailsView> {
  private final AssignmentsDetailsModule module;

  public AssignmentsDetailsModule_ViewFactory(AssignmentsDetailsModule module) {
    this.module = module;
  }

  @Override
  public AssignmentsStudentDetailsView get() {
    // Nothing is cached here: each call asks the module again.
    return Preconditions.checkNotNull(
        module.view(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AssignmentsDetailsModule_ViewFactory create(AssignmentsDetailsModule module) {
    return new AssignmentsDetailsModule_ViewFactory(module);
  }

  public static AssignmentsStudentDetailsView proxyView(AssignmentsDetailsModule instance) {
    return Preconditions.checkNotNull(
        instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
