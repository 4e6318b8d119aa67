/*
 * Fills the presenter, view and MainHelper fields of a VideoBoosterSearchActivity from three
 * providers. injectMembers resolves each provider once per call and assigns the result straight to
 * the activity's fields, so those fields must be reachable from this package. The static inject
 * methods let a caller set one field at a time with a value it already holds.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.videoBoosterCatalog.search;

import com.galvitro.eaandroid.presentation.main.MainHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoBoosterSearchActivity_MembersInjector
    implements MembersInjector<VideoBoosterSearchActivity> {
  private final Provider<VideoBoosterSearchPresenter> presenterVideoBoosterProvider;

  private final Provider<VideoBoosterSearchView> viewVideoBoosterProvider;

  private final Provider<MainHelper> mainHelperProvider;

  public VideoBoosterSearchActivity_MembersInjector(
      Provider<VideoBoosterSearchPresenter> presenterVideoBoosterProvider,
      Provider<VideoBoosterSearchView> viewVideoBoosterProvider,
      Provider<MainHelper> mainHelperProvider) {
    this.presenterVideoBoosterProvider = presenterVideoBoosterProvider;
    this.viewVideoBoosterProvider = viewVideoBoosterProvider;
    this.mainHelperProvider = mainHelperProvider;
  }

  public static MembersInjector<VideoBoosterSearchActivity> create(
      Provider<VideoBoosterSearchPresenter> presenterVideoBoosterProvider,
      Provider<VideoBoosterSearchView> viewVideoBoosterProvider,
      Provider<MainHelper> mainHelperProvider) {
    return new VideoBoosterSearchActivity_MembersInjector(
        presenterVideoBoosterProvider, viewVideoBoosterProvider, mainHelperProvider);
  }

  @Override
  public void injectMembers(VideoBoosterSearchActivity instance) {
    // Fields are set in a fixed order: presenter, then view, then helper. If a provider throws,
    // the later fields stay unassigned.
    injectPresenterVideoBooster(instance, presenterVideoBoosterProvider.get());
    injectViewVideoBooster(instance, viewVideoBoosterProvider.get());
    injectMainHelper(instance, mainHelperProvider.get());
  }

  public static void injectPresenterVideoBooster(
      VideoBoosterSearchActivity instance, VideoBoosterSearchPresenter presenterVideoBooster) {
    // Assigns with no null check, so whatever the provider returned is stored as is.
    instance.presenterVideoBooster = presenterVideoBooster;
  }

  public static void injectViewVideoBooster(
      VideoBoosterSearchActivity instance, VideoBoosterSearchView viewVideoBooster) {
    instance.viewVideoBooster = viewVideoBooster;
  }

  public static void injectMainHelper(VideoBoosterSearchActivity instance, MainHelper mainHelper) {
    instance.mainHelper = mainHelper;
  }
}
