/*
 * Writes a presenter and a view into TinderGameActivity's fields. It does both via injectMembers,
 * or separately via the static helpers the component calls directly. Its two providers are queried
 * on each injectMembers call, so whether the values are shared depends on the providers it was
 * given.
 */
package com.galvitro.eaandroid.presentation.exercise.games.tinderGame;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TinderGameActivity_MembersInjector implements MembersInjector<TinderGameActivity> {
  private final Provider<TinderGamePresenter> presenterProvider;

  private final Provider<TinderGameView> viewProvider;

  public TinderGameActivity_MembersInjector(
      Provider<TinderGamePresenter> presenterProvider, Provider<TinderGameView> viewProvider) {
    this.presenterProvider = presenterProvider;
    this.viewProvider = viewProvider;
  }

  public static MembersInjector<TinderGameActivity> create(
      Provider<TinderGamePresenter> presenterProvider, Provider<TinderGameView> viewProvider) {
    return new TinderGameActivity_MembersInjector(presenterProvider, viewProvider);
  }

  @Override
  public void injectMembers(TinderGameActivity instance) {
    // The presenter is fetched before the view, which is the same order the component uses.
    injectPresenter(instance, presenterProvider.get());
    injectView(instance, viewProvider.get());
  }

  public static void injectPresenter(TinderGameActivity instance, TinderGamePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectView(TinderGameActivity instance, TinderGameView view) {
    instance.view = view;
  }
}
