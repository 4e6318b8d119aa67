/*
 * Fills the presenter and view fields of an AssessmentTestActivity from two providers.
 * injectMembers asks for the presenter first and then the view, and writes each straight into the
 * activity's field. The static inject methods let a caller that already holds the values assign
 * them without building an injector instance.
 */
package com.galvitro.eaandroid.presentation.main.assessments;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AssessmentTestActivity_MembersInjector implements MembersInjector<AssessmentTestActivity> {
  private final Provider<AssessmentTestPresenter> presenterProvider;

  private final Provider<AssessmentTestView> viewProvider;

  public AssessmentTestActivity_MembersInjector(Provider<AssessmentTestPresenter> presenterProvider, Provider<AssessmentTestView> viewProvider) {  
    this.presenterProvider = presenterProvider;
    this.viewProvider = viewProvider;
  }

  public static MembersInjector<AssessmentTestActivity> create(Provider<AssessmentTestPresenter> presenterProvider, Provider<AssessmentTestView> viewProvider) {
    return new AssessmentTestActivity_MembersInjector(presenterProvider, viewProvider);
  }

  @Override
  public void injectMembers(AssessmentTestActivity instance) {
    // Each call to injectMembers calls get() on both providers again, so whether repeated
    // injections share objects depends on the providers passed in.
    injectPresenter(instance, presenterProvider.get());
    injectView(instance, viewProvider.get());
  }

  /**
   * Assigns the field directly, so the activity's presenter and view fields must be visible to
   * this package.
   */
  public static void injectPresenter(AssessmentTestActivity instance, AssessmentTestPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectView(AssessmentTestActivity instance, AssessmentTestView view) {
    instance.view = view;
  }
}
