/*
 * Yields the VisualExpressionView from VisualExpressionModule.view(), either through a factory
 * bound to one module or through the static proxyView. DaggerVisualExpressionComponent creates
 * this factory and wraps it in DoubleCheck, so the module's view() runs only once per component.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.visualSkillBooster.expression;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VisualExpressionModule_ViewFactory implements Factory<VisualExpressionView> {
  private final VisualExpressionModule module;

  public VisualExpressionModule_ViewFactory(VisualExpressionModule module) {
    this.module = module;
  }

  @Override
  public VisualExpressionView get() {
    // Calls the module each time, with no caching of its own. A null view raises a
    // NullPointerException with the message shown.
    return Preconditions.checkNotNull(module.view(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static VisualExpressionModule_ViewFactory create(VisualExpressionModule module) {
    return new VisualExpressionModule_ViewFactory(module);
  }

  /**
   * Proxies {@link VisualExpressionModule#view()}.
   */
  public static VisualExpressionView proxyView(VisualExpressionModule instance) {
    return Preconditions.checkNotNull(instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
