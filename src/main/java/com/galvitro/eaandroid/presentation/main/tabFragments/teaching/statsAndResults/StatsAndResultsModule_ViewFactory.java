/*
 * Exposes the module's view method as a factory; the component wraps it in DoubleCheck so the
 * presenter and the fragment share one StatsAndResultsView. get() and proxyView both call the
 * module each time and reject a null result with NullPointerException.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.statsAndResults;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StatsAndResultsModule_ViewFactory implements Factory<StatsAndResultsView> {
  private final StatsAndResultsModule module;

  public StatsAndResultsModule_ViewFactory(StatsAndResultsModule module) {
    this.module = module;
  }

  @Override
  public StatsAndResultsView get() {
    return Preconditions.checkNotNull(module.view(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static StatsAndResultsModule_ViewFactory create(StatsAndResultsModule module) {
    return new StatsAndResultsModule_ViewFactory(module);
  }

  public static StatsAndResultsView proxyView(StatsAndResultsModule instance) {
    return Preconditions.checkNotNull(instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
