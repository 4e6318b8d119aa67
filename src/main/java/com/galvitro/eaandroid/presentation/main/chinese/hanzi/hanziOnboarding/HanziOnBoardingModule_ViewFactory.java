/*
 * Supplies a HanziOnBoardingView from the module's view method, calling the module on every get()
 * and failing with NullPointerException if it returns null; proxyView does the same for a module
 * passed in directly.
 */
package com.galvitro.eaandroid.presentation.main.chinese.hanzi.hanziOnboarding;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HanziOnBoardingModule_ViewFactory implements Factory<HanziOnBoardingView> {
  private final HanziOnBoardingModule module;

  public HanziOnBoardingModule_ViewFactory(HanziOnBoardingModule module) {
    this.module = module;
  }

  @Override
  public HanziOnBoardingView get() {
    return Preconditions.checkNotNull(
        module.view(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HanziOnBoardingModule_ViewFactory create(HanziOnBoardingModule module) {
    return new HanziOnBoardingModule_ViewFactory(module);
  }

  /** Proxies {@link HanziOnBoardingModule#view()}. */
  public static HanziOnBoardingView proxyView(HanziOnBoardingModule instance) {
    return Preconditions.checkNotNull(
        instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
