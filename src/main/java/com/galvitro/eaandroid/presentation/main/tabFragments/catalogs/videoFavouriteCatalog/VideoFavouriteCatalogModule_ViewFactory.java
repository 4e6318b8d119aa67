/*
 * Supplies the VideoFavouriteCatalogView by calling the module's view method, either through a
 * Factory instance or the static proxyView. Each get calls module.view() again. The component sees
 * a single view only because it wraps this factory in DoubleCheck. A null view throws
 * NullPointerException with the message shown.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.videoFavouriteCatalog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VideoFavouriteCatalogModule_ViewFactory implements Factory<VideoFavouriteCatalogView> {
  private final VideoFavouriteCatalogModule module;

  public VideoFavouriteCatalogModule_ViewFactory(VideoFavouriteCatalogModule module) {
    this.module = module;
  }

  @Override
  public VideoFavouriteCatalogView get() {
    return Preconditions.checkNotNull(module.view(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static VideoFavouriteCatalogModule_ViewFactory create(VideoFavouriteCatalogModule module) {
    return new VideoFavouriteCatalogModule_ViewFactory(module);
  }

  public static VideoFavouriteCatalogView proxyView(VideoFavouriteCatalogModule instance) {
    return Preconditions.checkNotNull(instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
