/*
 * Supplies the AssignmentsManagementView returned by the module's view method and rejects a null
 * result with a NullPointerException; the component caches it with DoubleCheck so the fragment and
 * the presenter share one view.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.assignmentsManagement;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AssignmentsManagementModule_ViewFactory implements Factory<AssignmentsManagementView> {
  private final AssignmentsManagementModule module;

  public AssignmentsManagementModule_ViewFactory(AssignmentsManagementModule module) {  
    this.module = module;
  }

  @Override
  public AssignmentsManagementView get() {  
    return Preconditions.checkNotNull(
        module.view(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AssignmentsManagementModule_ViewFactory create(AssignmentsManagementModule module) {  
    return new AssignmentsManagementModule_ViewFactory(module);
  }

  /**
   * Static route to the same call for callers that hold the module but no factory.
   */
  public static AssignmentsManagementView proxyView(AssignmentsManagementModule instance) {  
    return Preconditions.checkNotNull(
        instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
