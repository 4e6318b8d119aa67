/*
 * Fills the view and presenter fields of an AssignmentListSelectionDialog from two providers, the
 * view first and then the presenter. The static inject methods write the fields directly, so the
 * component can call them with values it resolves itself without building this injector.
 */
package com.galvitro.eaandroid.presentation._common.dialogs.assignments.assignmentSelectionDialog;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AssignmentListSelectionDialog_MembersInjector
    implements MembersInjector<AssignmentListSelectionDialog> {
  private final Provider<AssignmentSelectionView> viewProvider;

  private final Provider<AssignmentSelectionPresenter> presenterProvider;

  public AssignmentListSelectionDialog_MembersInjector(
      Provider<AssignmentSelectionView> viewProvider,
      Provider<AssignmentSelectionPresenter> presenterProvider) {
    this.viewProvider = viewProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AssignmentListSelectionDialog> create(
      Provider<AssignmentSelectionView> viewProvider,
      Provider<AssignmentSelectionPresenter> presenterProvider) {
    return new AssignmentListSelectionDialog_MembersInjector(viewProvider, presenterProvider);
  }

  /**
   * Calls get on both providers every time it runs, so whether the same view and presenter come
   * back depends on the providers passed in.
   */
  @Override
  public void injectMembers(AssignmentListSelectionDialog instance) {
    injectView(instance, viewProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectView(
      AssignmentListSelectionDialog instance, AssignmentSelectionView view) {
    instance.view = view;
  }

  public static void injectPresenter(
      AssignmentListSelectionDialog instance,
      AssignmentSelectionPresenter presenter) {
    instance.presenter = presenter;
  }
}
