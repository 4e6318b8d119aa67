/*
 * Fills a ChoseCorrectExerciseFragment's presenter and view fields. injectMembers takes one value
 * from each stored provider and passes it to the static setters. DaggerChoseCorrectComponent calls
 * those static setters directly with its own cached providers and does not build an injector
 * instance.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.grammar.exerciseFragments.choseCorrectExercise;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChoseCorrectExerciseFragment_MembersInjector implements MembersInjector<ChoseCorrectExerciseFragment> {
  private final Provider<ChoseCorrectExercisePresenter> presenterProvider;

  private final Provider<ChoseCorrectExerciseView> viewProvider;

  public ChoseCorrectExerciseFragment_MembersInjector(
      Provider<ChoseCorrectExercisePresenter> presenterProvider,
      Provider<ChoseCorrectExerciseView> viewProvider) {
    this.presenterProvider = presenterProvider;
    this.viewProvider = viewProvider;
  }

  public static MembersInjector<ChoseCorrectExerciseFragment> create(
      Provider<ChoseCorrectExercisePresenter> presenterProvider,
      Provider<ChoseCorrectExerciseView> viewProvider) {
    return new ChoseCorrectExerciseFragment_MembersInjector(presenterProvider, viewProvider);
  }

  @Override
  public void injectMembers(ChoseCorrectExerciseFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    injectView(instance, viewProvider.get());
  }

  public static void injectPresenter(
      ChoseCorrectExerciseFragment instance,
      ChoseCorrectExercisePresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * Assigns the fragment field named view, while the grammar injector assigns grammarView.
   * Renaming this fragment field means changing this assignment too.
   */
  public static void injectView(
      ChoseCorrectExerciseFragment instance, ChoseCorrectExerciseView view) {
    instance.view = view;
  }
}
