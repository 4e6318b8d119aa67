/*
 * Supplies a VocabularyView by asking the module on each get and throwing NullPointerException if
 * it returns null; proxyView does the same for a module passed in directly.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.starterLab.vocabulary;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VocabularyViewModule_ViewFactory implements Factory<VocabularyView> {
  private final VocabularyViewModule module;

  public VocabularyViewModule_ViewFactory(VocabularyViewModule module) {
    this.module = module;
  }

  @Override
  public VocabularyView get() {
    // Nothing is cached here; repeated gets call module.view() again unless the caller wraps this
    // factory.
    return Preconditions.checkNotNull(module.view(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static VocabularyViewModule_ViewFactory create(VocabularyViewModule module) {
    return new VocabularyViewModule_ViewFactory(module);
  }

  public static VocabularyView proxyView(VocabularyViewModule instance) {
    return Preconditions.checkNotNull(instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
