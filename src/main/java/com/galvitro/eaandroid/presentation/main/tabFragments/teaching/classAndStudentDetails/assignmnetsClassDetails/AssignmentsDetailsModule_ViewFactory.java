/*
 * Supplies AssignmentsClassDetailsView from the module's view method, through get() on the held
 * module or the static proxyView; a null view raises a NullPointerException.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classAndStudentDetails.assignmnetsClassDetails;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AssignmentsDetailsModule_ViewFactory implements Factory<AssignmentsClassDetailsView> {
  private final AssignmentsDetailsModule module;

  public AssignmentsDetailsModule_ViewFactory(AssignmentsDetailsModule module) {
    this.module = module;
  }

  @Override
  public AssignmentsClassDetailsView get() {
    // Calls the module every time; the component gets a single shared view only because it wraps
    // this factory with DoubleCheck.
    return Preconditions.checkNotNull(
        module.view(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AssignmentsDetailsModule_ViewFactory create(AssignmentsDetailsModule module) {
    return new AssignmentsDetailsModule_ViewFactory(module);
  }

  public static AssignmentsClassDetailsView proxyView(AssignmentsDetailsModule instance) {
    return Preconditions.checkNotNull(
        instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
