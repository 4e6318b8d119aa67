/*
 * Supplies a MemoryGameView from MemoryGameModule.view(), through get() for provider use or
 * through proxyView for a direct call, and rejects a null result with NullPointerException.
 */
package com.galvitro.eaandroid.presentation.exercise.games.memoryGame;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MemoryGameModule_ViewFactory implements Factory<MemoryGameView> {
  private final MemoryGameModule module;

  public MemoryGameModule_ViewFactory(MemoryGameModule module) {
    this.module = module;
  }

  @Override
  public MemoryGameView get() {
    // Calls the module on every get(); DaggerMemoryGameComponent wraps this factory in
    // DoubleCheck, so the view is created only once per component.
    return Preconditions.checkNotNull(
        module.view(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MemoryGameModule_ViewFactory create(MemoryGameModule module) {
    return new MemoryGameModule_ViewFactory(module);
  }

  /** Proxies {@link MemoryGameModule#view()}. */
  public static MemoryGameView proxyView(MemoryGameModule instance) {
    return Preconditions.checkNotNull(
        instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
