/*
 * Sets the presenter and view fields of an AssignmentsStudentDetailsFragment from two providers.
 * injectMembers resolves both providers on each call. The static injectPresenter and injectView
 * assign a value the caller already has.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classAndStudentDetails.assignmentsStudentDetails;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AssignmentsStudentDetailsFragment_MembersInjector implements MembersInjector<AssignmentsStudentDetailsFragment> {
  private final Provider<AssignmentsStudentDetailsPresenter> presenterProvider;

  private final Provider<AssignmentsStudentDetailsView> viewProvider;

  public AssignmentsStudentDetailsFragment_MembersInjector(Provider<AssignmentsStudentDetailsPresenter> presenterProvider, Provider<AssignmentsStudentDetailsView> viewProvider) {
    this.presenterProvider = presenterProvider;
    this.viewProvider = viewProvider;
  }

  public static MembersInjector<AssignmentsStudentDetailsFragment> create(Provider<AssignmentsStudentDetailsPresenter> presenterProvider, Provider<AssignmentsStudentDetailsView> viewProvider) {
    return new AssignmentsStudentDetailsFragment_MembersInjector(presenterProvider, viewProvider);
  }

  @Override
  public void injectMembers(AssignmentsStudentDetailsFragment instance) {
    // The presenter is assigned before the view; each injection asks the providers again, so
    // repeated injection reuses objects only if the providers cache them.
    injectPresenter(instance, presenterProvider.get());
    injectView(instance, viewProvider.get());
  }

  /**
   * Writes the field directly with no null check, so a null argument is stored as is.
   */
  public static void injectPresenter(AssignmentsStudentDetailsFragment instance, AssignmentsStudentDetailsPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectView(AssignmentsStudentDetailsFragment instance, AssignmentsStudentDetailsView view) {
    instance.view = view;
  }
}
