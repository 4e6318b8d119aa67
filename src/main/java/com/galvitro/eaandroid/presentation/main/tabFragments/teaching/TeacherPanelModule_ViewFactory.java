/*
 * Wraps the module's view() method as a Factory, returning whatever the module gives and throwing
 * NullPointerException if that is null; proxyView does the same for a given module instance.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TeacherPanelModule_ViewFactory implements Factory<TeacherPanelView> {
  private final TeacherPanelModule module;

  public TeacherPanelModule_ViewFactory(TeacherPanelModule module) {
    this.module = module;
  }

  @Override
  public TeacherPanelView get() {
    // Calls module.view() on every get(); the component's DoubleCheck wrapper is what keeps one
    // view per component.
    return Preconditions.checkNotNull(module.view(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static TeacherPanelModule_ViewFactory create(TeacherPanelModule module) {
    return new TeacherPanelModule_ViewFactory(module);
  }

  public static TeacherPanelView proxyView(TeacherPanelModule instance) {
    return Preconditions.checkNotNull(instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
