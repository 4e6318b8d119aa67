/*
 * Supplies DetailsOnBoardingView from DetailsOnBoardingModule.view. get uses the module stored at
 * construction and proxyView uses one passed in. A null view from the module raises
 * NullPointerException on either path.
 */
package com.galvitro.eaandroid.presentation.main.chinese.pinyinOnboarding.details;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DetailsOnBoardingModule_ViewFactory implements Factory<DetailsOnBoardingView> {
  private final DetailsOnBoardingModule module;

  public DetailsOnBoardingModule_ViewFactory(DetailsOnBoardingModule module) {
    this.module = module;
  }

  /**
   * Asks the module again on every call; no instance is kept here.
   */
  @Override
  public DetailsOnBoardingView get() {
    return Preconditions.checkNotNull(
        module.view(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DetailsOnBoardingModule_ViewFactory create(DetailsOnBoardingModule module) {
    return new DetailsOnBoardingModule_ViewFactory(module);
  }

  public static DetailsOnBoardingView proxyView(DetailsOnBoardingModule instance) {
    return Preconditions.checkNotNull(
        instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
