/*
 * Exposes PinyingModule's view method as a Dagger Factory of PinyinModuleView. get() and proxyView
 * both call view() and throw a NullPointerException on a null result. Neither keeps the returned
 * view, so each call asks the module again.
 */
package com.galvitro.eaandroid.presentation.main.chinese.pinyinOnboarding.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PinyingModule_ViewFactory implements Factory<PinyinModuleView> {
  private final PinyingModule module;

  public PinyingModule_ViewFactory(PinyingModule module) {
    this.module = module;
  }

  @Override
  public PinyinModuleView get() {
    return Preconditions.checkNotNull(
        module.view(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PinyingModule_ViewFactory create(PinyingModule module) {
    return new PinyingModule_ViewFactory(module);
  }

  public static PinyinModuleView proxyView(PinyingModule instance) {
    return Preconditions.checkNotNull(
        instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
