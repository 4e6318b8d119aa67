/*
 * Adapts SkillBoosterCongratulationsModule.view() to a Factory. It calls the module on each get()
 * with no caching and turns a null result into a NullPointerException; proxyView makes the same
 * checked call on a given module.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.congratulations;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SkillBoosterCongratulationsModule_ViewFactory implements Factory<SkillBoosterCongratulationsView> {
  private final SkillBoosterCongratulationsModule module;

  public SkillBoosterCongratulationsModule_ViewFactory(SkillBoosterCongratulationsModule module) {
    this.module = module;
  }

  @Override
  public SkillBoosterCongratulationsView get() {
    // Caching comes from the DoubleCheck wrapper the component puts around this factory, not from
    // here.
    return Preconditions.checkNotNull(module.view(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SkillBoosterCongratulationsModule_ViewFactory create(SkillBoosterCongratulationsModule module) {
    return new SkillBoosterCongratulationsModule_ViewFactory(module);
  }

  /**
   * Proxies {@link SkillBoosterCongratulationsModule#view()}
   */
  public static SkillBoosterCongratulationsView proxyView(SkillBoosterCongratulationsModule instance) {
    return Preconditions.checkNotNull(instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
