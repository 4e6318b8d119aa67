/*
 * Returns the TinderGameView from TinderGameModule.view and raises a NullPointerException if the
 * module returns null. Each get() calls the module again; the component memoizes it through
 * DoubleCheck.
 */
package com.galvitro.eaandroid.presentation.exercise.games.tinderGame;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A {@link Factory} for creating instances of {@link TinderGameView}.
 */
public final class TinderGameModule_ViewFactory implements Factory<TinderGameView> {
  private final TinderGameModule module;

  public TinderGameModule_ViewFactory(TinderGameModule module) {
    this.module = module;
  }

  @Override
  public TinderGameView get() {
    return Preconditions.checkNotNull(
        module.view(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static TinderGameModule_ViewFactory create(TinderGameModule module) {
    return new TinderGameModule_ViewFactory(module);
  }

  /** Proxies {@link TinderGameModule#view()}. */
  public static TinderGameView proxyView(TinderGameModule instance) {
    // Same null check, applied to a module instance passed in.
    return Preconditions.checkNotNull(
            instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
