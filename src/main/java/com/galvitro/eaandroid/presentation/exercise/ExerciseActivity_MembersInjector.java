/*
 * Assigns an ExerciseActivity's view, presenter and score UI controller fields from three
 * Providers. injectMembers fetches one value from each provider per call, in the order view,
 * presenter, controller, and passes it to a static setter. The setters can also be used on their
 * own, as DaggerExerciseComponent does with its cached providers.
 */
package com.galvitro.eaandroid.presentation.exercise;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExerciseActivity_MembersInjector
    implements MembersInjector<ExerciseActivity> {
  private final Provider<ExerciseView> viewProvider;

  private final Provider<ExercisePresenter> presenterProvider;

  private final Provider<ExerciseUiScoreController> scoreUiControllerProvider;

  /**
   * Stores the providers without fetching anything; no value is requested until injectMembers
   * runs.
   */
  public ExerciseActivity_MembersInjector(
      Provider<ExerciseView> viewProvider,
      Provider<ExercisePresenter> presenterProvider,
      Provider<ExerciseUiScoreController> scoreUiControllerProvider) {
    this.viewProvider = viewProvider;
    this.presenterProvider = presenterProvider;
    this.scoreUiControllerProvider = scoreUiControllerProvider;
  }

  public static MembersInjector<ExerciseActivity> create(
      Provider<ExerciseView> viewProvider,
      Provider<ExercisePresenter> presenterProvider,
      Provider<ExerciseUiScoreController> scoreUiControllerProvider) {
    return new ExerciseActivity_MembersInjector(viewProvider, presenterProvider, scoreUiControllerProvider);
  }

  @Override
  public void injectMembers(ExerciseActivity instance) {
    // Order of the three fetches follows the field order: view, then presenter, then controller.
    // Whether repeated calls share objects depends on the providers passed in.
    injectView(instance, viewProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectScoreUiController(instance, scoreUiControllerProvider.get());
  }

  /**
   * Plain field writes with no null check, so a null argument leaves the field null.
   */
  public static void injectView(ExerciseActivity instance, ExerciseView view) {
    instance.view = view;
  }

  public static void injectPresenter(
      ExerciseActivity instance, ExercisePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectScoreUiController(
      ExerciseActivity instance,
      ExerciseUiScoreController scoreUiController) {
    instance.scoreUiController = scoreUiController;
  }
}
