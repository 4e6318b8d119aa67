/*
 * Wraps SeeVocabularyModule.view() as a Factory. get calls it on every use and rejects a null
 * result with NullPointerException, and proxyView does the same for a given module. Any caching
 * comes from the DoubleCheck the component places around this factory.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.photoVocabs.useExample.seeVocabulary;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SeeVocabularyModule_ViewFactory implements Factory<SeeVocabularyView> {
  private final SeeVocabularyModule module;

  public SeeVocabularyModule_ViewFactory(SeeVocabularyModule module) {
    this.module = module;
  }

  @Override
  public SeeVocabularyView get() {
    // Two calls to get invoke module.view() twice.
    return Preconditions.checkNotNull(
        module.view(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SeeVocabularyModule_ViewFactory create(SeeVocabularyModule module) {
    return new SeeVocabularyModule_ViewFactory(module);
  }

  /** Proxies {@link SeeVocabularyModule#view()}. */
  public static SeeVocabularyView proxyView(SeeVocabularyModule instance) {
    return Preconditions.checkNotNull(
        instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
