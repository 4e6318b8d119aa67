/*
 * Returns the DownloadsView that DownloadsModule.view() supplies, through get() or the static
 * proxyView, and throws a NullPointerException with the shown message when the module returns
 * null. Every call reaches the module again, because the caching is done by
 * DaggerDownloadsComponent.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.downloads;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DownloadsModule_ViewFactory implements Factory<DownloadsView> {
  private final DownloadsModule module;

  public DownloadsModule_ViewFactory(DownloadsModule module) {
    this.module = module;
  }

  @Override
  public DownloadsView get() {
    return Preconditions.checkNotNull(
        module.view(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DownloadsModule_ViewFactory create(DownloadsModule module) {
    return new DownloadsModule_ViewFactory(module);
  }

  public static DownloadsView proxyView(DownloadsModule instance) {
    return Preconditions.checkNotNull(
        instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
