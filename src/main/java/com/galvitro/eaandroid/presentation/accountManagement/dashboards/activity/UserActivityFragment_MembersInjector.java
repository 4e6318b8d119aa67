/*
 * Assigns a UserActivityFragment its presenter and its view, either through injectMembers with
 * stored providers or through the static helpers that the component calls with resolved values.
 * The view goes into the fragment field userView, not a field named view.
 */
package com.galvitro.eaandroid.presentation.accountManagement.dashboards.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserActivityFragment_MembersInjector
    implements MembersInjector<UserActivityFragment> {
  private final Provider<UserActivityPresenter> presenterProvider;

  private final Provider<UserActivityView> viewProvider;

  public UserActivityFragment_MembersInjector(
      Provider<UserActivityPresenter> presenterProvider, Provider<UserActivityView> viewProvider) {
    this.presenterProvider = presenterProvider;
    this.viewProvider = viewProvider;
  }

  public static MembersInjector<UserActivityFragment> create(
      Provider<UserActivityPresenter> presenterProvider, Provider<UserActivityView> viewProvider) {
    return new UserActivityFragment_MembersInjector(presenterProvider, viewProvider);
  }

  @Override
  public void injectMembers(UserActivityFragment instance) {
    // Each provider is resolved once per call, and the presenter is set before the view.
    injectPresenter(instance, presenterProvider.get());
    injectView(instance, viewProvider.get());
  }

  public static void injectPresenter(
      UserActivityFragment instance, UserActivityPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectView(
      UserActivityFragment instance, UserActivityView view) {
    // Writes directly to the fragment field with no null check.
    instance.userView = view;
  }
}
