/*
 * Sets the presenter and view fields of a StudentActivityDetailsFragment, either from two
 * providers in injectMembers or through the static setters. The component in this package calls
 * those setters with its cached instances.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classAndStudentDetails.studentActivityDetails;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StudentActivityDetailsFragment_MembersInjector implements MembersInjector<StudentActivityDetailsFragment> {
  private final Provider<StudentActivityDetailsPresenter> presenterProvider;

  private final Provider<StudentActivityDetailsView> viewProvider;

  public StudentActivityDetailsFragment_MembersInjector(
      Provider<StudentActivityDetailsPresenter> presenterProvider,
      Provider<StudentActivityDetailsView> viewProvider) {
    this.presenterProvider = presenterProvider;
    this.viewProvider = viewProvider;
  }

  public static MembersInjector<StudentActivityDetailsFragment> create(
      Provider<StudentActivityDetailsPresenter> presenterProvider,
      Provider<StudentActivityDetailsView> viewProvider) {
    return new StudentActivityDetailsFragment_MembersInjector(presenterProvider, viewProvider);
  }

  @Override
  public void injectMembers(StudentActivityDetailsFragment instance) {
    // Presenter first, then view; both providers are asked on every call.
    injectPresenter(instance, presenterProvider.get());
    injectView(instance, viewProvider.get());
  }

  public static void injectPresenter(StudentActivityDetailsFragment instance,
      StudentActivityDetailsPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * The view lands in the fragment's detailsView field, not a field named view, so code reading
   * the fragment must use detailsView.
   */
  public static void injectView(StudentActivityDetailsFragment instance,
      StudentActivityDetailsView view) {
    instance.detailsView = view;
  }
}
