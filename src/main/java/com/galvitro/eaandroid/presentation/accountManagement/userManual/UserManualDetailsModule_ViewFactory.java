/*
 * Provides the UserManualDetailsView held by a UserManualDetailsModule. It asks the module on
 * every get() and throws a NullPointerException if the module returns null. proxyView applies the
 * same check to a module passed in directly.
 */
package com.galvitro.eaandroid.presentation.accountManagement.userManual;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserManualDetailsModule_ViewFactory implements Factory<UserManualDetailsView> {
  private final UserManualDetailsModule module;

  public UserManualDetailsModule_ViewFactory(UserManualDetailsModule module) {
    this.module = module;
  }

  @Override
  public UserManualDetailsView get() {
    // No caching here: repeated calls return whatever module.view() yields each time.
    return Preconditions.checkNotNull(module.view(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UserManualDetailsModule_ViewFactory create(UserManualDetailsModule module) {
    return new UserManualDetailsModule_ViewFactory(module);
  }

  public static UserManualDetailsView proxyView(UserManualDetailsModule instance) {
    return Preconditions.checkNotNull(instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
