/*
 * Sets a TestResultsFragment's presenter and testResultsView fields from two providers.
 * injectMembers takes a fresh value from each provider per call, presenter before view. The static
 * helpers are plain field writes, also called directly by DaggerTestResultsDagger with its
 * memoized providers.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.statsAndResults.fragments.testResults;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TestResultsFragment_MembersInjector implements MembersInjector<TestResultsFragment> {
  private final Provider<TestResultsPresenter> presenterProvider;
  private final Provider<TestResultsView> viewProvider;

  public TestResultsFragment_MembersInjector(Provider<TestResultsPresenter> presenterProvider, Provider<TestResultsView> viewProvider) {
    this.presenterProvider = presenterProvider;
    this.viewProvider = viewProvider;
  }

  public static MembersInjector<TestResultsFragment> create(Provider<TestResultsPresenter> presenterProvider, Provider<TestResultsView> viewProvider) {
    return new TestResultsFragment_MembersInjector(presenterProvider, viewProvider);
  }

  @Override
  public void injectMembers(TestResultsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    injectView(instance, viewProvider.get());
  }

  public static void injectPresenter(TestResultsFragment instance, TestResultsPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * The view goes into the field named testResultsView, not view as in the assignment-stats
   * fragment.
   */
  public static void injectView(TestResultsFragment instance, TestResultsView view) {
    instance.testResultsView = view;
  }
}
