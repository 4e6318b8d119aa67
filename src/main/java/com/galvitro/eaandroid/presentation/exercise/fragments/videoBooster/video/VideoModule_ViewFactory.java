/*
 * Supplies a VideoView by calling VideoModule.view() on each get() and throws NullPointerException
 * if the module returns null; proxyView does the same for a module passed in directly.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.video;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VideoModule_ViewFactory implements Factory<VideoView> {
  private final VideoModule module;

  public VideoModule_ViewFactory(VideoModule module) {
    this.module = module;
  }

  @Override
  public VideoView get() {
    // No caching happens here; DaggerVideoComponent wraps this factory in DoubleCheck to keep one
    // view.
    return Preconditions.checkNotNull(
        module.view(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static VideoModule_ViewFactory create(VideoModule module) {
    return new VideoModule_ViewFactory(module);
  }

  /** Proxies {@link VideoModule#view()}. */
  public static VideoView proxyView(VideoModule instance) {
    return Preconditions.checkNotNull(
        instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
