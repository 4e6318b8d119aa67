/*
 * Stores a presenter and a view into a VideoFavouriteCatalogFragment's fields. This is done either
 * through an instance holding two providers or through the static setters, which the component
 * calls directly. injectMembers reads the presenter provider before the view provider. No null
 * checks are made, so whatever the providers return is stored.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.videoFavouriteCatalog;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoFavouriteCatalogFragment_MembersInjector
    implements MembersInjector<VideoFavouriteCatalogFragment> {
  private final Provider<VideoFavouriteCatalogPresenter> presenterProvider;

  private final Provider<VideoFavouriteCatalogView> viewProvider;

  public VideoFavouriteCatalogFragment_MembersInjector(
      Provider<VideoFavouriteCatalogPresenter> presenterProvider,
      Provider<VideoFavouriteCatalogView> viewProvider) {
    this.presenterProvider = presenterProvider;
    this.viewProvider = viewProvider;
  }

  public static MembersInjector<VideoFavouriteCatalogFragment> create(
      Provider<VideoFavouriteCatalogPresenter> presenterProvider,
      Provider<VideoFavouriteCatalogView> viewProvider) {
    return new VideoFavouriteCatalogFragment_MembersInjector(presenterProvider, viewProvider);
  }

  @Override
  public void injectMembers(VideoFavouriteCatalogFragment instance) {
    // Each call resolves both providers again. Unless they are cached, like the component's
    // DoubleCheck providers, every injection gets new objects.
    injectPresenter(instance, presenterProvider.get());
    injectView(instance, viewProvider.get());
  }

  /**
   * Assigns the fragment's field directly, which requires that field to be visible from this
   * package. Any value already set is overwritten.
   */
  public static void injectPresenter(
      VideoFavouriteCatalogFragment instance, VideoFavouriteCatalogPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectView(
      VideoFavouriteCatalogFragment instance, VideoFavouriteCatalogView view) {
    instance.view = view;
  }
}
