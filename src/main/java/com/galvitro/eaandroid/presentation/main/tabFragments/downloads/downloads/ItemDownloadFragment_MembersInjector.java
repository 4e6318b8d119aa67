/*
 * Sets an ItemDownloadFragment's presenter and view fields, either through a provider-backed
 * injector or through static setters that the component calls directly.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.downloads.downloads;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ItemDownloadFragment_MembersInjector
    implements MembersInjector<ItemDownloadFragment> {
  private final Provider<ItemDownloadPresenter> presenterProvider;

  private final Provider<ItemDownloadView> viewProvider;

  public ItemDownloadFragment_MembersInjector(
      Provider<ItemDownloadPresenter> presenterProvider, Provider<ItemDownloadView> viewProvider) {
    this.presenterProvider = presenterProvider;
    this.viewProvider = viewProvider;
  }

  public static MembersInjector<ItemDownloadFragment> create(
      Provider<ItemDownloadPresenter> presenterProvider, Provider<ItemDownloadView> viewProvider) {
    return new ItemDownloadFragment_MembersInjector(presenterProvider, viewProvider);
  }

  /**
   * Presenter is resolved before view; with memoized providers this lets the presenter's creation
   * produce the view that is then assigned.
   */
  @Override
  public void injectMembers(ItemDownloadFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    injectView(instance, viewProvider.get());
  }

  /**
   * Writes the field directly, so the field must be reachable from this package; no null check is
   * made on the value.
   */
  public static void injectPresenter(
      ItemDownloadFragment instance, ItemDownloadPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectView(ItemDownloadFragment instance, ItemDownloadView view) {
    instance.view = view;
  }
}
