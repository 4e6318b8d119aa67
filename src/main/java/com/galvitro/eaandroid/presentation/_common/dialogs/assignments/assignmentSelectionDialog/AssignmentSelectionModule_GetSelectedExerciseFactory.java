/*
 * Adapts the module's getSelectedExercise method to a Dagger Factory so the component can supply
 * the selected Exercise as a dependency.
 */
package com.galvitro.eaandroid.presentation._common.dialogs.assignments.assignmentSelectionDialog;

import com.galvitro.eaandroid.data.database.entities.teaching.Exercise;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AssignmentSelectionModule_GetSelectedExerciseFactory implements Factory<Exercise> {
  private final AssignmentSelectionModule module;

  public AssignmentSelectionModule_GetSelectedExerciseFactory(AssignmentSelectionModule module) {
    this.module = module;
  }

  /**
   * Asks the module again on each call and throws NullPointerException with the message below if
   * it returns null; any caching comes from a wrapper such as DoubleCheck.
   */
  @Override
  public Exercise get() {
    return Preconditions.checkNotNull(
        module.getSelectedExercise(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AssignmentSelectionModule_GetSelectedExerciseFactory create(AssignmentSelectionModule module) {
    return new AssignmentSelectionModule_GetSelectedExerciseFactory(module);
  }

  /** Proxies {@link AssignmentSelectionModule#getSelectedExercise()}. */
  public static Exercise proxyGetSelectedExercise(AssignmentSelectionModule instance) {
    return Preconditions.checkNotNull(
        instance.getSelectedExercise(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
