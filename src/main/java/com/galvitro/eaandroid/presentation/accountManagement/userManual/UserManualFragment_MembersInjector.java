/*
 * Sets a UserManualFragment's presenter and view fields. Values come either from providers in
 * injectMembers or from the static setters, which DaggerUserManualComponent calls directly.
 */
package com.galvitro.eaandroid.presentation.accountManagement.userManual;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserManualFragment_MembersInjector implements MembersInjector<UserManualFragment> {
  private final Provider<UserManualPresenter> presenterProvider;

  private final Provider<UserManualView> viewProvider;

  public UserManualFragment_MembersInjector(Provider<UserManualPresenter> presenterProvider,
      Provider<UserManualView> viewProvider) {
    this.presenterProvider = presenterProvider;
    this.viewProvider = viewProvider;
  }

  public static MembersInjector<UserManualFragment> create(
      Provider<UserManualPresenter> presenterProvider, Provider<UserManualView> viewProvider) {
    return new UserManualFragment_MembersInjector(presenterProvider, viewProvider);}

  @Override
  public void injectMembers(UserManualFragment instance) {
    // The presenter is set first, then the view. With cached providers, as in
    // DaggerUserManualComponent, building the presenter also fixes the view instance that is
    // assigned next.
    injectPresenter(instance, presenterProvider.get());
    injectView(instance, viewProvider.get());
  }

  public static void injectPresenter(UserManualFragment instance, UserManualPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectView(UserManualFragment instance, UserManualView view) {
    // On this fragment the field is named view, unlike detailsView on the details fragment.
    instance.view = view;
  }
}
