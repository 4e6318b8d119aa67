/*
 * Supplies the catalog view by calling VideoBoosterCatalogModule.view() on every get(), with no
 * caching of its own, and turns a null answer into a NullPointerException. The component wraps
 * this factory so that only one view is made.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.videoBoosterCatalog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VideoBoosterCatalogModule_ViewFactory implements Factory<VideoBoosterCatalogView> {
  private final VideoBoosterCatalogModule module;

  public VideoBoosterCatalogModule_ViewFactory(VideoBoosterCatalogModule module) {
    this.module = module;
  }

  @Override
  public VideoBoosterCatalogView get() {
    // Each call asks the module again; sharing one view per component comes from the DoubleCheck
    // wrapper, not from here.
    return Preconditions.checkNotNull(module.view(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static VideoBoosterCatalogModule_ViewFactory create(VideoBoosterCatalogModule module) {
    return new VideoBoosterCatalogModule_ViewFactory(module);
  }

  /**
   * Proxies {@link VideoBoosterCatalogModule#view()}.
   */
  public static VideoBoosterCatalogView proxyView(VideoBoosterCatalogModule instance) {
    return Preconditions.checkNotNull(instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
