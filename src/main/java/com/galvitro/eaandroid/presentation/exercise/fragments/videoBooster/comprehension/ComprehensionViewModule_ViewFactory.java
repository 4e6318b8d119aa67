/*
 * Supplies the ComprehensionView returned by ComprehensionViewModule.view(), either through get()
 * on a held module or through the static proxyView on a given module; both throw a
 * NullPointerException instead of returning null.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.comprehension;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ComprehensionViewModule_ViewFactory implements Factory<ComprehensionView> {
  private final ComprehensionViewModule module;

  public ComprehensionViewModule_ViewFactory(ComprehensionViewModule module) {
    this.module = module;
  }

  @Override
  public ComprehensionView get() {  
    // Calls the module on every get(); DaggerComprehensionViewComponent wraps this factory in
    // DoubleCheck, so there the view is created once.
    return Preconditions.checkNotNull(
        module.view(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ComprehensionViewModule_ViewFactory create(ComprehensionViewModule module) {  
    return new ComprehensionViewModule_ViewFactory(module);
  }

  /**
   * Proxies {@link ComprehensionViewModule#view()}.
   */
  public static ComprehensionView proxyView(ComprehensionViewModule instance) {
    return Preconditions.checkNotNull(
        instance.view(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
