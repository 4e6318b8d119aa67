/*
 * Writes a presenter and an exercise view into a MultipleChoiceExerciseFragment's fields. It does
 * this either through injectMembers with stored providers or through the static helpers that take
 * ready objects.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.grammar.exerciseFragments.multipleChoiceExercise;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MultipleChoiceExerciseFragment_MembersInjector
    implements MembersInjector<MultipleChoiceExerciseFragment> {
  private final Provider<MultipleChoiceExercisePresenter> presenterProvider;

  private final Provider<MultipleChoiceExerciseView> viewProvider;

  public MultipleChoiceExerciseFragment_MembersInjector(
      Provider<MultipleChoiceExercisePresenter> presenterProvider,
      Provider<MultipleChoiceExerciseView> viewProvider) {
    this.presenterProvider = presenterProvider;
    this.viewProvider = viewProvider;
  }

  public static MembersInjector<MultipleChoiceExerciseFragment> create(
      Provider<MultipleChoiceExercisePresenter> presenterProvider,
      Provider<MultipleChoiceExerciseView> viewProvider) {
    return new MultipleChoiceExerciseFragment_MembersInjector(presenterProvider, viewProvider);
  }

  @Override
  public void injectMembers(MultipleChoiceExerciseFragment instance) {
    // Each call asks both providers again. Whether the fragment shares objects with other
    // fragments therefore depends entirely on the providers passed to create.
    injectPresenter(instance, presenterProvider.get());
    injectView(instance, viewProvider.get());
  }

  /**
   * Assigns the field directly, so the field must be reachable from this package. A null argument
   * is stored as is.
   */
  public static void injectPresenter(
      MultipleChoiceExerciseFragment instance,
      MultipleChoiceExercisePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectView(
      MultipleChoiceExerciseFragment instance,
      MultipleChoiceExerciseView view) {
    instance.exerciseView = view;
  }
}
