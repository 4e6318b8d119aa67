/*
 * Supplies the PastTestsView returned by the module, throwing NullPointerException if the module
 * returns null; get asks the module on every call, so DaggerPastTestsComponent wraps it in
 * DoubleCheck to reuse one view.
 */
package com.galvitro.eaandroid.presentation.accountManagement.assessmentTests.PastTests;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PastTestsModule_ViewFactory implements Factory<PastTestsView> {
  private final PastTestsModule module;

  public PastTestsModule_ViewFactory(PastTestsModule module) {
    this.module = module;
  }

  @Override
  public PastTestsView get() {
    return Preconditions.checkNotNull(
        module.view(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PastTestsModule_ViewFactory create(PastTestsModule module) {
    return new PastTestsModule_ViewFactory(module);
  }

  /**
   * Applies the same check as get, for a module instance held directly.
   */
  public static PastTestsView proxyView(PastTestsModule instance) {
    return Preconditions.checkNotNull(instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
