/*
 * Supplies the AssignmentsView by calling AssignmentsModule.view() and throws NullPointerException
 * when that returns null. get() does this on every call, and proxyView does the same for a module
 * passed in directly.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.assignmentsManagement.fragments;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AssignmentsModule_ViewFactory implements Factory<AssignmentsView> {
  private final AssignmentsModule module;

  public AssignmentsModule_ViewFactory(AssignmentsModule module) {
    this.module = module;
  }

  /**
   * Nothing is cached here. DaggerAssignmentsComponent wraps this factory in DoubleCheck so that
   * the view is built once.
   */
  @Override
  public AssignmentsView get() {
    return Preconditions.checkNotNull(
        module.view(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AssignmentsModule_ViewFactory create(AssignmentsModule module) {
    return new AssignmentsModule_ViewFactory(module);
  }

  public static AssignmentsView proxyView(AssignmentsModule instance) {
    return Preconditions.checkNotNull(
        instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
