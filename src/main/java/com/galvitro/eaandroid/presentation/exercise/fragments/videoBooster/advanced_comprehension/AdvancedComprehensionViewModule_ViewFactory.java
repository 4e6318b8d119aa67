/*
 * Supplies the AdvancedComprehensionView by calling the module's view() method and throwing
 * NullPointerException if it returns null.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.advanced_comprehension;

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
    // Nothing is cached here. DaggerAdvancedComprehensionViewComponent wraps this factory in
    // DoubleCheck, so the fragment and the presenter share one view per component.
    return Preconditions.checkNotNull(
        module.view(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AdvancedComprehensionViewModule_ViewFactory create(
      AdvancedComprehensionViewModule module) {
    return new AdvancedComprehensionViewModule_ViewFactory(module);
  }

  public static AdvancedComprehensionView proxyView(AdvancedComprehensionViewModule instance) {
    return Preconditions.checkNotNull(
        instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
