/*
 * Sets a StatsAndResultsFragment's presenter and view fields from two providers, presenter first
 * and then view, on each injectMembers call. The static setters assign objects the caller already
 * has. This injector caches nothing itself, so whether the fragment's view matches the presenter's
 * view depends on the providers supplied.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.statsAndResults;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StatsAndResultsFragment_MembersInjector implements MembersInjector<StatsAndResultsFragment> {
  private final Provider<StatsAndResultsPresenter> presenterProvider;

  private final Provider<StatsAndResultsView> viewProvider;

  public StatsAndResultsFragment_MembersInjector(Provider<StatsAndResultsPresenter> presenterProvider, Provider<StatsAndResultsView> viewProvider) {
    this.presenterProvider = presenterProvider;
    this.viewProvider = viewProvider;
  }

  public static MembersInjector<StatsAndResultsFragment> create(Provider<StatsAndResultsPresenter> presenterProvider, Provider<StatsAndResultsView> viewProvider) {
    return new StatsAndResultsFragment_MembersInjector(presenterProvider, viewProvider);
  }

  @Override
  public void injectMembers(StatsAndResultsFragment instance) {
    // The order matches the component's own injection: presenter before view.
    injectPresenter(instance, presenterProvider.get());
    injectView(instance, viewProvider.get());
  }

  public static void injectPresenter(StatsAndResultsFragment instance, StatsAndResultsPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectView(StatsAndResultsFragment instance, StatsAndResultsView view) {
    instance.view = view;
  }
}
