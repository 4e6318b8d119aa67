/*
 * Supplies the BuildingSentencesView held by a BuildingSentencesModule and throws
 * NullPointerException if module.view() returns null.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.buildingSentences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BuildingSentencesModule_ViewFactory implements Factory<BuildingSentencesView> {
  private final BuildingSentencesModule module;

  public BuildingSentencesModule_ViewFactory(BuildingSentencesModule module) {
    this.module = module;
  }

  /**
   * Asks the module again on every call; the component wraps this factory in DoubleCheck so the
   * view is resolved once.
   */
  @Override
  public BuildingSentencesView get() {
    return Preconditions.checkNotNull(module.view(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static BuildingSentencesModule_ViewFactory create(BuildingSentencesModule module) {
    return new BuildingSentencesModule_ViewFactory(module);
  }

  public static BuildingSentencesView proxyView(BuildingSentencesModule instance) {
    return Preconditions.checkNotNull(instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
