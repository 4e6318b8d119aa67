/*
 * Supplies the ChoseCorrectExerciseView by calling ChoseCorrectModule.view() and throws a
 * NullPointerException with the given message if it returns null. The component wraps this factory
 * in DoubleCheck, so the presenter factory and the fragment's view field get the same view
 * instance.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.grammar.exerciseFragments.choseCorrectExercise;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChoseCorrectModule_ViewFactory implements Factory<ChoseCorrectExerciseView> {
  private final ChoseCorrectModule module;

  public ChoseCorrectModule_ViewFactory(ChoseCorrectModule module) {
    this.module = module;
  }

  @Override
  public ChoseCorrectExerciseView get() {
    return Preconditions.checkNotNull(
        module.view(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ChoseCorrectModule_ViewFactory create(ChoseCorrectModule module) {
    return new ChoseCorrectModule_ViewFactory(module);
  }

  /** Proxies {@link ChoseCorrectModule#view()}. */
  public static ChoseCorrectExerciseView proxyView(ChoseCorrectModule instance) {
    return Preconditions.checkNotNull(
        instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
