/*
 * Supplies the AdvancedComprehensionView by calling the module's view method, and a null result is
 * rejected with a NullPointerException. On its own the factory calls view() again on each get().
 * The component wraps it in DoubleCheck so that the presenter and the fragment share one view.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.advanced_comprehension;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AdvancedComprehensionViewModule_ViewFactory
    implements Factory<AdvancedComprehensionView> {
  private final AdvancedComprehensionViewModule module;

  public AdvancedComprehensionViewModule_ViewFactory(AdvancedComprehensionViewModule module) {
    this.module = module;
  }

  @Override
  public AdvancedComprehensionView get() {
    return Preconditions.checkNotNull(module.view(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AdvancedComprehensionViewModule_ViewFactory create(
      AdvancedComprehensionViewModule module) {
    return new AdvancedComprehensionViewModule_ViewFactory(module);
  }

  /** Proxies {@link AdvancedComprehensionViewModule#view()}. */
  public static AdvancedComprehensionView proxyView(AdvancedComprehensionViewModule instance) {
    // Same module call and null check as get(), but on a module instance the caller passes in.
    return Preconditions.checkNotNull(instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
