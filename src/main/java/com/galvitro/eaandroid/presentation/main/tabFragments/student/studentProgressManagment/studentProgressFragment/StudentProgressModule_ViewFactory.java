/*
 * Turns the module's view method into a Factory; both get and the static proxy reject a null view.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.student.studentProgressManagment.studentProgressFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StudentProgressModule_ViewFactory implements Factory<StudentProgressView> {
  private final StudentProgressModule module;

  public StudentProgressModule_ViewFactory(StudentProgressModule module) {
    this.module = module;
  }

  /**
   * Calls the module on every get; the component wraps this factory in DoubleCheck so one view is
   * made per component.
   */
  @Override
  public StudentProgressView get() {
    return Preconditions.checkNotNull(
        module.view(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static StudentProgressModule_ViewFactory create(StudentProgressModule module) {
    return new StudentProgressModule_ViewFactory(module);
  }

  public static StudentProgressView proxyView(StudentProgressModule instance) {
    return Preconditions.checkNotNull(
        instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
