/*
 * Supplies the StudentPanelView that StudentPanelModule.view() returns, and rejects null with
 * NullPointerException. get() calls the module every time, and proxyView does the same on a module
 * passed in directly.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.student;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StudentPanelModule_ViewFactory implements Factory<StudentPanelView> {
  private final StudentPanelModule module;

  public StudentPanelModule_ViewFactory(StudentPanelModule module) {
    this.module = module;
  }

  @Override
  public StudentPanelView get() {
    return Preconditions.checkNotNull(
        module.view(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static StudentPanelModule_ViewFactory create(StudentPanelModule module) {
    return new StudentPanelModule_ViewFactory(module);
  }

  /**
   * Needs no factory instance, only the module.
   */
  public static StudentPanelView proxyView(StudentPanelModule instance) {
    return Preconditions.checkNotNull(
        instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
