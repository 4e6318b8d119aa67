/*
 * Turns ItemDownloadModule.view into a Factory, rejecting null; it caches nothing, so memoizing is
 * left to the component's DoubleCheck wrapper.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.downloads.downloads;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ItemDownloadModule_ViewFactory implements Factory<ItemDownloadView> {
  private final ItemDownloadModule module;

  public ItemDownloadModule_ViewFactory(ItemDownloadModule module) {
    this.module = module;
  }

  /**
   * Calls module.view() anew on each get(); a null result raises NullPointerException with the
   * message.
   */
  @Override
  public ItemDownloadView get() {
    return Preconditions.checkNotNull(
        module.view(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ItemDownloadModule_ViewFactory create(ItemDownloadModule module) {
    return new ItemDownloadModule_ViewFactory(module);
  }

  /**
   * Same null-checked call on a given module, without building a factory.
   */
  public static ItemDownloadView proxyView(ItemDownloadModule instance) {
    return Preconditions.checkNotNull(
        instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
