/*
 * Adapts StudentActivityDetailsModule.view() into a Dagger Factory: get() and the static proxyView
 * both call the module's view method and throw NullPointerException if it returns null, while
 * create only wraps a module in a new factory.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classAndStudentDetails.studentActivityDetails;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StudentActivityDetailsModule_ViewFactory implements Factory<StudentActivityDetailsView> {
  private final StudentActivityDetailsModule module;

  public StudentActivityDetailsModule_ViewFactory(StudentActivityDetailsModule module) {
    this.module = module;
  }

  @Override
  public StudentActivityDetailsView get() {
    // Calls module.view() again on every get(); nothing is cached in this class.
    return Preconditions.checkNotNull(module.view(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static StudentActivityDetailsModule_ViewFactory create(StudentActivityDetailsModule module) {
    return new StudentActivityDetailsModule_ViewFactory(module);
  }

  public static StudentActivityDetailsView proxyView(StudentActivityDetailsModule instance) {
    return Preconditions.checkNotNull(instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
