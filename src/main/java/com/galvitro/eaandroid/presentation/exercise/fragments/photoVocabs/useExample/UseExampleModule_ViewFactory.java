/*
 * Supplies a UseExampleView from the module's view method, through get or the static proxyView,
 * and throws NullPointerException if the module returns null.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.photoVocabs.useExample;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UseExampleModule_ViewFactory implements Factory<UseExampleView> {
  private final UseExampleModule module;

  public UseExampleModule_ViewFactory(UseExampleModule module) {
    this.module = module;
  }

  /**
   * Calls the module anew on every get; single-instance behaviour comes only from the DoubleCheck
   * wrapper the component adds.
   */
  @Override
  public UseExampleView get() {
    return Preconditions.checkNotNull(
        module.view(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UseExampleModule_ViewFactory create(UseExampleModule module) {
    return new UseExampleModule_ViewFactory(module);
  }

  public static UseExampleView proxyView(UseExampleModule instance) {
    return Preconditions.checkNotNull(
        instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
