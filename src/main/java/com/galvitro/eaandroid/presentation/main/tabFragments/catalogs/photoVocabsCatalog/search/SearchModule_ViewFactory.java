/*
 * Supplies the PhotoVocabSearchView held by SearchModule, taking no providers, because the
 * module's view method needs no arguments.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.photoVocabsCatalog.search;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchModule_ViewFactory implements Factory<PhotoVocabSearchView> {
  private final SearchModule module;

  public SearchModule_ViewFactory(SearchModule module) {
    this.module = module;
  }

  @Override
  public PhotoVocabSearchView get() {
    return proxyView(module);
  }

  public static SearchModule_ViewFactory create(SearchModule module) {
    return new SearchModule_ViewFactory(module);
  }

  /**
   * Each call asks the module's view method again, and a null from it throws a
   * NullPointerException with this message.
   */
  public static PhotoVocabSearchView proxyView(SearchModule instance) {
    return Preconditions.checkNotNull(instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
