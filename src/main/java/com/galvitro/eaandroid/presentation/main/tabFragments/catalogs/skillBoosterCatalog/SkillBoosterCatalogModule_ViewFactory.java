/*
 * Exposes the module's view method as a Factory; get calls module.view() on every call without
 * caching and turns a null result into a NullPointerException with the message shown.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.skillBoosterCatalog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SkillBoosterCatalogModule_ViewFactory
    implements Factory<SkillBoosterCatalogView> {
  private final SkillBoosterCatalogModule module;

  public SkillBoosterCatalogModule_ViewFactory(SkillBoosterCatalogModule module) {
    this.module = module;
  }

  @Override
  public SkillBoosterCatalogView get() {
    return Preconditions.checkNotNull(module.view(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SkillBoosterCatalogModule_ViewFactory create(SkillBoosterCatalogModule module) {
    return new SkillBoosterCatalogModule_ViewFactory(module);
  }

  /** Proxies {@link SkillBoosterCatalogModule#view()}. */
  public static SkillBoosterCatalogView proxyView(SkillBoosterCatalogModule instance) {
    // Same non-null rule as get, but applied to a module instance passed in directly instead of
    // the one held by the factory.
    return Preconditions.checkNotNull(instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
