/*
 * Produces a PhotoVocabsLearnView by calling PhotoVocabsLearnModule.view on every get, and throws
 * NullPointerException if the module returns null. DaggerPhotoVocabsLearnComponent wraps this
 * factory in DoubleCheck, so there view() runs at most once per component and its result is shared
 * between the presenter and the fragment.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.photoVocabs.learn;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PhotoVocabsLearnModule_ViewFactory implements Factory<PhotoVocabsLearnView> {
  private final PhotoVocabsLearnModule module;

  public PhotoVocabsLearnModule_ViewFactory(PhotoVocabsLearnModule module) {
    this.module = module;
  }

  @Override
  public PhotoVocabsLearnView get() {
    return Preconditions.checkNotNull(
            module.view(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PhotoVocabsLearnModule_ViewFactory create(PhotoVocabsLearnModule module) {
    return new PhotoVocabsLearnModule_ViewFactory(module);
  }

  /** Proxies {@link PhotoVocabsLearnModule#view()}. */
  public static PhotoVocabsLearnView proxyView(PhotoVocabsLearnModule instance) {
    // proxyView does the same null check against a module passed in, without needing a factory
    // instance.
    return Preconditions.checkNotNull(
            instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
