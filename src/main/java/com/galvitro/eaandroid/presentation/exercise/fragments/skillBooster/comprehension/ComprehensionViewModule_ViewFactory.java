/*
 * Supplies the ComprehensionView from a ComprehensionViewModule, asking the module on every get
 * and throwing NullPointerException if it returns null.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.comprehension;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ComprehensionViewModule_ViewFactory implements Factory<ComprehensionView> {
  private final ComprehensionViewModule module;

  public ComprehensionViewModule_ViewFactory(ComprehensionViewModule module) {
    this.module = module;
  }

  @Override
  public ComprehensionView get() {
    return Preconditions.checkNotNull(module.view(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ComprehensionViewModule_ViewFactory create(ComprehensionViewModule module) {
    return new ComprehensionViewModule_ViewFactory(module);
  }

  /**
   * Applies the same null check to a module given directly, without creating a factory.
   */
  public static ComprehensionView proxyView(ComprehensionViewModule instance) {
    return Preconditions.checkNotNull(instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
