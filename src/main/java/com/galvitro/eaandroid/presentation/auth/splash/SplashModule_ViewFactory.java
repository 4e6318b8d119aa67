/*
 * Supplies the SplashBaseView returned by SplashModule.view(), either through get() on a factory
 * built with create or through the static proxyView. Both paths reject a null result with a
 * NullPointerException.
 */
package com.galvitro.eaandroid.presentation.auth.splash;

import com.galvitro.eaandroid.presentation.auth.splash.view.SplashBaseView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SplashModule_ViewFactory
    implements Factory<SplashBaseView> {
  private final SplashModule module;

  public SplashModule_ViewFactory(SplashModule module) {
    this.module = module;
  }

  @Override
  public SplashBaseView get() {
    // Calls the module on every get(), so whether the same view comes back each time depends on
    // SplashModule.view().
    return Preconditions.checkNotNull(
        module.view(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SplashModule_ViewFactory create(SplashModule module) {
    return new SplashModule_ViewFactory(module);
  }

  /** Proxies {@link SplashModule#view()}. */
  public static SplashBaseView proxyView(SplashModule instance) {
    return Preconditions.checkNotNull(
        instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
