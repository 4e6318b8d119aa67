/*
 * Fills a ConnectionExerciseFragment's presenter and view fields from two providers, so the
 * fragment gets its collaborators after it is constructed. injectMembers reads one value from each
 * provider, presenter first. It passes them to static setters, which the component also calls
 * directly with values it already holds.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.grammar.exerciseFragments.makeConnectionExercise;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConnectionExerciseFragment_MembersInjector implements MembersInjector<ConnectionExerciseFragment> {
  private final Provider<ConnectionExercisePresenter> presenterProvider;

  private final Provider<ConnectionExerciseView> viewProvider;

  public ConnectionExerciseFragment_MembersInjector(Provider<ConnectionExercisePresenter> presenterProvider, Provider<ConnectionExerciseView> viewProvider) {
    this.presenterProvider = presenterProvider;
    this.viewProvider = viewProvider;
  }

  public static MembersInjector<ConnectionExerciseFragment> create(Provider<ConnectionExercisePresenter> presenterProvider, Provider<ConnectionExerciseView> viewProvider) {
    return new ConnectionExerciseFragment_MembersInjector(presenterProvider, viewProvider);
  }

  @Override
  public void injectMembers(ConnectionExerciseFragment instance) {
    // Each call reads both providers again and overwrites the fields, so injecting the same
    // fragment twice replaces both references.
    injectPresenter(instance, presenterProvider.get());
    injectView(instance, viewProvider.get());
  }

  public static void injectPresenter(ConnectionExerciseFragment instance,
      ConnectionExercisePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectView(ConnectionExerciseFragment instance, ConnectionExerciseView view) {
    instance.view = view;
  }
}
