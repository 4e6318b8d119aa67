/*
 * Assigns the view, presenter and exercise data manager fields of a StudentAssignmentsFragment.
 * injectMembers pulls one object from each stored provider and hands them to the static setters.
 * The assignments component skips that path and calls the static setters with objects from its own
 * cached providers. The setters write the fields directly, so those fields must be reachable from
 * this package.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.student.studentAssignments;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StudentAssignmentsFragment_MembersInjector
    implements MembersInjector<StudentAssignmentsFragment> {
  private final Provider<StudentAssignmentsView> viewProvider;

  private final Provider<StudentAssignmentsPresenter> presenterProvider;

  private final Provider<StudentExerciseDataManager> exercisesDataManagerProvider;

  public StudentAssignmentsFragment_MembersInjector(
      Provider<StudentAssignmentsView> viewProvider,
      Provider<StudentAssignmentsPresenter> presenterProvider,
      Provider<StudentExerciseDataManager> exercisesDataManagerProvider) {
    this.viewProvider = viewProvider;
    this.presenterProvider = presenterProvider;
    this.exercisesDataManagerProvider = exercisesDataManagerProvider;
  }

  public static MembersInjector<StudentAssignmentsFragment> create(
      Provider<StudentAssignmentsView> viewProvider,
      Provider<StudentAssignmentsPresenter> presenterProvider,
      Provider<StudentExerciseDataManager> exercisesDataManagerProvider) {
    return new StudentAssignmentsFragment_MembersInjector(
        viewProvider, presenterProvider, exercisesDataManagerProvider);
  }

  @Override
  public void injectMembers(StudentAssignmentsFragment instance) {
    // Each provider is asked on every call, in this order. Any caching is up to the providers
    // passed to the constructor.
    injectView(instance, viewProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectExercisesDataManager(instance, exercisesDataManagerProvider.get());
  }

  public static void injectView(StudentAssignmentsFragment instance, StudentAssignmentsView view) {
    instance.view = view;
  }

  public static void injectPresenter(StudentAssignmentsFragment instance, StudentAssignmentsPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * Plain assignment with no null check, so a null passed here is stored as it is.
   */
  public static void injectExercisesDataManager(StudentAssignmentsFragment instance, StudentExerciseDataManager exercisesDataManager) {
    instance.exercisesDataManager = exercisesDataManager;
  }
}
