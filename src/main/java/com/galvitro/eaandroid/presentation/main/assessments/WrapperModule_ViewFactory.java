/*
 * Returns the WrapperView that WrapperModule.view() produces and rejects null with a
 * NullPointerException; create and the constructor only store the module, and proxyView makes the
 * same call on a module passed in directly.
 */
package com.galvitro.eaandroid.presentation.main.assessments;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WrapperModule_ViewFactory implements Factory<WrapperView> {
  private final WrapperModule module;

  public WrapperModule_ViewFactory(WrapperModule module) {
    this.module = module;
  }

  @Override
  public WrapperView get() {
    // Nothing is cached here, so each call reaches module.view() again.
    return Preconditions.checkNotNull(
        module.view(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WrapperModule_ViewFactory create(WrapperModule module) {
    return new WrapperModule_ViewFactory(module);
  }

  public static WrapperView proxyView(WrapperModule instance) {
    return Preconditions.checkNotNull(
        instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
