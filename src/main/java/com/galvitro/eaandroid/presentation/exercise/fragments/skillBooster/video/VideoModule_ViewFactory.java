/*
 * Produces a VideoView by calling VideoModule.view on each get and turning a null result into a
 * NullPointerException. Without the component's DoubleCheck wrapper, every get would call the
 * module again.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.video;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VideoModule_ViewFactory implements Factory<VideoView> {
  private final VideoModule module;

  public VideoModule_ViewFactory(VideoModule module) {
    this.module = module;
  }

  @Override
  public VideoView get() {
    return proxyView(module);
  }

  public static VideoModule_ViewFactory create(VideoModule module) {
    return new VideoModule_ViewFactory(module);
  }

  public static VideoView proxyView(VideoModule instance) {
    return Preconditions.checkNotNull(
        instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
