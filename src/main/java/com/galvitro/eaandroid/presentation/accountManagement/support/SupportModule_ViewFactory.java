/*
 * Supplies a SupportView by calling module.view() on every get, with a null result turned into a
 * NullPointerException. proxyView applies the same rule to a module passed in directly.
 */
package com.galvitro.eaandroid.presentation.accountManagement.support;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SupportModule_ViewFactory implements Factory<SupportView> {
  private final SupportModule module;

  public SupportModule_ViewFactory(SupportModule module) {
    this.module = module;
  }

  @Override
  public SupportView get() {
    // Each call asks the module again. DaggerSupportComponent's DoubleCheck wrapper is what keeps
    // one view per component.
    return Preconditions.checkNotNull(
        module.view(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SupportModule_ViewFactory create(SupportModule module) {
    return new SupportModule_ViewFactory(module);
  }

  public static SupportView proxyView(SupportModule instance) {
    return Preconditions.checkNotNull(
        instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
