/*
 * Sets an AssignmentStatsFragment's presenter and view fields from two providers. injectMembers
 * takes a fresh value from each provider on every call, presenter first and then view. The static
 * helpers do only the field writes, and DaggerAssignmentStatsDagger calls them directly with its
 * own memoized providers.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.statsAndResults.fragments.assignmentStats;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AssignmentStatsFragment_MembersInjector implements MembersInjector<AssignmentStatsFragment> {
  private final Provider<AssignmentStatsPresenter> presenterProvider;
  private final Provider<AssignmentStatsView> viewProvider;

  public AssignmentStatsFragment_MembersInjector(Provider<AssignmentStatsPresenter> presenterProvider, Provider<AssignmentStatsView> viewProvider) {
    this.presenterProvider = presenterProvider;
    this.viewProvider = viewProvider;
  }

  public static MembersInjector<AssignmentStatsFragment> create(Provider<AssignmentStatsPresenter> presenterProvider, Provider<AssignmentStatsView> viewProvider) {
    return new AssignmentStatsFragment_MembersInjector(presenterProvider, viewProvider);
  }

  @Override
  public void injectMembers(AssignmentStatsFragment instance) {
    // Each injection calls get() again, so whether the fragment receives a shared or a new
    // instance depends on the providers passed to create.
    injectPresenter(instance, presenterProvider.get());
    injectView(instance, viewProvider.get());
  }

  public static void injectPresenter(AssignmentStatsFragment instance, AssignmentStatsPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectView(AssignmentStatsFragment instance, AssignmentStatsView view) {
    instance.view = view;
  }
}
