/*
 * Provides the UserManualView from a UserManualModule, asking the module again on each get().
 * DaggerUserManualComponent wraps this factory in DoubleCheck so that the fragment and the
 * presenter share one view. A null view is rejected.
 */
package com.galvitro.eaandroid.presentation.accountManagement.userManual;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserManualModule_ViewFactory implements Factory<UserManualView> {
  private final UserManualModule module;

  public UserManualModule_ViewFactory(UserManualModule module) {
    this.module = module;
  }

  @Override
  public UserManualView get() {
    return Preconditions.checkNotNull(module.view(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UserManualModule_ViewFactory create(UserManualModule module) {
    return new UserManualModule_ViewFactory(module);
  }

  /**
   * Applies the same null check to a module passed in directly, without creating a factory
   * instance.
   */
  public static UserManualView proxyView(UserManualModule instance) {
    return Preconditions.checkNotNull(instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
