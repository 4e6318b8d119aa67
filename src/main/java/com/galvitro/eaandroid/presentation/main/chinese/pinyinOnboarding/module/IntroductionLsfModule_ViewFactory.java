/*
 * Exposes the module's view method as a Dagger Factory of IntroductionLsfView. Both get() and the
 * static proxyView call view() and throw a NullPointerException if it returns null; create just
 * builds the factory.
 */
package com.galvitro.eaandroid.presentation.main.chinese.pinyinOnboarding.module;

import com.galvitro.eaandroid.presentation.main.lsf.tableOfContents.IntroductionLsfView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IntroductionLsfModule_ViewFactory implements Factory<IntroductionLsfView> {
  private final IntroductionLsfModule module;

  public IntroductionLsfModule_ViewFactory(IntroductionLsfModule module) {
    this.module = module;
  }

  /**
   * Keeps no instance of its own, so every call invokes module.view() again.
   */
  @Override
  public IntroductionLsfView get() {
    return Preconditions.checkNotNull(
        module.view(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static IntroductionLsfModule_ViewFactory create(IntroductionLsfModule module) {
    return new IntroductionLsfModule_ViewFactory(module);
  }

  public static IntroductionLsfView proxyView(IntroductionLsfModule instance) {
    return Preconditions.checkNotNull(
        instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
