/*
 * Exposes the view held by a PreviewSkillBoosterModule as a Dagger Factory, so a component can ask
 * for it through a Provider; the static proxyView reaches the same module method without a factory
 * instance.
 */
package com.galvitro.eaandroid.presentation.main.previews.previewSkillBooster;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PreviewSkillBoosterModule_ViewFactory implements Factory<PreviewSkillBoosterView> {
  private final PreviewSkillBoosterModule module;

  public PreviewSkillBoosterModule_ViewFactory(PreviewSkillBoosterModule module) {
    this.module = module;
  }

  @Override
  public PreviewSkillBoosterView get() {
    // Calls module.view() again on every get(); a null result throws NullPointerException with
    // this message instead of reaching the caller.
    return Preconditions.checkNotNull(module.view(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PreviewSkillBoosterModule_ViewFactory create(PreviewSkillBoosterModule module) {
    return new PreviewSkillBoosterModule_ViewFactory(module);
  }

  public static PreviewSkillBoosterView proxyView(PreviewSkillBoosterModule instance) {
    return Preconditions.checkNotNull(instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
