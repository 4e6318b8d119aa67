/*
 * Supplies the StarterLabsCatalogView returned by the module's view method, either through a
 * Factory instance or through the static proxyView. It throws a NullPointerException if the module
 * returns null.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.starterLabsCatalog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StarterLabsCatalogModule_ViewFactory
    implements Factory<StarterLabsCatalogView> {
  private final StarterLabsCatalogModule module;

  public StarterLabsCatalogModule_ViewFactory(StarterLabsCatalogModule module) {
    this.module = module;
  }

  @Override
  public StarterLabsCatalogView get() {
    // Calls module.view() again on each get(); the component's DoubleCheck wrapper is what keeps
    // one view per component.
    return Preconditions.checkNotNull(
        module.view(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static StarterLabsCatalogModule_ViewFactory create(StarterLabsCatalogModule module) {
    return new StarterLabsCatalogModule_ViewFactory(module);
  }

  public static StarterLabsCatalogView proxyView(StarterLabsCatalogModule instance) {
    return Preconditions.checkNotNull(
        instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
