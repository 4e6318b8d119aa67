/*
 * Assigns a DashboardsFragment its presenter and view fields, either through injectMembers with
 * stored providers or through the static helpers, which the component calls with values it has
 * already resolved. The helpers write the fragment fields directly, so those fields must be
 * reachable from this package.
 */
package com.galvitro.eaandroid.presentation.accountManagement.dashboards;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DashboardsFragment_MembersInjector implements MembersInjector<DashboardsFragment> {
  private final Provider<DashboardsFragmentPresenter> presenterProvider;

  private final Provider<DashboardsFragmentView> viewProvider;

  public DashboardsFragment_MembersInjector(
      Provider<DashboardsFragmentPresenter> presenterProvider,
      Provider<DashboardsFragmentView> viewProvider) {
    this.presenterProvider = presenterProvider;
    this.viewProvider = viewProvider;
  }

  public static MembersInjector<DashboardsFragment> create(
      Provider<DashboardsFragmentPresenter> presenterProvider,
      Provider<DashboardsFragmentView> viewProvider) {
    return new DashboardsFragment_MembersInjector(presenterProvider, viewProvider);
  }

  @Override
  public void injectMembers(DashboardsFragment instance) {
    // The presenter is resolved and set before the view; each provider is asked once per
    // injectMembers call.
    injectPresenter(instance, presenterProvider.get());
    injectView(instance, viewProvider.get());
  }

  public static void injectPresenter(
      DashboardsFragment instance, DashboardsFragmentPresenter presenter) {
    // Assigns without any null check, so whatever the caller passes, including null, ends up in
    // the field.
    instance.presenter = presenter;
  }

  public static void injectView(
      DashboardsFragment instance, DashboardsFragmentView view) {
    instance.view = view;
  }
}
