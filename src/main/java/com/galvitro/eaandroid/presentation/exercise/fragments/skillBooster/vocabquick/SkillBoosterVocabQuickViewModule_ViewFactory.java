/*
 * Supplies the fragment's view by calling the module's view method, through get when used as a
 * provider and through proxyView for direct calls. Neither path caches, and a null result becomes
 * a NullPointerException; the component adds DoubleCheck so view is called only once per
 * component.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.vocabquick;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SkillBoosterVocabQuickViewModule_ViewFactory
    implements Factory<SkillBoosterVocabQuickView> {
  private final SkillBoosterVocabQuickViewModule module;

  public SkillBoosterVocabQuickViewModule_ViewFactory(SkillBoosterVocabQuickViewModule module) {
    this.module = module;
  }

  @Override
  public SkillBoosterVocabQuickView get() {
    return Preconditions.checkNotNull(
        module.view(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SkillBoosterVocabQuickViewModule_ViewFactory create(
      SkillBoosterVocabQuickViewModule module) {
    return new SkillBoosterVocabQuickViewModule_ViewFactory(module);
  }

  /** Proxies {@link SkillBoosterVocabQuickViewModule#view()}. */
  public static SkillBoosterVocabQuickView proxyView(SkillBoosterVocabQuickViewModule instance) {
    return Preconditions.checkNotNull(
        instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
