/*
 * Supplies the HanziGapView returned by the module's view method, through get or the static
 * proxyView, and rejects a null result with a NullPointerException.
 */
package com.galvitro.eaandroid.presentation.main.chinese.hanzi.hanziExercises.secondExercise;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HanziGapModule_ViewFactory implements Factory<HanziGapView> {
  private final HanziGapModule module;

  public HanziGapModule_ViewFactory(HanziGapModule module) {  
    this.module = module;
  }

  /**
   * Calls module.view on every get; the component's DoubleCheck wrapper is what keeps one view per
   * component.
   */
  @Override
  public HanziGapView get() {  
    return Preconditions.checkNotNull(
        module.view(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HanziGapModule_ViewFactory create(HanziGapModule module) {  
    return new HanziGapModule_ViewFactory(module);
  }

  /** Proxies {@link HanziGapModule#view()}. */
  public static HanziGapView proxyView(HanziGapModule instance) {  
    return Preconditions.checkNotNull(
        instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
