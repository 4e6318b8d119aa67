/*
 * Supplies a MoreView by calling MoreModule.view on every get without caching, and throws a
 * NullPointerException on a null result; DaggerMoreComponent wraps it in DoubleCheck so one view
 * serves both the presenter and the fragment.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.more;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MoreModule_ViewFactory implements Factory<MoreView> {
  private final MoreModule module;

  public MoreModule_ViewFactory(MoreModule module) {
    this.module = module;
  }

  @Override
  public MoreView get() {
    return Preconditions.checkNotNull(
        module.view(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MoreModule_ViewFactory create(MoreModule module) {
    return new MoreModule_ViewFactory(module);
  }

  /** Proxies {@link MoreModule#view()}. */
  public static MoreView proxyView(MoreModule instance) {
    return Preconditions.checkNotNull(
        instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
