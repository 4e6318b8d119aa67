/*
 * Sets the view and presenter fields of a StudentPanelFragment. It does this either from stored
 * providers through injectMembers or directly through the static helpers that the panel component
 * calls. The fields are assigned straight from another class, so they must not be private and this
 * class must stay in their package.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.student;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StudentPanelFragment_MembersInjector
    implements MembersInjector<StudentPanelFragment> {
  private final Provider<StudentPanelView> viewProvider;

  private final Provider<StudentPanelPresenter> presenterProvider;

  public StudentPanelFragment_MembersInjector(
      Provider<StudentPanelView> viewProvider, Provider<StudentPanelPresenter> presenterProvider) {
    this.viewProvider = viewProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<StudentPanelFragment> create(
      Provider<StudentPanelView> viewProvider, Provider<StudentPanelPresenter> presenterProvider) {
    return new StudentPanelFragment_MembersInjector(viewProvider, presenterProvider);
  }

  @Override
  public void injectMembers(StudentPanelFragment instance) {
    // Each call asks the providers again, so whether the fragment gets fresh or shared objects
    // depends on how those providers cache.
    injectView(instance, viewProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectView(StudentPanelFragment instance, StudentPanelView view) {
    instance.studentPanelView = view;
  }

  public static void injectPresenter(StudentPanelFragment instance, StudentPanelPresenter presenter) {
    instance.presenter = presenter;
  }
}
