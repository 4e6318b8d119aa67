/*
 * Supplies the CurrentTestView by calling CurrentTestModule.view, either through a factory
 * instance that holds the module or through the static proxyView. It throws NullPointerException
 * with the message below if the module returns null.
 */
package com.galvitro.eaandroid.presentation.accountManagement.CurrentTest.CurrentTest;

import com.galvitro.eaandroid.presentation.accountManagement.assessmentTests.CurrentTest.CurrentTestView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CurrentTestModule_ViewFactory
    implements Factory<CurrentTestView> {
  private final CurrentTestModule module;

  public CurrentTestModule_ViewFactory(
      CurrentTestModule module) {
    this.module = module;
  }

  /**
   * Calls module.view() anew on each get. The component's DoubleCheck wrapper is what makes the
   * result shared.
   */
  @Override
  public CurrentTestView get() {
    return
        Preconditions.checkNotNull(
            module.view(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CurrentTestModule_ViewFactory create(
      CurrentTestModule module) {
    return new CurrentTestModule_ViewFactory(module);
  }

  /** Proxies {@link CurrentTestModule#view()}. */
  public static CurrentTestView proxyView(
      CurrentTestModule instance) {
    return
        Preconditions.checkNotNull(
            instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
