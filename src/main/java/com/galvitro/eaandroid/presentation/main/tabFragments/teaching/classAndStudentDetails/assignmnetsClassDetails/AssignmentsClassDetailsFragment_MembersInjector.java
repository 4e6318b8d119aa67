/*
 * Sets the presenter and view fields of an AssignmentsClassDetailsFragment from two providers.
 * injectMembers resolves both on each call, and the static setters serve callers that already hold
 * the values, as DaggerAssignmentsDetailsDagger in this package does.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classAndStudentDetails.assignmnetsClassDetails;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AssignmentsClassDetailsFragment_MembersInjector implements MembersInjector<AssignmentsClassDetailsFragment> {
  private final Provider<AssignmentsClassDetailsPresenter> presenterProvider;

  private final Provider<AssignmentsClassDetailsView> viewProvider;

  public AssignmentsClassDetailsFragment_MembersInjector(Provider<AssignmentsClassDetailsPresenter> presenterProvider, Provider<AssignmentsClassDetailsView> viewProvider) {
    this.presenterProvider = presenterProvider;
    this.viewProvider = viewProvider;
  }

  public static MembersInjector<AssignmentsClassDetailsFragment> create(Provider<AssignmentsClassDetailsPresenter> presenterProvider, Provider<AssignmentsClassDetailsView> viewProvider) {
    return new AssignmentsClassDetailsFragment_MembersInjector(presenterProvider, viewProvider);
  }

  @Override
  public void injectMembers(AssignmentsClassDetailsFragment instance) {
    // The presenter is set first, then the view; no caching happens here, so whether instances are
    // shared depends on the providers passed in.
    injectPresenter(instance, presenterProvider.get());
    injectView(instance, viewProvider.get());
  }

  /**
   * Plain field assignment without a null check; a null presenter is stored as given.
   */
  public static void injectPresenter(AssignmentsClassDetailsFragment instance, AssignmentsClassDetailsPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectView(AssignmentsClassDetailsFragment instance, AssignmentsClassDetailsView view) {
    instance.view = view;
  }
}
