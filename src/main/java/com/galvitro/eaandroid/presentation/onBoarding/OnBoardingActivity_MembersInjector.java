/*
 * Sets the presenter and view fields of an OnBoardingActivity from two providers, either through
 * injectMembers or through the static helpers that the onboarding component calls directly. The
 * fields are assigned directly from another class, so they cannot be private.
 */
package com.galvitro.eaandroid.presentation.onBoarding;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OnBoardingActivity_MembersInjector implements MembersInjector<OnBoardingActivity> {
  private final Provider<OnBoardingPresenter> presenterProvider;

  private final Provider<OnBoardingView> viewProvider;

  public OnBoardingActivity_MembersInjector(Provider<OnBoardingPresenter> presenterProvider,
      Provider<OnBoardingView> viewProvider) {
    this.presenterProvider = presenterProvider;
    this.viewProvider = viewProvider;
  }

  public static MembersInjector<OnBoardingActivity> create(
      Provider<OnBoardingPresenter> presenterProvider, Provider<OnBoardingView> viewProvider) {
    return new OnBoardingActivity_MembersInjector(presenterProvider, viewProvider);
  }

  @Override
  public void injectMembers(OnBoardingActivity instance) {
    // The presenter is injected before the view, and each get may return a new object unless the
    // provider caches it.
    injectPresenter(instance, presenterProvider.get());
    injectView(instance, viewProvider.get());
  }

  public static void injectPresenter(OnBoardingActivity instance, OnBoardingPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectView(OnBoardingActivity instance, OnBoardingView view) {
    instance.view = view;
  }
}
