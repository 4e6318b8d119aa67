/*
 * Obtains a GameZoneSplashView from WordGameSplashModule.view and throws a NullPointerException if
 * the module returns null. get() calls the module every time; the component wraps this factory in
 * DoubleCheck so that one view is made per component.
 */
package com.galvitro.eaandroid.presentation.exercise.games.splashScreen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A {@link Factory} for creating instances of {@link GameZoneSplashView}.
 */
public final class WordGameSplashModule_ViewFactory implements Factory<GameZoneSplashView> {
  private final WordGameSplashModule module;

  public WordGameSplashModule_ViewFactory(WordGameSplashModule module) {
    this.module = module;
  }

  @Override
  public GameZoneSplashView get() {
    return Preconditions.checkNotNull(
        module.view(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WordGameSplashModule_ViewFactory create(WordGameSplashModule module) {
    return new WordGameSplashModule_ViewFactory(module);
  }

  /** Proxies {@link WordGameSplashModule#view()}. */
  public static GameZoneSplashView proxyView(WordGameSplashModule instance) {
    // Same check as get(), applied to a module instance passed directly.
    return Preconditions.checkNotNull(
        instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
