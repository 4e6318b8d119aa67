/*
 * Places a UserAccountPresenter and a UserAccountView into a UserAccountFragment. It does so
 * either by drawing on its two providers in injectMembers or through the static setters, which
 * DaggerUserAccountComponent calls with values it has already resolved.
 */
package com.galvitro.eaandroid.presentation.accountManagement.userAccount;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserAccountFragment_MembersInjector implements MembersInjector<UserAccountFragment> {
  private final Provider<UserAccountPresenter> presenterProvider;
  private final Provider<UserAccountView> viewProvider;

  public UserAccountFragment_MembersInjector(Provider<UserAccountPresenter> presenterProvider,
      Provider<UserAccountView> viewProvider) {
    this.presenterProvider = presenterProvider;
    this.viewProvider = viewProvider;
  }

  public static MembersInjector<UserAccountFragment> create(
      Provider<UserAccountPresenter> presenterProvider, Provider<UserAccountView> viewProvider) {
    return new UserAccountFragment_MembersInjector(presenterProvider, viewProvider);
  }

  @Override
  public void injectMembers(UserAccountFragment instance) {
    // Every call pulls from the providers again, so injecting the same fragment twice gives new
    // objects unless those providers cache.
    injectPresenter(instance, presenterProvider.get());
    injectView(instance, viewProvider.get());
  }

  public static void injectPresenter(UserAccountFragment instance, UserAccountPresenter presenter) {
    // A direct field write: the fragment's presenter and view fields must be visible to this class
    // in the same package.
    instance.presenter = presenter;
  }

  public static void injectView(UserAccountFragment instance, UserAccountView view) {
    instance.view = view;
  }
}
