/*
 * Sets a StudentProgressManagementFragment's presenter and view fields. It does this either from
 * two stored providers through injectMembers, or directly through the static setters that the
 * component calls.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.student.studentProgressManagment;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Assigns presenter and view straight into the fragment's fields.
 */
public final class StudentProgressManagementFragment_MembersInjector
    implements MembersInjector<StudentProgressManagementFragment> {
  private final Provider<StudentProgressManagementPresenter> presenterProvider;

  private final Provider<StudentProgressManagementView> viewProvider;

  public StudentProgressManagementFragment_MembersInjector(
      Provider<StudentProgressManagementPresenter> presenterProvider,
      Provider<StudentProgressManagementView> viewProvider) {
    this.presenterProvider = presenterProvider;
    this.viewProvider = viewProvider;
  }

  public static MembersInjector<StudentProgressManagementFragment> create(
      Provider<StudentProgressManagementPresenter> presenterProvider,
      Provider<StudentProgressManagementView> viewProvider) {
    return new StudentProgressManagementFragment_MembersInjector(presenterProvider, viewProvider);
  }

  @Override
  public void injectMembers(StudentProgressManagementFragment instance) {
    // The presenter is fetched and assigned before the view. Each call asks both providers again,
    // so whether the fragment gets shared objects depends on the providers.
    injectPresenter(instance, presenterProvider.get());
    injectView(instance, viewProvider.get());
  }

  /**
   * Writes the field directly, so the field must be visible in this package; no null check is made
   * here.
   */
  public static void injectPresenter(
      StudentProgressManagementFragment instance, StudentProgressManagementPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * Plain assignment, like injectPresenter, that overwrites any earlier view.
   */
  public static void injectView(
      StudentProgressManagementFragment instance, StudentProgressManagementView view) {
    instance.view = view;
  }
}
