/*
 * Supplies the listening view by calling the module's view() on each get() and rejecting a null
 * result with NullPointerException. Any caching comes from the component's DoubleCheck wrapper.
 * proxyView performs the same call on a module instance passed in directly.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.photoVocabs.listening;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PhotoVocabsListeningModule_ViewFactory implements Factory<PhotoVocabsListeningView> {
  private final PhotoVocabsListeningModule module;

  public PhotoVocabsListeningModule_ViewFactory(PhotoVocabsListeningModule module) {
    this.module = module;
  }

  @Override
  public PhotoVocabsListeningView get() {
    return Preconditions.checkNotNull(
        module.view(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PhotoVocabsListeningModule_ViewFactory create(PhotoVocabsListeningModule module) {
    return new PhotoVocabsListeningModule_ViewFactory(module);
  }

  public static PhotoVocabsListeningView proxyView(PhotoVocabsListeningModule instance) {
    return Preconditions.checkNotNull(
        instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
