/*
 * Assigns a presenter and a view to a HanziDetailsActivity's fields. injectMembers pulls one of
 * each from its providers, while the static setters take values the caller already holds, as the
 * component does.
 */
package com.galvitro.eaandroid.presentation.main.chinese.hanzi.hanziCatalogDetails;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HanziDetailsActivity_MembersInjector implements MembersInjector<HanziDetailsActivity> {
  private final Provider<HanziDetailsPresenter> presenterProvider;

  private final Provider<HanziDetailsView> viewProvider;

  public HanziDetailsActivity_MembersInjector(
      Provider<HanziDetailsPresenter> presenterProvider, Provider<HanziDetailsView> viewProvider) {
    this.presenterProvider = presenterProvider;
    this.viewProvider = viewProvider;
  }

  public static MembersInjector<HanziDetailsActivity> create(
      Provider<HanziDetailsPresenter> presenterProvider,
      Provider<HanziDetailsView> viewProvider) {
    return new HanziDetailsActivity_MembersInjector(presenterProvider, viewProvider);
  }

  @Override
  public void injectMembers(HanziDetailsActivity instance) {
    // Each call fetches fresh values, so whether presenter and view share state depends on whether
    // the supplied providers cache.
    injectPresenter(instance, presenterProvider.get());
    injectView(instance, viewProvider.get());
  }

  public static void injectPresenter(
      HanziDetailsActivity instance, HanziDetailsPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectView(
      HanziDetailsActivity instance, HanziDetailsView view) {
    instance.view = view;
  }
}
