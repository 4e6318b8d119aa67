/*
 * Sets a UserManualDetailsFragment's presenter and detailsView fields. injectMembers pulls a value
 * from each provider in that order on every call. The static setters instead take values the
 * caller already holds.
 */
package com.galvitro.eaandroid.presentation.accountManagement.userManual;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserManualDetailsFragment_MembersInjector implements MembersInjector<UserManualDetailsFragment> {
  private final Provider<UserManualDetailsPresenter> presenterProvider;

  private final Provider<UserManualDetailsView> viewProvider;

  public UserManualDetailsFragment_MembersInjector(Provider<UserManualDetailsPresenter> presenterProvider, Provider<UserManualDetailsView> viewProvider) {
    this.presenterProvider = presenterProvider;
    this.viewProvider = viewProvider;
  }

  public static MembersInjector<UserManualDetailsFragment> create(Provider<UserManualDetailsPresenter> presenterProvider, Provider<UserManualDetailsView> viewProvider) {
    return new UserManualDetailsFragment_MembersInjector(presenterProvider, viewProvider);}

  @Override
  public void injectMembers(UserManualDetailsFragment instance) {
    // The presenter is assigned before the view. Each call asks both providers again, so whether
    // instances are reused depends on the providers passed to create.
    injectPresenter(instance, presenterProvider.get());
    injectView(instance, viewProvider.get());
  }

  public static void injectPresenter(UserManualDetailsFragment instance,
      UserManualDetailsPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectView(UserManualDetailsFragment instance, UserManualDetailsView view) {
    // Writes the fragment's detailsView field directly, so the field must be visible from this
    // package.
    instance.detailsView = view;
  }
}
