/*
 * Sets the presenter and view fields of an intermediate games activity. injectMembers() takes both
 * values from stored providers, while the static setters take ready values, which is how the
 * component uses them.
 */
package com.galvitro.eaandroid.presentation.exercise.games.intermediateGames;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IntermediateGamesActivity_MembersInjector implements MembersInjector<IntermediateGamesActivity> {
  private final Provider<IntermediateGamesPresenter> presenterProvider;
  private final Provider<IntermediateGamesView> viewProvider;

  public IntermediateGamesActivity_MembersInjector(Provider<IntermediateGamesPresenter> presenterProvider, Provider<IntermediateGamesView> viewProvider) {
    this.presenterProvider = presenterProvider;
    this.viewProvider = viewProvider;
  }

  public static MembersInjector<IntermediateGamesActivity> create(Provider<IntermediateGamesPresenter> presenterProvider, Provider<IntermediateGamesView> viewProvider) {
    return new IntermediateGamesActivity_MembersInjector(presenterProvider, viewProvider);
  }

  @Override
  public void injectMembers(IntermediateGamesActivity instance) {
    // Each call asks the providers again, so repeated injection gets the same objects only if the
    // providers cache, as the component's DoubleCheck providers do.
    injectPresenter(instance, presenterProvider.get());
    injectView(instance, viewProvider.get());
  }

  public static void injectPresenter(IntermediateGamesActivity instance, IntermediateGamesPresenter presenter) {
    // A plain field write, so the activity's field must be visible within this package.
    instance.presenter = presenter;
  }

  public static void injectView(IntermediateGamesActivity instance, IntermediateGamesView view) {
    instance.view = view;
  }
}
