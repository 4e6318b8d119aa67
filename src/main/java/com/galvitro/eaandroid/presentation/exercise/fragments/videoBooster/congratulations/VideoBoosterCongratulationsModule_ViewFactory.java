/*
 * Supplies the VideoBoosterCongratulationsView by delegating to module.view(). A null return is
 * turned into a NullPointerException. The factory does no caching of its own; the component's
 * DoubleCheck wrapper provides that.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.congratulations;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VideoBoosterCongratulationsModule_ViewFactory
    implements Factory<VideoBoosterCongratulationsView> {
  private final VideoBoosterCongratulationsModule module;

  public VideoBoosterCongratulationsModule_ViewFactory(VideoBoosterCongratulationsModule module) {
    this.module = module;
  }

  @Override
  public VideoBoosterCongratulationsView get() {
    return Preconditions.checkNotNull(
        module.view(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static VideoBoosterCongratulationsModule_ViewFactory create(
      VideoBoosterCongratulationsModule module) {
    return new VideoBoosterCongratulationsModule_ViewFactory(module);
  }

  /**
   * Same null check as get(), but it works on any module instance passed in rather than the stored
   * one.
   */
  public static VideoBoosterCongratulationsView proxyView(VideoBoosterCongratulationsModule instance) {
    return Preconditions.checkNotNull(
        instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
