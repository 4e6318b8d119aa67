/*
 * Sets the presenter and view fields of a HanziCatalogActivity, either from two providers through
 * injectMembers or directly through the static setters, which the component calls with values it
 * has already resolved.
 */
package com.galvitro.eaandroid.presentation.main.chinese.hanzi.hanziCatalog;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HanziCatalogActivity_MembersInjector
    implements MembersInjector<HanziCatalogActivity> {
  private final Provider<HanziCatalogPresenter> presenterProvider;

  private final Provider<HanziCatalogView> viewProvider;

  public HanziCatalogActivity_MembersInjector(
      Provider<HanziCatalogPresenter> presenterProvider, Provider<HanziCatalogView> viewProvider) {
    this.presenterProvider = presenterProvider;
    this.viewProvider = viewProvider;
  }

  public static MembersInjector<HanziCatalogActivity> create(
      Provider<HanziCatalogPresenter> presenterProvider, Provider<HanziCatalogView> viewProvider) {
    return new HanziCatalogActivity_MembersInjector(presenterProvider, viewProvider);
  }

  @Override
  public void injectMembers(HanziCatalogActivity instance) {
    // Each call asks both providers again, so whether the activity gets shared or fresh objects
    // depends on whether those providers cache.
    injectPresenter(instance, presenterProvider.get());
    injectView(instance, viewProvider.get());
  }

  public static void injectPresenter(
      HanziCatalogActivity instance, HanziCatalogPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectView(
      HanziCatalogActivity instance, HanziCatalogView view) {
    instance.view = view;
  }
}
