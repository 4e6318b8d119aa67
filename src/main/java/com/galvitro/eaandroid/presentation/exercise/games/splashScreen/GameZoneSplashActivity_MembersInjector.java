/*
 * Assigns a presenter and a view to a GameZoneSplashActivity's fields. It can do both through
 * injectMembers, or one at a time through the static helpers the component calls directly. It asks
 * its two providers for new values on every injectMembers call, so whether instances are shared
 * depends on those providers.
 */
package com.galvitro.eaandroid.presentation.exercise.games.splashScreen;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GameZoneSplashActivity_MembersInjector
    implements MembersInjector<GameZoneSplashActivity> {
  private final Provider<GameZoneSplashPresenter> presenterProvider;

  private final Provider<GameZoneSplashView> viewProvider;

  public GameZoneSplashActivity_MembersInjector(
      Provider<GameZoneSplashPresenter> presenterProvider, Provider<GameZoneSplashView> viewProvider) {
    this.presenterProvider = presenterProvider;
    this.viewProvider = viewProvider;
  }

  public static MembersInjector<GameZoneSplashActivity> create(
      Provider<GameZoneSplashPresenter> presenterProvider, Provider<GameZoneSplashView> viewProvider) {
    return new GameZoneSplashActivity_MembersInjector(presenterProvider, viewProvider);
  }

  @Override
  public void injectMembers(GameZoneSplashActivity instance) {
    // The presenter is requested before the view, the same order the component uses.
    injectPresenter(instance, presenterProvider.get());
    injectView(instance, viewProvider.get());
  }

  public static void injectPresenter(GameZoneSplashActivity instance, GameZoneSplashPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectView(GameZoneSplashActivity instance, GameZoneSplashView view) {
    instance.view = view;
  }
}
