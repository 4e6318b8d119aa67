/*
 * Supplies the HanziCongratulationsView from the module, calling module.view() on every get. It
 * fails with a NullPointerException if that returns null.
 */
package com.galvitro.eaandroid.presentation.main.chinese.hanzi.hanziCongratulations;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HanziCongratulationsModule_ViewFactory implements Factory<HanziCongratulationsView> {
  private final HanziCongratulationsModule module;

  public HanziCongratulationsModule_ViewFactory(HanziCongratulationsModule module) {  
    this.module = module;
  }

  @Override
  public HanziCongratulationsView get() {    
    return Preconditions.checkNotNull(
        module.view(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HanziCongratulationsModule_ViewFactory create(HanziCongratulationsModule module) {  
    return new HanziCongratulationsModule_ViewFactory(module);
  }

  /** Proxies {@link HanziCongratulationsModule#view()}. */
  public static HanziCongratulationsView proxyView(HanziCongratulationsModule instance) {
    // Uses the module given as an argument instead of the one stored at construction, with the
    // same null rule.
    return Preconditions.checkNotNull(
        instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
