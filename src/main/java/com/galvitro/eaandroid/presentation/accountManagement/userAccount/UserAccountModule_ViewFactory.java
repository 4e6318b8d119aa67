/*
 * Obtains the UserAccountView from UserAccountModule.view() on each get() and turns a null result
 * into a NullPointerException; proxyView does the same for a module passed in directly.
 */
package com.galvitro.eaandroid.presentation.accountManagement.userAccount;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserAccountModule_ViewFactory implements Factory<UserAccountView> {
  private final UserAccountModule module;

  public UserAccountModule_ViewFactory(UserAccountModule module) {
    this.module = module;
  }

  @Override
  public UserAccountView get() {
    // No memoisation here; the single shared view per component comes from DoubleCheck in
    // DaggerUserAccountComponent.
    return Preconditions.checkNotNull(
        module.view(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UserAccountModule_ViewFactory create(UserAccountModule module) {
    return new UserAccountModule_ViewFactory(module);
  }

  public static UserAccountView proxyView(UserAccountModule instance) {
    return Preconditions.checkNotNull(
        instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
