/*
 * Assigns a student progress fragment's presenter and view fields, either through injectMembers
 * with stored providers or through the static setters the component calls directly. The setters
 * write the fields straight on the instance, so those fields must be visible to this package.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.student.studentProgressManagment.studentProgressFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StudentProgressFragment_MembersInjector implements MembersInjector<StudentProgressFragment> {
  private final Provider<StudentProgressPresenter> presenterProvider;

  private final Provider<StudentProgressView> viewProvider;

  public StudentProgressFragment_MembersInjector(
      Provider<StudentProgressPresenter> presenterProvider,
      Provider<StudentProgressView> viewProvider) {
    this.presenterProvider = presenterProvider;
    this.viewProvider = viewProvider;
  }

  public static MembersInjector<StudentProgressFragment> create(
      Provider<StudentProgressPresenter> presenterProvider,
      Provider<StudentProgressView> viewProvider) {
    return new StudentProgressFragment_MembersInjector(presenterProvider, viewProvider);
  }

  /**
   * Reads one value from each provider, presenter before view; if the presenter get throws,
   * neither field is assigned.
   */
  @Override
  public void injectMembers(StudentProgressFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    injectView(instance, viewProvider.get());
  }

  /**
   * Plain field write with no null check; the caller is trusted to pass a built presenter.
   */
  public static void injectPresenter(
      StudentProgressFragment instance, StudentProgressPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectView(
      StudentProgressFragment instance, StudentProgressView view) {
    instance.view = view;
  }
}
