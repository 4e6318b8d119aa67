/*
 * Sets a SearchByDifficultyFragment's presenter and view fields from two providers, either
 * together through injectMembers or one at a time through the static inject methods used by
 * DaggerSearchByDifficultyComponent.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.videoBoosterCatalog.search.fragments.difficulty;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchByDifficultyFragment_MembersInjector
    implements MembersInjector<SearchByDifficultyFragment> {
  private final Provider<SearchByDifficultyPresenter> presenterProvider;

  private final Provider<SearchByDifficultyView> viewProvider;

  public SearchByDifficultyFragment_MembersInjector(
      Provider<SearchByDifficultyPresenter> presenterProvider,
      Provider<SearchByDifficultyView> viewProvider) {
    this.presenterProvider = presenterProvider;
    this.viewProvider = viewProvider;
  }

  public static MembersInjector<SearchByDifficultyFragment> create(
      Provider<SearchByDifficultyPresenter> presenterProvider,
      Provider<SearchByDifficultyView> viewProvider) {
    return new SearchByDifficultyFragment_MembersInjector(presenterProvider, viewProvider);
  }

  @Override
  public void injectMembers(SearchByDifficultyFragment instance) {
    // Each call asks both providers again. Whether repeated injection reuses the same presenter
    // and view depends entirely on the providers given to the constructor.
    injectPresenter(instance, presenterProvider.get());
    injectView(instance, viewProvider.get());
  }

  public static void injectPresenter(
      SearchByDifficultyFragment instance, SearchByDifficultyPresenter presenter) {
    // Direct field assignment with no null check, so the presenter field must be accessible from
    // this package.
    instance.presenter = presenter;
  }

  public static void injectView(SearchByDifficultyFragment instance, SearchByDifficultyView view) {
    instance.view = view;
  }
}
