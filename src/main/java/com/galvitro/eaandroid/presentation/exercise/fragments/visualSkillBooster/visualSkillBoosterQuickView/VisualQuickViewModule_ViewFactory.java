/*
 * Supplies VisualQuickView instances by calling VisualQuickViewModule.view() and rejecting a null
 * result. It works either through a module-bound factory or through the static proxyView.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.visualSkillBooster.visualSkillBoosterQuickView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VisualQuickViewModule_ViewFactory implements Factory<VisualQuickView> {
  private final VisualQuickViewModule module;

  public VisualQuickViewModule_ViewFactory(VisualQuickViewModule module) {
    this.module = module;
  }

  @Override
  public VisualQuickView get() {
    // Calls the module on every get(). The component wraps this factory in DoubleCheck, so the
    // view is made once per component, and a null view throws NullPointerException.
    return Preconditions.checkNotNull(
        module.view(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static VisualQuickViewModule_ViewFactory create(VisualQuickViewModule module) {
    return new VisualQuickViewModule_ViewFactory(module);
  }

  /** Proxies {@link VisualQuickViewModule#view()}. */
  public static VisualQuickView proxyView(VisualQuickViewModule instance) {
    return Preconditions.checkNotNull(
        instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
