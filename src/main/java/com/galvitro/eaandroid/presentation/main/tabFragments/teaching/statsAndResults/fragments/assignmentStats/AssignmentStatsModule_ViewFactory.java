/*
 * Supplies the AssignmentStatsView by calling AssignmentStatsModule.view() and throws a
 * NullPointerException if that returns null. get() asks the module again on every call.
 * DaggerAssignmentStatsDagger wraps this factory with DoubleCheck, so its fragment and presenter
 * share one view.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.statsAndResults.fragments.assignmentStats;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AssignmentStatsModule_ViewFactory implements Factory<AssignmentStatsView> {
  private final AssignmentStatsModule module;

  public AssignmentStatsModule_ViewFactory(AssignmentStatsModule module) {
    this.module = module;
  }

  @Override
  public AssignmentStatsView get() {
    return Preconditions.checkNotNull(
        module.view(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AssignmentStatsModule_ViewFactory create(AssignmentStatsModule module) {
    return new AssignmentStatsModule_ViewFactory(module);
  }

  public static AssignmentStatsView proxyView(AssignmentStatsModule instance) {
    return Preconditions.checkNotNull(
        instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
