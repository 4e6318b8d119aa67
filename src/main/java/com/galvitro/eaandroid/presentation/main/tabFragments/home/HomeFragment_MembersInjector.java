/*
 * Sets a HomeFragment's presenter and view fields from two providers. injectMembers resolves the
 * presenter before the view and passes each to a static setter, which can also be used alone with
 * an existing value. Because the fields are written directly, both must be reachable from this
 * package.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.home;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<HomePresenter> presenterProvider;

  private final Provider<HomeView> viewProvider;

  public HomeFragment_MembersInjector(Provider<HomePresenter> presenterProvider,
      Provider<HomeView> viewProvider) {
    this.presenterProvider = presenterProvider;
    this.viewProvider = viewProvider;
  }

  public static MembersInjector<HomeFragment> create(Provider<HomePresenter> presenterProvider,
      Provider<HomeView> viewProvider) {
    return new HomeFragment_MembersInjector(presenterProvider, viewProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    injectView(instance, viewProvider.get());
  }

  public static void injectPresenter(HomeFragment instance, HomePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectView(HomeFragment instance, HomeView view) {
    instance.view = view;
  }
}
