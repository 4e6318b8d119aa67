/*
 * Sets the two fields that a VideoBoosterComprehensionFragment needs, presenter and
 * comprehensionView, by assigning them directly. injectMembers takes both from the held providers,
 * presenter first. The static injectPresenter and injectView let a component pass values it has
 * already resolved, as DaggerComprehensionViewComponent does.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.comprehension;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoBoosterComprehensionFragment_MembersInjector implements MembersInjector<VideoBoosterComprehensionFragment> {
  private final Provider<ComprehensionPresenter> presenterProvider;

  private final Provider<ComprehensionView> viewProvider;

  public VideoBoosterComprehensionFragment_MembersInjector(
      Provider<ComprehensionPresenter> presenterProvider,
      Provider<ComprehensionView> viewProvider) {
    this.presenterProvider = presenterProvider;
    this.viewProvider = viewProvider;
  }

  public static MembersInjector<VideoBoosterComprehensionFragment> create(
      Provider<ComprehensionPresenter> presenterProvider,
      Provider<ComprehensionView> viewProvider) {
    return new VideoBoosterComprehensionFragment_MembersInjector(presenterProvider, viewProvider);
  }

  @Override
  public void injectMembers(VideoBoosterComprehensionFragment instance) {
    // Each call asks the providers again, so whether the fragment shares its view with the
    // presenter depends on those providers caching.
    injectPresenter(instance, presenterProvider.get());
    injectView(instance, viewProvider.get());
  }

  /**
   * A plain field write with no null check; calling it again overwrites the earlier presenter.
   */
  public static void injectPresenter(VideoBoosterComprehensionFragment instance, ComprehensionPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectView(VideoBoosterComprehensionFragment instance, ComprehensionView view) {
    instance.comprehensionView = view;
  }
}
