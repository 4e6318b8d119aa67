/*
 * Puts a presenter and a view into a VideoBoosterCatalogFragment by assigning its fields directly,
 * either from two providers through injectMembers or from ready objects through the static methods
 * that the component calls.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.videoBoosterCatalog;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoBoosterCatalogFragment_MembersInjector implements MembersInjector<VideoBoosterCatalogFragment> {
  private final Provider<VideoBoosterCatalogPresenter> presenterProvider;

  private final Provider<VideoBoosterCatalogView> viewProvider;

  public VideoBoosterCatalogFragment_MembersInjector(Provider<VideoBoosterCatalogPresenter> presenterProvider, Provider<VideoBoosterCatalogView> viewProvider) {
    this.presenterProvider = presenterProvider;
    this.viewProvider = viewProvider;
  }

  public static MembersInjector<VideoBoosterCatalogFragment> create(Provider<VideoBoosterCatalogPresenter> presenterProvider, Provider<VideoBoosterCatalogView> viewProvider) {
    return new VideoBoosterCatalogFragment_MembersInjector(presenterProvider, viewProvider);
  }

  @Override
  public void injectMembers(VideoBoosterCatalogFragment instance) {
    // Each call asks both providers again, so whether fragments share objects depends on the
    // providers passed in; the presenter is requested before the view.
    injectPresenter(instance, presenterProvider.get());
    injectView(instance, viewProvider.get());
  }

  /**
   * Writes the field directly, so presenter and view on the fragment cannot be private, and
   * nothing here checks for null.
   */
  public static void injectPresenter(VideoBoosterCatalogFragment instance, VideoBoosterCatalogPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectView(VideoBoosterCatalogFragment instance, VideoBoosterCatalogView view) {
    instance.view = view;
  }
}
