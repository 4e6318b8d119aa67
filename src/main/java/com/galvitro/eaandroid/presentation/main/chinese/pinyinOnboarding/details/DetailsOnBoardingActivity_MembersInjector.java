/*
 * Fills the presenter and view fields of a DetailsOnBoardingActivity from two providers.
 * injectMembers resolves the presenter provider before the view provider, so anything that happens
 * while building the presenter comes first. The static inject methods let a caller set either
 * field directly with a value it already holds.
 */
package com.galvitro.eaandroid.presentation.main.chinese.pinyinOnboarding.details;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetailsOnBoardingActivity_MembersInjector
    implements MembersInjector<DetailsOnBoardingActivity> {
  private final Provider<DetailsOnBoardingPresenter> presenterProvider;

  private final Provider<DetailsOnBoardingView> viewProvider;

  public DetailsOnBoardingActivity_MembersInjector(
      Provider<DetailsOnBoardingPresenter> presenterProvider,
      Provider<DetailsOnBoardingView> viewProvider) {
    this.presenterProvider = presenterProvider;
    this.viewProvider = viewProvider;
  }

  public static MembersInjector<DetailsOnBoardingActivity> create(
      Provider<DetailsOnBoardingPresenter> presenterProvider,
      Provider<DetailsOnBoardingView> viewProvider) {
    return new DetailsOnBoardingActivity_MembersInjector(presenterProvider, viewProvider);
  }

  @Override
  public void injectMembers(DetailsOnBoardingActivity instance) {
    injectPresenter(instance, presenterProvider.get());
    injectView(instance, viewProvider.get());
  }

  public static void injectPresenter(
      DetailsOnBoardingActivity instance, DetailsOnBoardingPresenter presenter) {
    // Writes the field directly, so the activity's presenter field must not be private for this
    // class to compile.
    instance.presenter = presenter;
  }

  public static void injectView(DetailsOnBoardingActivity instance, DetailsOnBoardingView view) {
    instance.view = view;
  }
}
