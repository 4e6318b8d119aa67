/*
 * Supplies MultipleChoiceExerciseView by delegating to MultipleChoiceModule.view on each get() and
 * rejecting a null result with NullPointerException. create builds the factory, and proxyView
 * makes the same call on a given module.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.grammar.exerciseFragments.multipleChoiceExercise;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MultipleChoiceModule_ViewFactory
    implements Factory<MultipleChoiceExerciseView> {
  private final MultipleChoiceModule module;

  public MultipleChoiceModule_ViewFactory(MultipleChoiceModule module) {
    this.module = module;
  }

  @Override
  public MultipleChoiceExerciseView get() {
    // Not cached here. The component wraps this factory in DoubleCheck, so the module's view
    // method runs once per component.
    return Preconditions.checkNotNull(
        module.view(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MultipleChoiceModule_ViewFactory create(MultipleChoiceModule module) {
    return new MultipleChoiceModule_ViewFactory(module);
  }

  /** Proxies {@link MultipleChoiceModule#view()}. */
  public static MultipleChoiceExerciseView proxyView(MultipleChoiceModule instance) {
    return Preconditions.checkNotNull(
        instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
