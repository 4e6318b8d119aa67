/*
 * Supplies a VisualCongratulationsView by calling VisualCongratulationsModule.view and rejecting a
 * null result with a NullPointerException. get calls the module on every use, so the component
 * wraps this factory with DoubleCheck to keep one view.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.visualSkillBooster.congratulations;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VisualCongratulationsModule_ViewFactory
    implements Factory<VisualCongratulationsView> {
  private final VisualCongratulationsModule module;

  public VisualCongratulationsModule_ViewFactory(VisualCongratulationsModule module) {
    this.module = module;
  }

  @Override
  public VisualCongratulationsView get() {
    return Preconditions.checkNotNull(
        module.view(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static VisualCongratulationsModule_ViewFactory create(VisualCongratulationsModule module) {
    return new VisualCongratulationsModule_ViewFactory(module);
  }

  /**
   * Static variant that skips the factory object and calls the given module directly.
   */
  public static VisualCongratulationsView proxyView(VisualCongratulationsModule instance) {
    return Preconditions.checkNotNull(
        instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
