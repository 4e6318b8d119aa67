/*
 * Supplies a SuggestedView by calling the module's view method on every get() and rejecting null
 * with a NullPointerException. The component wraps the instance from create in DoubleCheck to keep
 * one view, and proxyView performs the same checked call for a given module instance.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.suggestedAndRecentActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SuggestedModule_ViewFactory implements Factory<SuggestedView> {
  private final SuggestedModule module;

  public SuggestedModule_ViewFactory(SuggestedModule module) {
    this.module = module;
  }

  @Override
  public SuggestedView get() {
    return Preconditions.checkNotNull(
        module.view(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SuggestedModule_ViewFactory create(SuggestedModule module) {
    return new SuggestedModule_ViewFactory(module);
  }

  public static SuggestedView proxyView(SuggestedModule instance) {
    return Preconditions.checkNotNull(
        instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
