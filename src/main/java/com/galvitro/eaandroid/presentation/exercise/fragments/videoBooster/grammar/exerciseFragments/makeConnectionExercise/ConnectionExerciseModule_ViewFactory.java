/*
 * Supplies the ConnectionExerciseView by calling the module's view method and throws a
 * NullPointerException if it returns null. Neither get nor proxyView caches the result, so each
 * call asks the module again.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.grammar.exerciseFragments.makeConnectionExercise;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConnectionExerciseModule_ViewFactory implements Factory<ConnectionExerciseView> {
  private final ConnectionExerciseModule module;

  public ConnectionExerciseModule_ViewFactory(ConnectionExerciseModule module) {
    this.module = module;
  }

  @Override
  public ConnectionExerciseView get() {
    return Preconditions.checkNotNull(module.view(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ConnectionExerciseModule_ViewFactory create(ConnectionExerciseModule module) {
    return new ConnectionExerciseModule_ViewFactory(module);
  }

  /**
   * Lets a caller that already holds the module obtain the view without creating a factory.
   */
  public static ConnectionExerciseView proxyView(ConnectionExerciseModule instance) {
    return Preconditions.checkNotNull(instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
