/*
 * Supplies a StudentResultsView by calling the module's view method on each get() and rejecting a
 * null result with a NullPointerException. create builds the factory that the component memoizes,
 * and proxyView makes the same checked call statically for a given module instance.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.student.studentResults;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StudentResultsModule_ViewFactory implements Factory<StudentResultsView> {
  private final StudentResultsModule module;

  public StudentResultsModule_ViewFactory(StudentResultsModule module) {
    this.module = module;
  }

  @Override
  public StudentResultsView get() {
    return Preconditions.checkNotNull(
        module.view(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static StudentResultsModule_ViewFactory create(StudentResultsModule module) {
    return new StudentResultsModule_ViewFactory(module);
  }

  public static StudentResultsView proxyView(StudentResultsModule instance) {
    return Preconditions.checkNotNull(
        instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
