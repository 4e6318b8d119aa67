/*
 * Supplies the user activity view from UserActivityModule.view(), failing with
 * NullPointerException if the module returns null. Nothing is cached, so each get() calls the
 * module again.
 */
package com.galvitro.eaandroid.presentation.accountManagement.dashboards.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserActivityModule_ViewFactory implements Factory<UserActivityView> {
  private final UserActivityModule module;

  public UserActivityModule_ViewFactory(UserActivityModule module) {
    this.module = module;
  }

  @Override
  public UserActivityView get() {
    // The module runs on every call; the component memoizes this factory so that the view is built
    // once per component.
    return Preconditions.checkNotNull(
        module.view(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UserActivityModule_ViewFactory create(UserActivityModule module) {
    return new UserActivityModule_ViewFactory(module);
  }

  /** Proxies {@link UserActivityModule#view()}. */
  public static UserActivityView proxyView(UserActivityModule instance) {
    // Takes the module instance directly instead of the one stored in the factory, with the same
    // null check.
    return Preconditions.checkNotNull(
        instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
