/*
 * Turns MissionDetailsDialogModule.view() into a Dagger Factory whose get() rejects a null view
 * with NullPointerException.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.missionsManagement.missionDetails;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Calls module.view() on every get(); the component caches it so the dialog and presenter share one view.
 */
public final class MissionDetailsDialogModule_ViewFactory implements Factory<MissionDetailsDialogView> {
  private final MissionDetailsDialogModule module;

  public MissionDetailsDialogModule_ViewFactory(MissionDetailsDialogModule module) {
    this.module = module;
  }

  @Override
  public MissionDetailsDialogView get() {
    // Nothing is cached here: each call invokes view() again.
    return Preconditions.checkNotNull(
        module.view(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Stores the module only; view() is not called until get().
   */
  public static MissionDetailsDialogModule_ViewFactory create(MissionDetailsDialogModule module) {
    return new MissionDetailsDialogModule_ViewFactory(module);
  }

  /**
   * Static counterpart of get() that works from a module instance without a factory; the same null
   * check applies.
   */
  public static MissionDetailsDialogView proxyView(MissionDetailsDialogModule instance) {
    return Preconditions.checkNotNull(
        instance.view(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
