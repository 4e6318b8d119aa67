/*
 * Sets the presenter and splash view fields of a SplashActivity from two Providers, through
 * Dagger's MembersInjector interface. create builds an instance that holds both providers.
 * injectMembers asks each provider for one value per call and hands it to the static setters.
 * Other code can also call those setters directly with objects it already has.
 */
package com.galvitro.eaandroid.presentation.auth.splash;

import com.galvitro.eaandroid.presentation.auth.splash.presenter.SplashBasePresenter;
import com.galvitro.eaandroid.presentation.auth.splash.view.SplashBaseView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector
    implements MembersInjector<SplashActivity> {
  private final Provider<SplashBasePresenter> presenterProvider;

  private final Provider<SplashBaseView> splashViewProvider;

  public SplashActivity_MembersInjector(
      Provider<SplashBasePresenter> presenterProvider,
      Provider<SplashBaseView> splashViewProvider) {
    this.presenterProvider = presenterProvider;
    this.splashViewProvider = splashViewProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<SplashBasePresenter> presenterProvider,
      Provider<SplashBaseView> splashViewProvider) {
    return new SplashActivity_MembersInjector(presenterProvider, splashViewProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // The presenter is fetched and assigned before the view. Each get() may build a new object
    // unless the provider itself caches.
    injectPresenter(instance, presenterProvider.get());
    injectSplashView(instance, splashViewProvider.get());
  }

  public static void injectPresenter(
      SplashActivity instance, SplashBasePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectSplashView(
      SplashActivity instance, SplashBaseView splashView) {
    instance.splashView = splashView;
  }
}
