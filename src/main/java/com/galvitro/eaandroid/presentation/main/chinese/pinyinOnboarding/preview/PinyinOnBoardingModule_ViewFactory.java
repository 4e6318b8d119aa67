/*
 * Exposes PinyinOnBoardingModule's view method as a Dagger Factory of PreviewOnBoardingView. get()
 * and proxyView call view() and throw a NullPointerException if it returns null.
 */
package com.galvitro.eaandroid.presentation.main.chinese.pinyinOnboarding.preview;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PinyinOnBoardingModule_ViewFactory implements Factory<PreviewOnBoardingView> {
  private final PinyinOnBoardingModule module;

  public PinyinOnBoardingModule_ViewFactory(PinyinOnBoardingModule module) {
    this.module = module;
  }

  /**
   * This factory caches nothing. In DaggerPreviewOnBoardingDagger it is wrapped in DoubleCheck, so
   * there the view is obtained once and shared.
   */
  @Override
  public PreviewOnBoardingView get() {
    return Preconditions.checkNotNull(
        module.view(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PinyinOnBoardingModule_ViewFactory create(PinyinOnBoardingModule module) {
    return new PinyinOnBoardingModule_ViewFactory(module);
  }

  public static PreviewOnBoardingView proxyView(PinyinOnBoardingModule instance) {
    return Preconditions.checkNotNull(
        instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
