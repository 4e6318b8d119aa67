/*
 * Assigns a SearchByGrammarFragment's presenter and grammarView fields, either from two stored
 * providers through injectMembers or from ready values through the static inject methods, which
 * the component calls directly. The fields are set by plain assignment, so they must stay visible
 * from this package.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.videoBoosterCatalog.search.fragments.grammar;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchByGrammarFragment_MembersInjector implements MembersInjector<SearchByGrammarFragment> {
  private final Provider<SearchByGrammarPresenter> presenterProvider;

  private final Provider<SearchByGrammarView> viewProvider;

  public SearchByGrammarFragment_MembersInjector(
      Provider<SearchByGrammarPresenter> presenterProvider,
      Provider<SearchByGrammarView> viewProvider) {
    this.presenterProvider = presenterProvider;
    this.viewProvider = viewProvider;
  }

  public static MembersInjector<SearchByGrammarFragment> create(
      Provider<SearchByGrammarPresenter> presenterProvider,
      Provider<SearchByGrammarView> viewProvider) {
    return new SearchByGrammarFragment_MembersInjector(presenterProvider, viewProvider);
  }

  @Override
  public void injectMembers(SearchByGrammarFragment instance) {
    // Each call takes values from the providers again; whether repeated injections get the same
    // objects depends only on whether those providers cache.
    injectPresenter(instance, presenterProvider.get());
    injectView(instance, viewProvider.get());
  }

  public static void injectPresenter(
      SearchByGrammarFragment instance, SearchByGrammarPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectView(SearchByGrammarFragment instance, SearchByGrammarView view) {
    instance.grammarView = view;
  }
}
