/*
 * Supplies the catalog view for injection by asking the module for it on every get() and rejecting
 * a null result with a NullPointerException; no instance is kept here.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.photoVocabsCatalog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PhotoVocabsCatalogModule_ViewFactory implements Factory<PhotoVocabsCatalogView> {
  private final PhotoVocabsCatalogModule module;

  public PhotoVocabsCatalogModule_ViewFactory(PhotoVocabsCatalogModule module) {
    this.module = module;
  }

  @Override
  public PhotoVocabsCatalogView get() {
    return Preconditions.checkNotNull(
        module.view(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PhotoVocabsCatalogModule_ViewFactory create(PhotoVocabsCatalogModule module) {
    return new PhotoVocabsCatalogModule_ViewFactory(module);
  }

  /**
   * Calls the view method on a given module instance directly, with the same null check as get().
   */
  public static PhotoVocabsCatalogView proxyView(PhotoVocabsCatalogModule instance) {
    return Preconditions.checkNotNull(
        instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
