/*
 * Exposes OnBoardingModule.view as a Factory. Each get calls the module again and throws
 * NullPointerException if it returns null, so sharing one view depends on the DoubleCheck wrapper
 * in the component.
 */
package com.galvitro.eaandroid.presentation.onBoarding;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes" 
})
public final class OnBoardingModule_ViewFactory implements Factory<OnBoardingView> {
  private final OnBoardingModule module;

  public OnBoardingModule_ViewFactory(OnBoardingModule module) {
    this.module = module;
  }

  @Override
  public OnBoardingView get() {
    return Preconditions.checkNotNull(module.view(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static OnBoardingModule_ViewFactory create(OnBoardingModule module) {
    return new OnBoardingModule_ViewFactory(module);
  }

  public static OnBoardingView proxyView(OnBoardingModule instance) {
    return Preconditions.checkNotNull(instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
