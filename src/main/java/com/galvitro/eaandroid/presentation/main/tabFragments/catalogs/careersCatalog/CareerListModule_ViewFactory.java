/*
 * Supplies the CareerListView returned by CareerListModule.view(), turning a null result into a
 * NullPointerException with a fixed message. get() serves provider lookups; proxyView serves
 * callers that hold a module directly.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.careersCatalog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CareerListModule_ViewFactory implements Factory<CareerListView> {
  private final CareerListModule module;

  public CareerListModule_ViewFactory(CareerListModule module) {
    this.module = module;
  }

  @Override
  public CareerListView get() {
    // No caching here: every get() calls module.view() again.
    return Preconditions.checkNotNull(
        module.view(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CareerListModule_ViewFactory create(CareerListModule module) {
    return new CareerListModule_ViewFactory(module);
  }

  /** Proxies {@link CareerListModule#view()}. */
  public static CareerListView proxyView(CareerListModule instance) {
    return Preconditions.checkNotNull(
        instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
