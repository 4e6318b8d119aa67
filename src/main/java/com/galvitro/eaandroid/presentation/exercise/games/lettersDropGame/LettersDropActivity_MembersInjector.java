/*
 * Sets the letters-drop activity's presenter and view fields, presenter first. Values come either
 * from two providers through injectMembers or directly through the static setters.
 */
package com.galvitro.eaandroid.presentation.exercise.games.lettersDropGame;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LettersDropActivity_MembersInjector
    implements MembersInjector<LettersDropActivity> {
  private final Provider<LettersDropPresenter> presenterProvider;

  private final Provider<LettersDropView> viewProvider;

  public LettersDropActivity_MembersInjector(
      Provider<LettersDropPresenter> presenterProvider, Provider<LettersDropView> viewProvider) {
    this.presenterProvider = presenterProvider;
    this.viewProvider = viewProvider;
  }

  public static MembersInjector<LettersDropActivity> create(
      Provider<LettersDropPresenter> presenterProvider, Provider<LettersDropView> viewProvider) {
    return new LettersDropActivity_MembersInjector(presenterProvider, viewProvider);
  }

  @Override
  public void injectMembers(LettersDropActivity instance) {
    injectPresenter(instance, presenterProvider.get());
    injectView(instance, viewProvider.get());
  }

  /**
   * Writes the field directly, so the activity's presenter and view fields must stay visible
   * within this package; the component calls these setters with its cached instances instead of
   * going through injectMembers.
   */
  public static void injectPresenter(LettersDropActivity instance, LettersDropPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectView(LettersDropActivity instance, LettersDropView view) {
    instance.view = view;
  }
}
