/*
 * Hands out the letters-drop view by calling the module's view method on each get() and throwing a
 * NullPointerException if it returns null. The component in this package wraps it in DoubleCheck,
 * so the view is created once per component.
 */
package com.galvitro.eaandroid.presentation.exercise.games.lettersDropGame;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LetrisModule_ViewFactory implements Factory<LettersDropView> {
  private final LetrisModule module;

  public LetrisModule_ViewFactory(LetrisModule module) {
    this.module = module;
  }

  @Override
  public LettersDropView get() {
    return Preconditions.checkNotNull(
        module.view(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LetrisModule_ViewFactory create(LetrisModule module) {
    return new LetrisModule_ViewFactory(module);
  }

  public static LettersDropView proxyView(LetrisModule instance) {
    return Preconditions.checkNotNull(
        instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
