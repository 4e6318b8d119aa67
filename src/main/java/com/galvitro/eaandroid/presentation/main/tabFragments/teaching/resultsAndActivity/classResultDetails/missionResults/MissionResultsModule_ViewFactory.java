package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.resultsAndActivity.classResultDetails.missionResults;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the MissionResultsView from the module's view method and rejects a null return with
 * NullPointerException.
 */
public final class MissionResultsModule_ViewFactory implements Factory<MissionResultsView> {
  private final MissionResultsModule module;

  public MissionResultsModule_ViewFactory(MissionResultsModule module) {
    this.module = module;
  }

  @Override
  public MissionResultsView get() {
    return Preconditions.checkNotNull(
        module.view(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MissionResultsModule_ViewFactory create(MissionResultsModule module) {
    return new MissionResultsModule_ViewFactory(module);
  }

  /**
   * Static form for callers that hold the module instance.
   */
  public static MissionResultsView proxyView(MissionResultsModule instance) {
    return Preconditions.checkNotNull(
        instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
