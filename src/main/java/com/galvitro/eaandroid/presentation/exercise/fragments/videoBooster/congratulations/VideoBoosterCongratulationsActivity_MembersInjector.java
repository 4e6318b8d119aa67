/*
 * Fills the presenter and view fields of a VideoBoosterCongratulationsActivity. injectMembers
 * fetches both values from the stored providers, presenter first, and hands each one to a static
 * setter. The component calls those static setters directly with values it already holds. Because
 * the setters assign instance.presenterVideoBooster and instance.viewVideoBooster directly, those
 * activity fields must stay visible to this package.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.congratulations;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoBoosterCongratulationsActivity_MembersInjector
    implements MembersInjector<VideoBoosterCongratulationsActivity> {
  private final Provider<VideoBoosterCongratulationsPresenter> presenterVideoBoosterProvider;

  private final Provider<VideoBoosterCongratulationsView> viewVideoBoosterProvider;

  public VideoBoosterCongratulationsActivity_MembersInjector(
      Provider<VideoBoosterCongratulationsPresenter> presenterVideoBoosterProvider,
      Provider<VideoBoosterCongratulationsView> viewVideoBoosterProvider) {
    this.presenterVideoBoosterProvider = presenterVideoBoosterProvider;
    this.viewVideoBoosterProvider = viewVideoBoosterProvider;
  }

  public static MembersInjector<VideoBoosterCongratulationsActivity> create(
      Provider<VideoBoosterCongratulationsPresenter> presenterVideoBoosterProvider,
      Provider<VideoBoosterCongratulationsView> viewVideoBoosterProvider) {
    return new VideoBoosterCongratulationsActivity_MembersInjector(
        presenterVideoBoosterProvider, viewVideoBoosterProvider);
  }

  @Override
  public void injectMembers(VideoBoosterCongratulationsActivity instance) {
    // Each call asks the providers again, so caching depends entirely on the providers passed in.
    injectPresenterVideoBooster(instance, presenterVideoBoosterProvider.get());
    injectViewVideoBooster(instance, viewVideoBoosterProvider.get());
  }

  public static void injectPresenterVideoBooster(
      VideoBoosterCongratulationsActivity instance,
      VideoBoosterCongratulationsPresenter presenterVideoBooster) {
    instance.presenterVideoBooster = presenterVideoBooster;
  }

  public static void injectViewVideoBooster(
      VideoBoosterCongratulationsActivity instance,
      VideoBoosterCongratulationsView viewVideoBooster) {
    instance.viewVideoBooster = viewVideoBooster;
  }
}
