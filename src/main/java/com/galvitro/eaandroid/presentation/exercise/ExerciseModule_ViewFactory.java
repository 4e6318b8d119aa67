package com.galvitro.eaandroid.presentation.exercise;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Calls ExerciseModule.view() on each get() without caching. A null result throws
 * NullPointerException rather than being injected.
 */
public final class ExerciseModule_ViewFactory implements Factory<ExerciseView> {
  private final ExerciseModule module;

  public ExerciseModule_ViewFactory(ExerciseModule module) {
    this.module = module;
  }

  @Override
  public ExerciseView get() {
    return Preconditions.checkNotNull(
        module.view(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ExerciseModule_ViewFactory create(ExerciseModule module) {
    return new ExerciseModule_ViewFactory(module);
  }

  /** Proxies {@link ExerciseModule#view()}. */
  public static ExerciseView proxyView(ExerciseModule instance) {
    return Preconditions.checkNotNull(
        instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
