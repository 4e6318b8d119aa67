/*
 * Turns PreviewVideoBoosterModule.view() into a Factory. Each get() calls the module again and
 * throws NullPointerException on null, so a single shared view depends on the DoubleCheck wrapper
 * in the component.
 */
package com.galvitro.eaandroid.presentation.main.previews.previewVideoBooster;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PreviewVideoBoosterModule_ViewFactory implements Factory<PreviewVideoBoosterView> {
  private final PreviewVideoBoosterModule module;

  public PreviewVideoBoosterModule_ViewFactory(PreviewVideoBoosterModule module) {
    this.module = module;
  }

  @Override
  public PreviewVideoBoosterView get() {
    return Preconditions.checkNotNull(module.view(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PreviewVideoBoosterModule_ViewFactory create(PreviewVideoBoosterModule module) {
    return new PreviewVideoBoosterModule_ViewFactory(module);
  }

  /** Proxies {@link PreviewVideoBoosterModule#view()}. */
  public static PreviewVideoBoosterView proxyView(PreviewVideoBoosterModule instance) {
    return Preconditions.checkNotNull(instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
