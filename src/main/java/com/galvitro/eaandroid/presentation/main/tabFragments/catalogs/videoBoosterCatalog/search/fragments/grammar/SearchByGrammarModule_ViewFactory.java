/*
 * Supplies the SearchByGrammarView from SearchByGrammarModule.view() and throws
 * NullPointerException if it is null. Nothing is cached here; the component wraps create's result
 * in DoubleCheck so the presenter and the fragment share one view, while proxyView calls the
 * module directly.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.videoBoosterCatalog.search.fragments.grammar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchByGrammarModule_ViewFactory implements Factory<SearchByGrammarView> {
  private final SearchByGrammarModule module;

  public SearchByGrammarModule_ViewFactory(SearchByGrammarModule module) {
    this.module = module;
  }

  @Override
  public SearchByGrammarView get() {
    return Preconditions.checkNotNull(
        module.view(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SearchByGrammarModule_ViewFactory create(SearchByGrammarModule module) {
    return new SearchByGrammarModule_ViewFactory(module);
  }

  public static SearchByGrammarView proxyView(SearchByGrammarModule instance) {
    return Preconditions.checkNotNull(
        instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
