/*
 * Produces a YtubeView by calling the module's view method on every get, and throws
 * NullPointerException if it returns null. DaggerYtubeComponent wraps this factory in DoubleCheck,
 * so there the method runs at most once per component.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.fullScreenYtubePlayer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class YtubeModule_ViewFactory implements Factory<YtubeView> {
  private final YtubeModule module;

  public YtubeModule_ViewFactory(YtubeModule module) {
    this.module = module;
  }

  @Override
  public YtubeView get() {
    return Preconditions.checkNotNull(
        module.view(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static YtubeModule_ViewFactory create(YtubeModule module) {
    return new YtubeModule_ViewFactory(module);
  }

  /** Proxies {@link YtubeModule#view()}. */
  public static YtubeView proxyView(YtubeModule instance) {
    // proxyView applies the same null check to a module instance passed in directly.
    return Preconditions.checkNotNull(
        instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
