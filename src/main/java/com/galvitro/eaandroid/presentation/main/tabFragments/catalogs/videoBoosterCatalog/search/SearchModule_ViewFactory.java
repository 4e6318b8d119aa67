/*
 * Supplies the VideoBoosterSearchView by calling SearchModule.view each time get or proxyView
 * runs, and throws NullPointerException rather than returning null.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.videoBoosterCatalog.search;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchModule_ViewFactory implements Factory<VideoBoosterSearchView> {
  private final SearchModule module;

  public SearchModule_ViewFactory(SearchModule module) {
    this.module = module;
  }

  @Override
  public VideoBoosterSearchView get() {
    // Nothing is cached here: every get calls module.view again, so sharing one view instance
    // depends on the module or on how this factory is wrapped.
    return Preconditions.checkNotNull(
        module.view(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SearchModule_ViewFactory create(SearchModule module) {
    return new SearchModule_ViewFactory(module);
  }

  /** Proxies {@link SearchModule#view()}. */
  public static VideoBoosterSearchView proxyView(SearchModule instance) {
    return Preconditions.checkNotNull(
        instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
