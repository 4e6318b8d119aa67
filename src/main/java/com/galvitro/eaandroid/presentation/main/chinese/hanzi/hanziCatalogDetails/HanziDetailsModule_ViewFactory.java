/*
 * Supplies HanziDetailsView from HanziDetailsModule.view(), throwing NullPointerException on null;
 * the component caches it so one view is shared.
 */
package com.galvitro.eaandroid.presentation.main.chinese.hanzi.hanziCatalogDetails;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HanziDetailsModule_ViewFactory implements Factory<HanziDetailsView> {
  private final HanziDetailsModule module;

  public HanziDetailsModule_ViewFactory(HanziDetailsModule module) {
    this.module = module;
  }

  @Override
  public HanziDetailsView get() {
    return Preconditions.checkNotNull(
        module.view(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HanziDetailsModule_ViewFactory create(HanziDetailsModule module) {
    return new HanziDetailsModule_ViewFactory(module);
  }

  /** Proxies {@link HanziDetailsModule#view()}. */
  public static HanziDetailsView proxyView(HanziDetailsModule instance) {
    // Same check for callers that hold a module but no factory.
    return Preconditions.checkNotNull(
        instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
