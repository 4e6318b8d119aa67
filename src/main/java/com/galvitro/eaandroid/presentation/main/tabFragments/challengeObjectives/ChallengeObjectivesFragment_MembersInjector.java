/*
 * Fills a ChallengeObjectivesFragment's presenter and view fields from two providers.
 * injectMembers asks each provider for one value per call and hands it to the static setters,
 * which assign the fragment's fields directly. The component can also call those setters itself
 * with values it already holds.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.challengeObjectives;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChallengeObjectivesFragment_MembersInjector implements MembersInjector<ChallengeObjectivesFragment> {
  private final Provider<ChallengeObjectivesPresenter> presenterProvider;

  private final Provider<ChallengeObjectivesView> viewProvider;

  public ChallengeObjectivesFragment_MembersInjector(
      Provider<ChallengeObjectivesPresenter> presenterProvider,
      Provider<ChallengeObjectivesView> viewProvider) {
    this.presenterProvider = presenterProvider;
    this.viewProvider = viewProvider;
  }

  public static MembersInjector<ChallengeObjectivesFragment> create(
      Provider<ChallengeObjectivesPresenter> presenterProvider,
      Provider<ChallengeObjectivesView> viewProvider) {
    return new ChallengeObjectivesFragment_MembersInjector(presenterProvider, viewProvider);
  }

  @Override
  public void injectMembers(ChallengeObjectivesFragment instance) {
    // The presenter is assigned before the view. Whether get() returns a new or a cached object
    // depends only on the provider passed to the constructor.
    injectPresenter(instance, presenterProvider.get());
    injectView(instance, viewProvider.get());
  }

  public static void injectPresenter(
      ChallengeObjectivesFragment instance, ChallengeObjectivesPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectView(ChallengeObjectivesFragment instance, ChallengeObjectivesView view) {
    instance.view = view;
  }
}
