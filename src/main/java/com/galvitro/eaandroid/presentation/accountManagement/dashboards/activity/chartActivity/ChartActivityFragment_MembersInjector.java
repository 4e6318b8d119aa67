/*
 * Fills a ChartActivityFragment's presenter and view fields from two providers through Dagger's
 * MembersInjector. injectMembers draws one value from each provider and passes it to the static
 * setters, which a component can also call directly with values it already holds.
 */
package com.galvitro.eaandroid.presentation.accountManagement.dashboards.activity.chartActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChartActivityFragment_MembersInjector implements MembersInjector<ChartActivityFragment> {
  private final Provider<ChartActivityPresenter> presenterProvider;

  private final Provider<ChartActivityView> viewProvider;

  public ChartActivityFragment_MembersInjector(Provider<ChartActivityPresenter> presenterProvider,
      Provider<ChartActivityView> viewProvider) {
    this.presenterProvider = presenterProvider;
    this.viewProvider = viewProvider;
  }

  public static MembersInjector<ChartActivityFragment> create(
      Provider<ChartActivityPresenter> presenterProvider, Provider<ChartActivityView> viewProvider) {
    return new ChartActivityFragment_MembersInjector(presenterProvider, viewProvider);
  }

  @Override
  public void injectMembers(ChartActivityFragment instance) {
    // The presenter is set before the view, and each get() may yield a fresh or a cached instance
    // depending on how the caller wrapped the provider.
    injectPresenter(instance, presenterProvider.get());
    injectView(instance, viewProvider.get());
  }

  public static void injectPresenter(ChartActivityFragment instance,
      ChartActivityPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectView(ChartActivityFragment instance, ChartActivityView view) {
    instance.view = view;
  }
}
