/*
 * Exposes the view held by a PreviewStarterLabsModule as a Dagger Factory;
 * DaggerPreviewStarterLabsComponent wraps the instance made by create in DoubleCheck, so that
 * component reads module.view() only once.
 */
package com.galvitro.eaandroid.presentation.main.previews.previewStarterLabs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PreviewStarterLabsModule_ViewFactory implements Factory<PreviewStarterLabsView> {
  private final PreviewStarterLabsModule module;

  public PreviewStarterLabsModule_ViewFactory(PreviewStarterLabsModule module) {
    this.module = module;
  }

  @Override
  public PreviewStarterLabsView get() {
    // Without a caching wrapper, this calls module.view() on every get(); a null result throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(module.view(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PreviewStarterLabsModule_ViewFactory create(PreviewStarterLabsModule module) {
    return new PreviewStarterLabsModule_ViewFactory(module);
  }

  public static PreviewStarterLabsView proxyView(PreviewStarterLabsModule instance) {
    return Preconditions.checkNotNull(instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
