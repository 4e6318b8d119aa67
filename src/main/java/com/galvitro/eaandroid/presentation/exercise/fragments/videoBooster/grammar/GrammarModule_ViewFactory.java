/*
 * Supplies a GrammarView by calling GrammarModule.view() and throws a NullPointerException with
 * the given message if it returns null. get() uses the stored module, while proxyView runs the
 * same check on a module passed in.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.grammar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GrammarModule_ViewFactory implements Factory<GrammarView> {
  private final GrammarModule module;

  public GrammarModule_ViewFactory(GrammarModule module) {
    this.module = module;
  }

  @Override
  public GrammarView get() {
    return Preconditions.checkNotNull(
        module.view(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GrammarModule_ViewFactory create(GrammarModule module) {
    return new GrammarModule_ViewFactory(module);
  }

  /** Proxies {@link GrammarModule#view()}. */
  public static GrammarView proxyView(GrammarModule instance) {
    return Preconditions.checkNotNull(
        instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
