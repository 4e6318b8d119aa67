/*
 * Supplies the dashboards view by calling DashboardsFragmentModule.view(), turning a null result
 * into a NullPointerException. It caches nothing, so each get() asks the module again.
 */
package com.galvitro.eaandroid.presentation.accountManagement.dashboards;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DashboardsFragmentModule_ViewFactory implements Factory<DashboardsFragmentView> {
  private final DashboardsFragmentModule module;

  public DashboardsFragmentModule_ViewFactory(DashboardsFragmentModule module) {
    this.module = module;
  }

  @Override
  public DashboardsFragmentView get() {
    // The module is called on every get(); the component wraps this factory in DoubleCheck so that
    // it runs once per component.
    return Preconditions.checkNotNull(
        module.view(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DashboardsFragmentModule_ViewFactory create(DashboardsFragmentModule module) {
    return new DashboardsFragmentModule_ViewFactory(module);
  }

  /** Proxies {@link DashboardsFragmentModule#view()}. */
  public static DashboardsFragmentView proxyView(DashboardsFragmentModule instance) {
    // Same as get() but for a module instance passed in directly.
    return Preconditions.checkNotNull(
        instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
