/*
 * Assigns the presenter and view fields of a SupportFragment. This is done either from two
 * providers through injectMembers or through the static setters that DaggerSupportComponent calls
 * with values it has already resolved.
 */
package com.galvitro.eaandroid.presentation.accountManagement.support;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SupportFragment_MembersInjector implements MembersInjector<SupportFragment> {
  private final Provider<SupportPresenter> presenterProvider;

  private final Provider<SupportView> viewProvider;

  public SupportFragment_MembersInjector(Provider<SupportPresenter> presenterProvider, Provider<SupportView> viewProvider) {
    this.presenterProvider = presenterProvider;
    this.viewProvider = viewProvider;
  }

  public static MembersInjector<SupportFragment> create(
      Provider<SupportPresenter> presenterProvider, Provider<SupportView> viewProvider) {
    return new SupportFragment_MembersInjector(presenterProvider, viewProvider);
  }

  @Override
  public void injectMembers(SupportFragment instance) {
    // The presenter is injected before the view. Each provider is called once per injectMembers
    // call, and its own scoping decides whether the instances are shared.
    injectPresenter(instance, presenterProvider.get());
    injectView(instance, viewProvider.get());
  }

  public static void injectPresenter(
      SupportFragment instance, SupportPresenter presenter) {
    // A plain field assignment with no null check, so the field must be reachable from this
    // package.
    instance.presenter = presenter;
  }

  public static void injectView(SupportFragment instance, SupportView view) {
    instance.view = view;
  }
}
