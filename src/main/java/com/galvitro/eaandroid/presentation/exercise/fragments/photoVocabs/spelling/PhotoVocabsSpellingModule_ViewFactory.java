/*
 * Supplies the PhotoVocabsSpellingView returned by PhotoVocabsSpellingModule.view, via get on the
 * stored module or the static proxyView on a given one. It keeps no cache itself; the spelling
 * component wraps it in DoubleCheck so that one view is shared per component.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.photoVocabs.spelling;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PhotoVocabsSpellingModule_ViewFactory implements Factory<PhotoVocabsSpellingView> {
  private final PhotoVocabsSpellingModule module;

  public PhotoVocabsSpellingModule_ViewFactory(PhotoVocabsSpellingModule module) {
    this.module = module;
  }

  @Override
  public PhotoVocabsSpellingView get() {
    return Preconditions.checkNotNull(
        module.view(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PhotoVocabsSpellingModule_ViewFactory create(PhotoVocabsSpellingModule module) {
    return new PhotoVocabsSpellingModule_ViewFactory(module);
  }

  public static PhotoVocabsSpellingView proxyView(PhotoVocabsSpellingModule instance) {
    return Preconditions.checkNotNull(
        instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
