/*
 * Supplies the VisualDialogueView by delegating to DialogueModule.view(), either through a factory
 * instance bound to one module or through the static proxyView.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.visualSkillBooster.dialogue;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DialogueModule_ViewFactory implements Factory<VisualDialogueView> {
  private final DialogueModule module;

  public DialogueModule_ViewFactory(DialogueModule module) {
    this.module = module;
  }

  @Override
  public VisualDialogueView get() {
    // Asks the module on every call, with no caching here. A null view raises a
    // NullPointerException with the message shown instead of being returned.
    return Preconditions.checkNotNull(module.view(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DialogueModule_ViewFactory create(DialogueModule module) {
    return new DialogueModule_ViewFactory(module);
  }

  /**
   * Proxies {@link DialogueModule#view()}.
   */
  public static VisualDialogueView proxyView(DialogueModule instance) {
    return Preconditions.checkNotNull(instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
