/*
 * Sets the view and presenter fields of an OngoingTestsFragment from two providers, fetching the
 * view first and then the presenter on each injectMembers call. The static setters let a caller
 * assign objects it has already built. Nothing here caches, so whether two injections share an
 * instance depends on the providers passed in.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.scheduleAssessmentTest.ongoingAndPastTests;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OngoingTestsFragment_MembersInjector implements MembersInjector<OngoingTestsFragment> {
  private final Provider<OngoingTestsView> viewProvider;

  private final Provider<OngoingTestsPresenter> presenterProvider;

  public OngoingTestsFragment_MembersInjector(Provider<OngoingTestsView> viewProvider, Provider<OngoingTestsPresenter> presenterProvider) {
    this.viewProvider = viewProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<OngoingTestsFragment> create(Provider<OngoingTestsView> viewProvider, Provider<OngoingTestsPresenter> presenterProvider) {
    return new OngoingTestsFragment_MembersInjector(viewProvider, presenterProvider);
  }

  @Override
  public void injectMembers(OngoingTestsFragment instance) {
    // Each call does a fresh get() and a plain field assignment, so injecting the same fragment
    // twice overwrites both fields.
    injectView(instance, viewProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectView(OngoingTestsFragment instance, OngoingTestsView view) {
    instance.view = view;
  }

  public static void injectPresenter(OngoingTestsFragment instance, OngoingTestsPresenter presenter) {
    instance.presenter = presenter;
  }
}
