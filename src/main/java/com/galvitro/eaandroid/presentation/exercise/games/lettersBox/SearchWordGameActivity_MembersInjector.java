/*
 * Sets the presenter and view fields of a search word game activity. injectMembers() takes both
 * values from stored providers, while the static setters accept values the component has already
 * resolved.
 */
package com.galvitro.eaandroid.presentation.exercise.games.lettersBox;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchWordGameActivity_MembersInjector implements MembersInjector<SearchWordGameActivity> {
  private final Provider<SearchWordGamePresenter> presenterProvider;
  private final Provider<SearchWordGameView> viewProvider;

  public SearchWordGameActivity_MembersInjector(Provider<SearchWordGamePresenter> presenterProvider, Provider<SearchWordGameView> viewProvider) {
    this.presenterProvider = presenterProvider;
    this.viewProvider = viewProvider;
  }

  public static MembersInjector<SearchWordGameActivity> create(Provider<SearchWordGamePresenter> presenterProvider, Provider<SearchWordGameView> viewProvider) {
    return new SearchWordGameActivity_MembersInjector(presenterProvider, viewProvider);
  }

  @Override
  public void injectMembers(SearchWordGameActivity instance) {
    // Calls both providers on every invocation. The objects repeat only if those providers cache,
    // as the component's DoubleCheck providers do.
    injectPresenter(instance, presenterProvider.get());
    injectView(instance, viewProvider.get());
  }

  public static void injectPresenter(SearchWordGameActivity instance, SearchWordGamePresenter presenter) {
    // A direct field assignment, so the activity's presenter and view fields must be accessible
    // from this package.
    instance.presenter = presenter;
  }

  public static void injectView(SearchWordGameActivity instance, SearchWordGameView view) {
    instance.view = view;
  }
}
