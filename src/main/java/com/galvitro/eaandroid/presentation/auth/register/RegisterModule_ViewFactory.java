/*
 * Supplies a RegisterView by calling RegisterModule.view and turning a null result into a
 * NullPointerException. get() calls the module on every request, and proxyView does the same for a
 * caller that holds a module directly.
 */
package com.galvitro.eaandroid.presentation.auth.register;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RegisterModule_ViewFactory implements Factory<RegisterView> {
  private final RegisterModule module;

  public RegisterModule_ViewFactory(RegisterModule module) {
    this.module = module;
  }

  @Override
  public RegisterView get() {
    return Preconditions.checkNotNull(module.view(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RegisterModule_ViewFactory create(RegisterModule module) {
    return new RegisterModule_ViewFactory(module);
  }

  public static RegisterView proxyView(RegisterModule instance) {
    return Preconditions.checkNotNull(instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
