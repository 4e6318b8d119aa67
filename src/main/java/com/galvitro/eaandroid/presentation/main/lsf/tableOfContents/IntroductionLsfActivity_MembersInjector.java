/*
 * Sets the presenter and view fields of an IntroductionLsfActivity from two providers, presenter
 * first. The static inject methods assign the fields directly, which needs those fields to be
 * accessible from this package, and they let a component inject without creating this object.
 */
package com.galvitro.eaandroid.presentation.main.lsf.tableOfContents;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IntroductionLsfActivity_MembersInjector
    implements MembersInjector<IntroductionLsfActivity> {
  private final Provider<IntroductionLsfPresenter> presenterProvider;

  private final Provider<IntroductionLsfView> viewProvider;

  public IntroductionLsfActivity_MembersInjector(
      Provider<IntroductionLsfPresenter> presenterProvider,
      Provider<IntroductionLsfView> viewProvider) {
    this.presenterProvider = presenterProvider;
    this.viewProvider = viewProvider;
  }

  public static MembersInjector<IntroductionLsfActivity> create(
      Provider<IntroductionLsfPresenter> presenterProvider,
      Provider<IntroductionLsfView> viewProvider) {
    return new IntroductionLsfActivity_MembersInjector(presenterProvider, viewProvider);
  }

  /**
   * Both providers are read on every call, so injecting twice may replace the fields with new
   * objects unless the providers cache their results.
   */
  @Override
  public void injectMembers(IntroductionLsfActivity instance) {
    injectPresenter(instance, presenterProvider.get());
    injectView(instance, viewProvider.get());
  }

  public static void injectPresenter(
      IntroductionLsfActivity instance, IntroductionLsfPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectView(IntroductionLsfActivity instance, IntroductionLsfView view) {
    instance.view = view;
  }
}
