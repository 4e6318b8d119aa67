/*
 * Stores a presenter and a view into a RegisterActivity's fields. injectMembers takes one value
 * from each provider, presenter first. The static setters let a caller that already holds resolved
 * values skip the providers, as DaggerRegisterComponent does.
 */
package com.galvitro.eaandroid.presentation.auth.register;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterActivity_MembersInjector implements MembersInjector<RegisterActivity> {
  private final Provider<RegisterPresenter> presenterProvider;

  private final Provider<RegisterView> viewProvider;

  public RegisterActivity_MembersInjector(Provider<RegisterPresenter> presenterProvider, Provider<RegisterView> viewProvider) {
    this.presenterProvider = presenterProvider;
    this.viewProvider = viewProvider;
  }

  public static MembersInjector<RegisterActivity> create(Provider<RegisterPresenter> presenterProvider, Provider<RegisterView> viewProvider) {
    return new RegisterActivity_MembersInjector(presenterProvider, viewProvider);
  }

  @Override
  public void injectMembers(RegisterActivity instance) {
    injectPresenter(instance, presenterProvider.get());
    injectView(instance, viewProvider.get());
  }

  /**
   * Writes the field directly with no null check, so the field must be reachable from this
   * package.
   */
  public static void injectPresenter(RegisterActivity instance, RegisterPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectView(RegisterActivity instance, RegisterView view) {
    instance.view = view;
  }
}
