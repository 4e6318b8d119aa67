/*
 * Exposes the module's view method as a Factory whose get calls it each time and rejects null with
 * a NullPointerException; proxyView does the same for a module passed in directly. The component
 * wraps this factory in DoubleCheck, so there the view is built only once.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.starterLab.dialogue;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class StarterLabDialogueModule_ViewFactory
    implements Factory<StarterLabDialogueView> {
  private final StarterLabDialogueModule module;

  public StarterLabDialogueModule_ViewFactory(StarterLabDialogueModule module) {
    this.module = module;
  }

  @Override
  public StarterLabDialogueView get() {
    return Preconditions.checkNotNull(
        module.view(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static StarterLabDialogueModule_ViewFactory create(StarterLabDialogueModule module) {
    return new StarterLabDialogueModule_ViewFactory(module);
  }

  /** Proxies {@link StarterLabDialogueModule#view()}. */
  public static StarterLabDialogueView proxyView(StarterLabDialogueModule instance) {
    return Preconditions.checkNotNull(
        instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
