/*
 * Sets an AuthentificationActivity's presenter and view fields from two Providers, letting the
 * activity receive its collaborators through field injection instead of its constructor.
 */
package com.galvitro.eaandroid.presentation.auth.authentication;

import com.galvitro.eaandroid.presentation.auth.authentication.presenter.AuthBasePresenter;
import com.galvitro.eaandroid.presentation.auth.authentication.view.AuthBaseView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthentificationActivity_MembersInjector implements MembersInjector<AuthentificationActivity> {
  private final Provider<AuthBasePresenter> presenterProvider;

  private final Provider<AuthBaseView> viewProvider;

  public AuthentificationActivity_MembersInjector(
      Provider<AuthBasePresenter> presenterProvider,
      Provider<AuthBaseView> viewProvider) {
    this.presenterProvider = presenterProvider;
    this.viewProvider = viewProvider;
  }

  public static MembersInjector<AuthentificationActivity> create(
      Provider<AuthBasePresenter> presenterProvider,
      Provider<AuthBaseView> viewProvider) {
    return new AuthentificationActivity_MembersInjector(presenterProvider, viewProvider);
  }

  @Override
  public void injectMembers(AuthentificationActivity instance) {
    // Presenter first, then view, with each provider queried on every call;
    // DaggerAuthentificationComponent does not use this instance method and instead calls the
    // static injectors directly with its own scoped providers.
    injectPresenter(instance, presenterProvider.get());
    injectView(instance, viewProvider.get());
  }

  /**
   * The static setters write the fields directly, so those fields must stay visible within this
   * package.
   */
  public static void injectPresenter(
      AuthentificationActivity instance, AuthBasePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectView(
      AuthentificationActivity instance, AuthBaseView view) {
    instance.view = view;
  }
}
