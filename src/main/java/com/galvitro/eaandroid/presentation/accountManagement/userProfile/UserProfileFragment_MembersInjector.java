/*
 * Fills a UserProfileFragment's presenter and view fields from two Providers, so the fragment
 * receives its collaborators by field injection through Dagger rather than through a constructor.
 */
package com.galvitro.eaandroid.presentation.accountManagement.userProfile;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserProfileFragment_MembersInjector
    implements MembersInjector<UserProfileFragment> {
  private final Provider<UserProfilePresenter> presenterProvider;

  private final Provider<UserProfileView> viewProvider;

  public UserProfileFragment_MembersInjector(
      Provider<UserProfilePresenter> presenterProvider,
      Provider<UserProfileView> viewProvider) {
    this.presenterProvider = presenterProvider;
    this.viewProvider = viewProvider;
  }

  public static MembersInjector<UserProfileFragment> create(
      Provider<UserProfilePresenter> presenterProvider,
      Provider<UserProfileView> viewProvider) {
    return new UserProfileFragment_MembersInjector(presenterProvider, viewProvider);
  }

  @Override
  public void injectMembers(UserProfileFragment instance) {
    // The presenter is set before the view, and each injectMembers call asks both providers again,
    // so whether the fragment gets a shared or a fresh object depends entirely on the providers
    // handed to create.
    injectPresenter(instance, presenterProvider.get());
    injectView(instance, viewProvider.get());
  }

  public static void injectPresenter(
      UserProfileFragment instance, UserProfilePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectView(
      UserProfileFragment instance, UserProfileView view) {
    instance.view = view;
  }
}
