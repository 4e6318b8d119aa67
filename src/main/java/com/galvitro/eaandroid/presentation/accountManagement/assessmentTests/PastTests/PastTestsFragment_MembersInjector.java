/*
 * Assigns a PastTestsFragment's presenter and view fields, either both through injectMembers using
 * the stored providers or singly through the static helpers, which DaggerPastTestsComponent calls
 * directly.
 */
package com.galvitro.eaandroid.presentation.accountManagement.assessmentTests.PastTests;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PastTestsFragment_MembersInjector implements MembersInjector<PastTestsFragment> {
  private final Provider<PastTestsPresenter> presenterProvider;

  private final Provider<PastTestsView> viewProvider;

  public PastTestsFragment_MembersInjector(Provider<PastTestsPresenter> presenterProvider,
      Provider<PastTestsView> viewProvider) {
    this.presenterProvider = presenterProvider;
    this.viewProvider = viewProvider;
  }

  public static MembersInjector<PastTestsFragment> create(
      Provider<PastTestsPresenter> presenterProvider,
      Provider<PastTestsView> viewProvider) {
    return new PastTestsFragment_MembersInjector(presenterProvider, viewProvider);
  }

  @Override
  public void injectMembers(PastTestsFragment instance) {
    // Each get is made at injection time, so the fragment receives whatever the providers return
    // at that moment; the presenter is assigned before the view.
    injectPresenter(instance, presenterProvider.get());
    injectView(instance, viewProvider.get());
  }

  public static void injectPresenter(PastTestsFragment instance,
      PastTestsPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectView(PastTestsFragment instance, PastTestsView view) {
    instance.view = view;
  }
}
