/*
 * Fills the presenter and view fields of an AssessmentTestsFragment from two providers. Each
 * injectMembers call takes one object from each provider, presenter first and then view, and
 * writes it straight into the fragment's field. The static helpers set either field from an object
 * the caller already holds.
 */
package com.galvitro.eaandroid.presentation.accountManagement.assessmentTests;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AssessmentTestsFragment_MembersInjector implements MembersInjector<AssessmentTestsFragment> {
  private final Provider<AssessmentTestsPresenter> presenterProvider;

  private final Provider<AssessmentTestsView> viewProvider;

  public AssessmentTestsFragment_MembersInjector(Provider<AssessmentTestsPresenter> presenterProvider,
      Provider<AssessmentTestsView> viewProvider) {
    this.presenterProvider = presenterProvider;
    this.viewProvider = viewProvider;
  }

  public static MembersInjector<AssessmentTestsFragment> create(
      Provider<AssessmentTestsPresenter> presenterProvider, Provider<AssessmentTestsView> viewProvider) {
    return new AssessmentTestsFragment_MembersInjector(presenterProvider, viewProvider);}

  @Override
  public void injectMembers(AssessmentTestsFragment instance) {
    // Each call asks the providers again, so whether the fragment gets the same objects as before
    // depends on the providers passed in.
    injectPresenter(instance, presenterProvider.get());
    injectView(instance, viewProvider.get());
  }

  public static void injectPresenter(AssessmentTestsFragment instance, AssessmentTestsPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectView(AssessmentTestsFragment instance, AssessmentTestsView view) {
    instance.view = view;
  }
}
