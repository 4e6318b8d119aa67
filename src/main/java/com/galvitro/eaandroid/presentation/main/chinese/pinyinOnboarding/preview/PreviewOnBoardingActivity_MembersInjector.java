/*
 * Fills the presenter and view fields of a PreviewOnBoardingActivity. injectMembers fetches the
 * presenter first, then the view, and writes each through a static helper with no null check.
 * DaggerPreviewOnBoardingDagger calls those static helpers directly with its cached instances
 * rather than going through injectMembers.
 */
package com.galvitro.eaandroid.presentation.main.chinese.pinyinOnboarding.preview;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PreviewOnBoardingActivity_MembersInjector
    implements MembersInjector<PreviewOnBoardingActivity> {
  private final Provider<PreviewOnBoardingPresenter> presenterProvider;

  private final Provider<PreviewOnBoardingView> viewProvider;

  public PreviewOnBoardingActivity_MembersInjector(
      Provider<PreviewOnBoardingPresenter> presenterProvider,
      Provider<PreviewOnBoardingView> viewProvider) {
    this.presenterProvider = presenterProvider;
    this.viewProvider = viewProvider;
  }

  public static MembersInjector<PreviewOnBoardingActivity> create(
      Provider<PreviewOnBoardingPresenter> presenterProvider, Provider<PreviewOnBoardingView> viewProvider) {
    return new PreviewOnBoardingActivity_MembersInjector(presenterProvider, viewProvider);
  }

  /**
   * Each call asks both providers again, so repeated injection reuses instances only if the
   * providers cache them.
   */
  @Override
  public void injectMembers(PreviewOnBoardingActivity instance) {
    injectPresenter(instance, presenterProvider.get());
    injectView(instance, viewProvider.get());
  }

  public static void injectPresenter(
      PreviewOnBoardingActivity instance, PreviewOnBoardingPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectView(
      PreviewOnBoardingActivity instance, PreviewOnBoardingView view) {
    instance.view = view;
  }
}
