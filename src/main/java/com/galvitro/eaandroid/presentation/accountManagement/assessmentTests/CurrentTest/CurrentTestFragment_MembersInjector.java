/*
 * Sets a CurrentTestFragment's presenter and view fields from two Dagger providers, either both at
 * once through injectMembers or one field at a time through the static helpers.
 */
package com.galvitro.eaandroid.presentation.accountManagement.assessmentTests.CurrentTest;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CurrentTestFragment_MembersInjector implements MembersInjector<CurrentTestFragment> {
  private final Provider<CurrentTestPresenter> presenterProvider;

  private final Provider<CurrentTestView> viewProvider;

  public CurrentTestFragment_MembersInjector(Provider<CurrentTestPresenter> presenterProvider,
      Provider<CurrentTestView> viewProvider) {
    this.presenterProvider = presenterProvider;
    this.viewProvider = viewProvider;
  }

  public static MembersInjector<CurrentTestFragment> create(
      Provider<CurrentTestPresenter> presenterProvider,
      Provider<CurrentTestView> viewProvider) {
    return new CurrentTestFragment_MembersInjector(presenterProvider, viewProvider);
  }

  @Override
  public void injectMembers(CurrentTestFragment instance) {
    // The presenter is fetched and assigned before the view, and each call asks its provider
    // again, so whether two fragments share instances depends on how the providers were built.
    injectPresenter(instance, presenterProvider.get());
    injectView(instance, viewProvider.get());
  }

  public static void injectPresenter(CurrentTestFragment instance,
      CurrentTestPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectView(CurrentTestFragment instance, CurrentTestView view) {
    instance.view = view;
  }
}
