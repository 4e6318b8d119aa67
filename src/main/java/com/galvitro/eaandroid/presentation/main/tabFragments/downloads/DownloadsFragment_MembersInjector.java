/*
 * Sets the presenter and view fields of a DownloadsFragment. The instance form stores two
 * providers and, on injectMembers, reads one value from each, presenter first. It then assigns
 * them through the static injectPresenter and injectView methods, which DaggerDownloadsComponent
 * also calls directly with its own memoized providers.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.downloads;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DownloadsFragment_MembersInjector implements MembersInjector<DownloadsFragment> {
  private final Provider<DownloadsPresenter> presenterProvider;

  private final Provider<DownloadsView> viewProvider;

  public DownloadsFragment_MembersInjector(
      Provider<DownloadsPresenter> presenterProvider, Provider<DownloadsView> viewProvider) {
    this.presenterProvider = presenterProvider;
    this.viewProvider = viewProvider;
  }

  public static MembersInjector<DownloadsFragment> create(
      Provider<DownloadsPresenter> presenterProvider, Provider<DownloadsView> viewProvider) {
    return new DownloadsFragment_MembersInjector(presenterProvider, viewProvider);
  }

  @Override
  public void injectMembers(DownloadsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    injectView(instance, viewProvider.get());
  }

  /**
   * Plain field assignment with no null check, so a null passed here is stored as is.
   */
  public static void injectPresenter(
      DownloadsFragment instance, DownloadsPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectView(
      DownloadsFragment instance, DownloadsView view) {
    instance.view = view;
  }
}
