/*
 * Wraps ChartActivityModule.view() as a provider of ChartActivityView and fails with a
 * NullPointerException if the module returns null. get() calls the module each time, so any reuse
 * depends on the module or on a caching wrapper.
 */
package com.galvitro.eaandroid.presentation.accountManagement.dashboards.activity.chartActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChartActivityModule_ViewFactory implements Factory<ChartActivityView> {
  private final ChartActivityModule module;

  public ChartActivityModule_ViewFactory(ChartActivityModule module) {
    this.module = module;
  }

  @Override
  public ChartActivityView get() {
    return Preconditions.checkNotNull(module.view(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ChartActivityModule_ViewFactory create(ChartActivityModule module) {
    return new ChartActivityModule_ViewFactory(module);
  }

  /**
   * Direct form of get() for a module instance that is already at hand.
   */
  public static ChartActivityView proxyView(ChartActivityModule instance) {
    return Preconditions.checkNotNull(instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
