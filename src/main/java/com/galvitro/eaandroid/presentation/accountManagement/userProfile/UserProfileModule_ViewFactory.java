/*
 * Supplies a UserProfileView by calling UserProfileModule.view with no arguments and failing with
 * a NullPointerException if it returns null; get() and proxyView differ only in whether the module
 * comes from the field or from a parameter.
 */
package com.galvitro.eaandroid.presentation.accountManagement.userProfile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserProfileModule_ViewFactory implements Factory<UserProfileView> {
  private final UserProfileModule module;

  public UserProfileModule_ViewFactory(UserProfileModule module) {
    this.module = module;
  }

  @Override
  public UserProfileView get() {
    return
        Preconditions.checkNotNull(
            module.view(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UserProfileModule_ViewFactory create(UserProfileModule module) {
    return new UserProfileModule_ViewFactory(module);
  }

  public static UserProfileView proxyView(UserProfileModule instance) {
    return Preconditions.checkNotNull(
        instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
