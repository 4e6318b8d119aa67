/*
 * Assigns the presenter and view fields of a HanziOnBoardingActivity, either through an instance
 * holding two providers or through the static setters that the component calls directly.
 */
package com.galvitro.eaandroid.presentation.main.chinese.hanzi.hanziOnboarding;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HanziOnBoardingActivity_MembersInjector implements MembersInjector<HanziOnBoardingActivity> {
  private final Provider<HanziOnBoardingPresenter> presenterProvider;

  private final Provider<HanziOnBoardingView> viewProvider;

  public HanziOnBoardingActivity_MembersInjector(
      Provider<HanziOnBoardingPresenter> presenterProvider,
      Provider<HanziOnBoardingView> viewProvider) {
    this.presenterProvider = presenterProvider;
    this.viewProvider = viewProvider;
  }

  public static MembersInjector<HanziOnBoardingActivity> create(
      Provider<HanziOnBoardingPresenter> presenterProvider,
      Provider<HanziOnBoardingView> viewProvider) {
    return new HanziOnBoardingActivity_MembersInjector(presenterProvider, viewProvider);
  }

  @Override
  public void injectMembers(HanziOnBoardingActivity instance) {
    // Each call to injectMembers runs get() on both providers, presenter before view, so whether
    // repeated injections share objects depends on how those providers cache.
    injectPresenter(instance, presenterProvider.get());
    injectView(instance, viewProvider.get());
  }

  public static void injectPresenter(
      HanziOnBoardingActivity instance, HanziOnBoardingPresenter presenter) {
    // Direct field write with no null check, so the activity's field must be visible from this
    // package.
    instance.presenter = presenter;
  }

  public static void injectView(
      HanziOnBoardingActivity instance, HanziOnBoardingView view) {
    instance.view = view;
  }
}
