/*
 * Assigns a presenter and a view to the matching fields of a VideoBoosterVideoFragment.
 * injectMembers does this with values drawn from two stored providers, while DaggerVideoComponent
 * calls the static setters directly with values it has already obtained.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.video;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoBoosterVideoFragment_MembersInjector implements MembersInjector<VideoBoosterVideoFragment> {
  private final Provider<VideoPresenter> presenterProvider;

  private final Provider<VideoView> viewProvider;

  public VideoBoosterVideoFragment_MembersInjector(Provider<VideoPresenter> presenterProvider, Provider<VideoView> viewProvider) {
    this.presenterProvider = presenterProvider;
    this.viewProvider = viewProvider;
  }

  public static MembersInjector<VideoBoosterVideoFragment> create(
      Provider<VideoPresenter> presenterProvider, Provider<VideoView> viewProvider) {
    return new VideoBoosterVideoFragment_MembersInjector(presenterProvider, viewProvider);
  }

  @Override
  public void injectMembers(VideoBoosterVideoFragment instance) {
    // The presenter is requested before the view. Each get() goes to its provider, so whether both
    // fields share one view depends on those providers caching.
    injectPresenter(instance, presenterProvider.get());
    injectView(instance, viewProvider.get());
  }

  public static void injectPresenter(VideoBoosterVideoFragment instance,
      VideoPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectView(VideoBoosterVideoFragment instance, VideoView view) {
    instance.view = view;
  }
}
