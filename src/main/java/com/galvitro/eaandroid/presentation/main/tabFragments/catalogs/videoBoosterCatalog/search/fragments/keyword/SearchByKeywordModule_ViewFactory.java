/*
 * Adapts the module's view method to a Factory, asking the module again on each get and rejecting
 * a null result with a NullPointerException. The component wraps it in DoubleCheck, so the view is
 * requested once per component.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.videoBoosterCatalog.search.fragments.keyword;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchByKeywordModule_ViewFactory implements Factory<SearchByKeywordView> {
  private final SearchByKeywordModule module;

  public SearchByKeywordModule_ViewFactory(SearchByKeywordModule module) {
    this.module = module;
  }

  @Override
  public SearchByKeywordView get() {
    return Preconditions.checkNotNull(
        module.view(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SearchByKeywordModule_ViewFactory create(SearchByKeywordModule module) {
    return new SearchByKeywordModule_ViewFactory(module);
  }

  /**
   * Calls view on the given module directly, without building a factory, under the same null
   * check.
   */
  public static SearchByKeywordView proxyView(SearchByKeywordModule instance) {
    return Preconditions.checkNotNull(
        instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
