/*
 * Turns MissionTypeModule.view() into a Dagger Factory; get() calls view() afresh each time and
 * rejects a null result with NullPointerException.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.missionsManagement.missionTypeConfigurator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Calls module.view() on every get(); the component caches it so fragment and presenter share one view.
 */
public final class MissionTypeModule_ViewFactory implements Factory<MissionTypeView> {
  private final MissionTypeModule module;

  public MissionTypeModule_ViewFactory(MissionTypeModule module) {
    this.module = module;
  }

  @Override
  public MissionTypeView get() {
    return Preconditions.checkNotNull(
        module.view(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only stores the module; no view is created until get().
   */
  public static MissionTypeModule_ViewFactory create(MissionTypeModule module) {
    return new MissionTypeModule_ViewFactory(module);
  }

  /**
   * Static form of get() for callers holding a module instance; the same null check applies.
   */
  public static MissionTypeView proxyView(MissionTypeModule instance) {
    return Preconditions.checkNotNull(
        instance.view(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
