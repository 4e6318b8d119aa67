/*
 * Assigns a SearchByKeywordFragment's presenter and view fields. injectMembers takes them from two
 * providers, while the static helpers take objects already in hand; the component above uses only
 * the static helpers.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.videoBoosterCatalog.search.fragments.keyword;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchByKeywordFragment_MembersInjector
    implements MembersInjector<SearchByKeywordFragment> {
  private final Provider<SearchByKeywordPresenter> presenterProvider;

  private final Provider<SearchByKeywordView> viewProvider;

  public SearchByKeywordFragment_MembersInjector(
      Provider<SearchByKeywordPresenter> presenterProvider,
      Provider<SearchByKeywordView> viewProvider) {
    this.presenterProvider = presenterProvider;
    this.viewProvider = viewProvider;
  }

  public static MembersInjector<SearchByKeywordFragment> create(
      Provider<SearchByKeywordPresenter> presenterProvider,
      Provider<SearchByKeywordView> viewProvider) {
    return new SearchByKeywordFragment_MembersInjector(presenterProvider, viewProvider);
  }

  @Override
  public void injectMembers(SearchByKeywordFragment instance) {
    // Each call asks both providers again, so whether the fragment receives new objects depends on
    // whether those providers cache.
    injectPresenter(instance, presenterProvider.get());
    injectView(instance, viewProvider.get());
  }

  public static void injectPresenter(
      SearchByKeywordFragment instance, SearchByKeywordPresenter presenter) {
    // Writes the field directly, which needs it visible in this package; nothing is checked, so a
    // null argument is stored as is.
    instance.presenter = presenter;
  }

  public static void injectView(
      SearchByKeywordFragment instance, SearchByKeywordView view) {
    instance.view = view;
  }
}
