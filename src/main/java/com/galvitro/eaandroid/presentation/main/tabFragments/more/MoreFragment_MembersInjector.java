/*
 * Sets MoreFragment's presenter and view fields in one of two ways: as an injector object that
 * pulls values from two providers, or through the static helpers that DaggerMoreComponent calls
 * directly with values it already holds.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.more;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MoreFragment_MembersInjector implements MembersInjector<MoreFragment> {
  private final Provider<MorePresenter> presenterProvider;

  private final Provider<MoreView> viewProvider;

  public MoreFragment_MembersInjector(
      Provider<MorePresenter> presenterProvider, Provider<MoreView> viewProvider) {
    this.presenterProvider = presenterProvider;
    this.viewProvider = viewProvider;
  }

  public static MembersInjector<MoreFragment> create(
      Provider<MorePresenter> presenterProvider, Provider<MoreView> viewProvider) {
    return new MoreFragment_MembersInjector(presenterProvider, viewProvider);
  }

  @Override
  public void injectMembers(MoreFragment instance) {
    // The presenter is resolved and assigned before the view; whether either value is cached
    // depends only on the providers passed to create.
    injectPresenter(instance, presenterProvider.get());
    injectView(instance, viewProvider.get());
  }

  public static void injectPresenter(MoreFragment instance, MorePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectView(MoreFragment instance, MoreView view) {
    instance.view = view;
  }
}
