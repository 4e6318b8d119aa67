/*
 * Adapts the module's view method to a Dagger Factory. It calls the module on each get and rejects
 * a null result with NullPointerException, and the static proxy does the same for a module
 * instance held by the caller.
 */
package com.galvitro.eaandroid.presentation._common.dialogs.assignments.assignmentSelectionDialog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AssignmentSelectionModule_ViewFactory implements Factory<AssignmentSelectionView> {
  private final AssignmentSelectionModule module;

  public AssignmentSelectionModule_ViewFactory(AssignmentSelectionModule module) {
    this.module = module;
  }

  @Override
  public AssignmentSelectionView get() {
    return Preconditions.checkNotNull(
        module.view(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AssignmentSelectionModule_ViewFactory create(AssignmentSelectionModule module) {
    return new AssignmentSelectionModule_ViewFactory(module);
  }

  /** Proxies {@link AssignmentSelectionModule#view()}. */
  public static AssignmentSelectionView proxyView(AssignmentSelectionModule instance) {
    return Preconditions.checkNotNull(
        instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
