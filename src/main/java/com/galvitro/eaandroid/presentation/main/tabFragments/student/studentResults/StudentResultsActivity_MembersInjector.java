/*
 * Assigns the presenter, view and model into a StudentResultsActivity by writing its fields
 * directly, which requires those fields to be reachable from this package. The component calls the
 * static inject methods with values it has already resolved, while injectMembers pulls each value
 * from its own provider in presenter, view, model order.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.student.studentResults;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StudentResultsActivity_MembersInjector
    implements MembersInjector<StudentResultsActivity> {
  private final Provider<StudentResultsPresenter> presenterProvider;

  private final Provider<StudentResultsView> viewProvider;

  private final Provider<StudentResultsModel> modelProvider;

  public StudentResultsActivity_MembersInjector(
      Provider<StudentResultsPresenter> presenterProvider,
      Provider<StudentResultsView> viewProvider,
      Provider<StudentResultsModel> modelProvider) {
    this.presenterProvider = presenterProvider;
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
  }

  public static MembersInjector<StudentResultsActivity> create(
      Provider<StudentResultsPresenter> presenterProvider,
      Provider<StudentResultsView> viewProvider,
      Provider<StudentResultsModel> modelProvider) {
    return new StudentResultsActivity_MembersInjector(
        presenterProvider, viewProvider, modelProvider);
  }

  @Override
  public void injectMembers(StudentResultsActivity instance) {
    // Each get() here is a fresh provider call, so whether the three objects are shared depends on
    // the providers passed to create.
    injectPresenter(instance, presenterProvider.get());
    injectView(instance, viewProvider.get());
    injectModel(instance, modelProvider.get());
  }

  public static void injectPresenter(
      StudentResultsActivity instance, StudentResultsPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectView(StudentResultsActivity instance, StudentResultsView view) {
    instance.view = view;
  }

  public static void injectModel(StudentResultsActivity instance, StudentResultsModel model) {
    instance.model = model;
  }
}
