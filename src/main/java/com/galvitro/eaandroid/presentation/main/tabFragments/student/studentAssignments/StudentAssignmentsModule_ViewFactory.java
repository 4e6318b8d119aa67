/*
 * Exposes StudentAssignmentsModule.view() as a Dagger Factory and turns a null view into a
 * NullPointerException.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.student.studentAssignments;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Calls module.view() on every get() with no caching. The component's DoubleCheck wrapper is what
 * keeps one view per component.
 */
public final class StudentAssignmentsModule_ViewFactory implements Factory<StudentAssignmentsView> {
  private final StudentAssignmentsModule module;

  public StudentAssignmentsModule_ViewFactory(StudentAssignmentsModule module) {
    this.module = module;
  }

  @Override
  public StudentAssignmentsView get() {
    // The view needs no dependencies, so get() is a direct call on the stored module.
    return Preconditions.checkNotNull(
        module.view(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static StudentAssignmentsModule_ViewFactory create(StudentAssignmentsModule module) {
    return new StudentAssignmentsModule_ViewFactory(module);
  }

  /**
   * Static variant that calls view() on the given module without building a factory; it applies
   * the same null check.
   */
  public static StudentAssignmentsView proxyView(StudentAssignmentsModule instance) {
    return Preconditions.checkNotNull(
        instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
