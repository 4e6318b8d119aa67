/*
 * Sets the view and presenter fields of an AssignmentsFragment from two providers. injectMembers
 * takes one value from each provider, view first, and hands them to the static setters.
 * DaggerAssignmentsComponent also calls those setters directly with its own memoized providers.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.assignmentsManagement.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AssignmentsFragment_MembersInjector implements MembersInjector<AssignmentsFragment> {
  private final Provider<AssignmentsView> viewProvider;

  private final Provider<AssignmentsPresenter> presenterProvider;

  public AssignmentsFragment_MembersInjector(Provider<AssignmentsView> viewProvider,
      Provider<AssignmentsPresenter> presenterProvider) {
    this.viewProvider = viewProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AssignmentsFragment> create(
      Provider<AssignmentsView> viewProvider, Provider<AssignmentsPresenter> presenterProvider) {
    return new AssignmentsFragment_MembersInjector(viewProvider, presenterProvider);
  }

  @Override
  public void injectMembers(AssignmentsFragment instance) {
    injectView(instance, viewProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes straight into the field, so view must be non-private and reachable from this package.
   * No null check is made here, so a null view is stored as is.
   */
  public static void injectView(AssignmentsFragment instance, AssignmentsView view) {
    instance.view = view;
  }

  public static void injectPresenter(AssignmentsFragment instance, AssignmentsPresenter presenter) {
    instance.presenter = presenter;
  }
}
