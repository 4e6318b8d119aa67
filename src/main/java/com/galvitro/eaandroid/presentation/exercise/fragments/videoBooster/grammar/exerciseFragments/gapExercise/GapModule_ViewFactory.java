/*
 * Supplies the GapExerciseView held by a GapModule and rejects a null result from module.view().
 * get() asks the module on every call, and DaggerGapComponent wraps it to keep one instance.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.grammar.exerciseFragments.gapExercise;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GapModule_ViewFactory implements Factory<GapExerciseView> {
  private final GapModule module;

  public GapModule_ViewFactory(GapModule module) {
    this.module = module;
  }

  @Override
  public GapExerciseView get() {
    return Preconditions.checkNotNull(
        module.view(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GapModule_ViewFactory create(GapModule module) {
    return new GapModule_ViewFactory(module);
  }

  /**
   * Same lookup for a module passed in directly, without creating a factory object.
   */
  public static GapExerciseView proxyView(GapModule instance) {
    return Preconditions.checkNotNull(
        instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
