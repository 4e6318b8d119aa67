/*
 * Gets the intermediate games view from the module's view method, either through get() on a
 * factory bound to one module or through the static proxyView. Both throw a NullPointerException
 * if the module returns null.
 */
package com.galvitro.eaandroid.presentation.exercise.games.intermediateGames;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IntermediateGamesModule_ViewFactory implements Factory<IntermediateGamesView> {
  private final IntermediateGamesModule module;

  public IntermediateGamesModule_ViewFactory(IntermediateGamesModule module) {
    this.module = module;
  }

  @Override
  public IntermediateGamesView get() {
    return Preconditions.checkNotNull(
        module.view(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static IntermediateGamesModule_ViewFactory create(IntermediateGamesModule module) {
    return new IntermediateGamesModule_ViewFactory(module);
  }

  public static IntermediateGamesView proxyView(IntermediateGamesModule instance) {
    return Preconditions.checkNotNull(
        instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
