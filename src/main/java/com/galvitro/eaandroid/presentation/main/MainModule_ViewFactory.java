/*
 * Supplies MainView by calling the module's view method and throwing NullPointerException with a
 * fixed message if it returns null. create wraps the constructor, and proxyView makes the same
 * checked call on a module passed in.
 */
package com.galvitro.eaandroid.presentation.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Calls MainModule.view() on each get() without caching; DaggerMainComponent memoizes it.
 */
public final class MainModule_ViewFactory implements Factory<MainView> {
  private final MainModule module;

  public MainModule_ViewFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public MainView get() {
    return Preconditions.checkNotNull(
        module.view(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MainModule_ViewFactory create(MainModule module) {
    return new MainModule_ViewFactory(module);
  }

  /** Proxies {@link MainModule#view}. */
  public static MainView proxyView(MainModule instance) {
    // For callers that have a module but no factory, and it behaves the same as get().
    return Preconditions.checkNotNull(
        instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
