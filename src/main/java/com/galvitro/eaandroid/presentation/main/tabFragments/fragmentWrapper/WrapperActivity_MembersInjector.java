/*
 * Sets the presenter, view and helper fields of a WrapperActivity from three providers.
 * injectMembers pulls one value from each provider, in the order presenter, view, helper, and
 * hands each to a static setter. The static setters can also be called alone with a value already
 * in hand. Because they assign the activity's fields directly, those fields must stay reachable
 * from this package.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.fragmentWrapper;

import com.galvitro.eaandroid.presentation.main.MainHelper;
import com.galvitro.eaandroid.presentation.main.assessments.WrapperPresenter;
import com.galvitro.eaandroid.presentation.main.assessments.WrapperView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WrapperActivity_MembersInjector implements MembersInjector<WrapperActivity> {
  private final Provider<WrapperPresenter> presenterProvider;

  private final Provider<WrapperView> viewProvider;

  private final Provider<MainHelper> helperProvider;

  public WrapperActivity_MembersInjector(Provider<WrapperPresenter> presenterProvider,
      Provider<WrapperView> viewProvider, Provider<MainHelper> helperProvider) {
    this.presenterProvider = presenterProvider;
    this.viewProvider = viewProvider;
    this.helperProvider = helperProvider;
  }

  public static MembersInjector<WrapperActivity> create(
      Provider<WrapperPresenter> presenterProvider, Provider<WrapperView> viewProvider,
      Provider<MainHelper> helperProvider) {
    return new WrapperActivity_MembersInjector(presenterProvider, viewProvider, helperProvider);
  }

  @Override
  public void injectMembers(WrapperActivity instance) {
    injectPresenter(instance, presenterProvider.get());
    injectView(instance, viewProvider.get());
    injectHelper(instance, helperProvider.get());
  }

  public static void injectPresenter(WrapperActivity instance, WrapperPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectView(WrapperActivity instance, WrapperView view) {
    instance.view = view;
  }

  public static void injectHelper(WrapperActivity instance, MainHelper helper) {
    instance.helper = helper;
  }
}
