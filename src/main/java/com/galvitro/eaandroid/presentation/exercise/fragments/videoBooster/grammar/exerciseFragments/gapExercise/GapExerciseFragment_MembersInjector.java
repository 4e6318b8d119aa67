/*
 * Assigns a GapExerciseFragment's presenter and exerciseView fields, either through injectMembers
 * with stored providers or through the static helpers that DaggerGapComponent calls with values it
 * has already resolved.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.grammar.exerciseFragments.gapExercise;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GapExerciseFragment_MembersInjector
    implements MembersInjector<GapExerciseFragment> {
  private final Provider<GapExercisePresenter> presenterProvider;

  private final Provider<GapExerciseView> viewProvider;

  public GapExerciseFragment_MembersInjector(
      Provider<GapExercisePresenter> presenterProvider, Provider<GapExerciseView> viewProvider) {
    this.presenterProvider = presenterProvider;
    this.viewProvider = viewProvider;
  }

  public static MembersInjector<GapExerciseFragment> create(
      Provider<GapExercisePresenter> presenterProvider, Provider<GapExerciseView> viewProvider) {
    return new GapExerciseFragment_MembersInjector(presenterProvider, viewProvider);
  }

  @Override
  public void injectMembers(GapExerciseFragment instance) {
    // Each call pulls a value from its provider; whether the fragment gets a shared instance
    // depends on that provider, such as the memoized ones in DaggerGapComponent.
    injectPresenter(instance, presenterProvider.get());
    injectView(instance, viewProvider.get());
  }

  /**
   * Writes the field directly with no null check, so the field must be visible within this
   * package.
   */
  public static void injectPresenter(
      GapExerciseFragment instance, GapExercisePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectView(GapExerciseFragment instance, GapExerciseView view) {
    instance.exerciseView = view;
  }
}
