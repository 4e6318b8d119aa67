/*
 * Supplies the PhotoVocabReviewView returned by PhotoVocabReviewModule.view, either through get on
 * the stored module or through the static proxyView on a given one. Both paths reject a null view
 * with a NullPointerException, and neither caches the result.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.photoVocabs.review;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PhotoVocabReviewModule_ViewFactory implements Factory<PhotoVocabReviewView> {
  private final PhotoVocabReviewModule module;

  public PhotoVocabReviewModule_ViewFactory(PhotoVocabReviewModule module) {
    this.module = module;
  }

  @Override
  public PhotoVocabReviewView get() {
    return Preconditions.checkNotNull(
        module.view(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PhotoVocabReviewModule_ViewFactory create(PhotoVocabReviewModule module) {
    return new PhotoVocabReviewModule_ViewFactory(module);
  }

  public static PhotoVocabReviewView proxyView(PhotoVocabReviewModule instance) {
    return Preconditions.checkNotNull(
        instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
