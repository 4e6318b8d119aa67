/*
 * Sets a ChallengeDetailsFragment's presenter and view fields, which are reached directly from the
 * same package, using Dagger providers held since construction. The static setters also accept
 * ready-made instances, so a caller can fill the fragment without creating an injector object.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.challengeDetails;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChallengeDetailsFragment_MembersInjector implements MembersInjector<ChallengeDetailsFragment> {
  private final Provider<ChallengeDetailsPresenter> presenterProvider;

  private final Provider<ChallengeDetailsView> viewProvider;

  public ChallengeDetailsFragment_MembersInjector(
      Provider<ChallengeDetailsPresenter> presenterProvider,
      Provider<ChallengeDetailsView> viewProvider) {
    this.presenterProvider = presenterProvider;
    this.viewProvider = viewProvider;
  }

  public static MembersInjector<ChallengeDetailsFragment> create(
      Provider<ChallengeDetailsPresenter> presenterProvider,
      Provider<ChallengeDetailsView> viewProvider) {
    return new ChallengeDetailsFragment_MembersInjector(presenterProvider, viewProvider);
  }

  /**
   * The presenter is fetched and set before the view. Each get() may build a new object unless the
   * supplied provider caches.
   */
  @Override
  public void injectMembers(ChallengeDetailsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    injectView(instance, viewProvider.get());
  }

  public static void injectPresenter(
      ChallengeDetailsFragment instance, ChallengeDetailsPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectView(
      ChallengeDetailsFragment instance, ChallengeDetailsView view) {
    instance.view = view;
  }
}
