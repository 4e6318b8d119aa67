/*
 * Supplies a HanziCatalogView by calling HanziCatalogModule.view() and rejecting a null result
 * with an exception. get() calls the module every time, and the component caches the result
 * through DoubleCheck.
 */
package com.galvitro.eaandroid.presentation.main.chinese.hanzi.hanziCatalog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HanziCatalogModule_ViewFactory implements Factory<HanziCatalogView> {
  private final HanziCatalogModule module;

  public HanziCatalogModule_ViewFactory(HanziCatalogModule module) {
    this.module = module;
  }

  @Override
  public HanziCatalogView get() {
    return Preconditions.checkNotNull(
        module.view(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HanziCatalogModule_ViewFactory create(HanziCatalogModule module) {
    return new HanziCatalogModule_ViewFactory(module);
  }

  /** Proxies {@link HanziCatalogModule#view}. */
  public static HanziCatalogView proxyView(HanziCatalogModule instance) {
    // Lets callers that hold a module get the view with the same non-null check as get().
    return Preconditions.checkNotNull(
        instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
