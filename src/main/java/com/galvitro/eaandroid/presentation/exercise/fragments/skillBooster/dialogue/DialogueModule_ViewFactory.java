/*
 * Wraps DialogueModule.view() as a provider and throws NullPointerException if it returns null;
 * proxyView does the same without a factory instance, and get caches nothing on its own.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.dialogue;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DialogueModule_ViewFactory implements Factory<DialogueView> {
  private final DialogueModule module;

  public DialogueModule_ViewFactory(DialogueModule module) {
    this.module = module;
  }

  @Override
  public DialogueView get() {
    return Preconditions.checkNotNull(module.view(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DialogueModule_ViewFactory create(DialogueModule module) {
    return new DialogueModule_ViewFactory(module);
  }

  public static DialogueView proxyView(DialogueModule instance) {
    return Preconditions.checkNotNull(instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
