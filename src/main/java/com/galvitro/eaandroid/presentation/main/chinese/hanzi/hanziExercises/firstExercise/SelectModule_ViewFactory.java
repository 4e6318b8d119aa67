/*
 * Supplies SelectView from SelectModule.view() and rejects a null result with a
 * NullPointerException. get() and proxyView differ only in whether the module comes from the
 * stored field or from the argument.
 */
package com.galvitro.eaandroid.presentation.main.chinese.hanzi.hanziExercises.firstExercise;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SelectModule_ViewFactory implements Factory<SelectView> {
  private final SelectModule module;

  public SelectModule_ViewFactory(SelectModule module) {
    this.module = module;
  }

  @Override
  public SelectView get() {
    // Calls the module on every request; a single shared view depends on the caller's DoubleCheck
    // wrapper.
    return Preconditions.checkNotNull(
        module.view(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SelectModule_ViewFactory create(SelectModule module) {
    return new SelectModule_ViewFactory(module);
  }

  public static SelectView proxyView(SelectModule instance) {
    return Preconditions.checkNotNull(
        instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
