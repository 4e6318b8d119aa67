/*
 * Supplies a StarterLabWordJigsawView by calling the module's view() method and rejecting a null
 * result. get() serves injection through the stored module, and the static proxyView does the same
 * for a caller that already holds a module.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.starterLab.wordJigsaw;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StarterLabWordJigsawModule_ViewFactory
    implements Factory<StarterLabWordJigsawView> {
  private final StarterLabWordJigsawModule module;

  public StarterLabWordJigsawModule_ViewFactory(StarterLabWordJigsawModule module) {
    this.module = module;
  }

  @Override
  public StarterLabWordJigsawView get() {
    // Each call runs module.view() again and nothing is cached here, so sharing one view needs a
    // wrapper such as DoubleCheck.
    return Preconditions.checkNotNull(
        module.view(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static StarterLabWordJigsawModule_ViewFactory create(StarterLabWordJigsawModule module) {
    return new StarterLabWordJigsawModule_ViewFactory(module);
  }

  public static StarterLabWordJigsawView proxyView(StarterLabWordJigsawModule instance) {
    return Preconditions.checkNotNull(
        instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
