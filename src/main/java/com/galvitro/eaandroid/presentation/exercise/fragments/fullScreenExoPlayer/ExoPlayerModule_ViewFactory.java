/*
 * Supplies ExoPlayerView objects from ExoPlayerModule.view(), which takes no arguments, so this
 * factory depends on nothing but the module. get() and proxyView apply the same null check, and
 * any caching has to come from a wrapper around the factory.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.fullScreenExoPlayer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Calls ExoPlayerModule.view() on each get() without caching. A null result throws
 * NullPointerException rather than being injected.
 */
public final class ExoPlayerModule_ViewFactory implements Factory<ExoPlayerView> {
  private final ExoPlayerModule module;

  /**
   * Only stores the module; nothing is called on it until get().
   */
  public ExoPlayerModule_ViewFactory(ExoPlayerModule module) {
    this.module = module;
  }

  @Override
  public ExoPlayerView get() {
    return Preconditions.checkNotNull(
        module.view(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ExoPlayerModule_ViewFactory create(ExoPlayerModule module) {
    return new ExoPlayerModule_ViewFactory(module);
  }

  /** Proxies {@link ExoPlayerModule#view()}. */
  public static ExoPlayerView proxyView(ExoPlayerModule instance) {
    return Preconditions.checkNotNull(
        instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
