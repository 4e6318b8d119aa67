/*
 * Sets the fragment's presenter and view fields by direct assignment. injectMembers takes the
 * values from stored providers, and the static inject methods take ready values, as
 * DaggerAdvancedComprehensionViewComponent uses them.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.advanced_comprehension;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoBoosterAdvancedComprehensionFragment_MembersInjector
    implements MembersInjector<VideoBoosterAdvancedComprehensionFragment> {
  private final Provider<AdvancedComprehensionPresenter> presenterProvider;

  private final Provider<AdvancedComprehensionView> viewProvider;

  public VideoBoosterAdvancedComprehensionFragment_MembersInjector(
      Provider<AdvancedComprehensionPresenter> presenterProvider,
      Provider<AdvancedComprehensionView> viewProvider) {
    this.presenterProvider = presenterProvider;
    this.viewProvider = viewProvider;
  }

  public static MembersInjector<VideoBoosterAdvancedComprehensionFragment> create(
      Provider<AdvancedComprehensionPresenter> presenterProvider,
      Provider<AdvancedComprehensionView> viewProvider) {
    return new VideoBoosterAdvancedComprehensionFragment_MembersInjector(
        presenterProvider, viewProvider);
  }

  @Override
  public void injectMembers(VideoBoosterAdvancedComprehensionFragment instance) {
    // The presenter is assigned before the view. The presenter's view and the fragment's view are
    // the same object only if the passed providers are memoized, as the component's are.
    injectPresenter(instance, presenterProvider.get());
    injectView(instance, viewProvider.get());
  }

  public static void injectPresenter(
      VideoBoosterAdvancedComprehensionFragment instance, AdvancedComprehensionPresenter presenter) {
    // This is a plain field write, so these fields must be visible to this package rather than
    // private.
    instance.presenter = presenter;
  }

  public static void injectView(
      VideoBoosterAdvancedComprehensionFragment instance, AdvancedComprehensionView view) {
    instance.view = view;
  }
}
