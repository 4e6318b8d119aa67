/*
 * Writes a presenter and a view into the package-visible fields of a ChallengesFragment. An
 * instance made by create holds two providers. On injectMembers it pulls one value from each and
 * hands them to the static injectPresenter and injectView helpers. DaggerChallengesComponent calls
 * those static helpers directly with its own providers and never builds an injector.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.challenges;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChallengesFragment_MembersInjector implements MembersInjector<ChallengesFragment> {
  private final Provider<ChallengesPresenter> presenterProvider;

  private final Provider<ChallengesView> viewProvider;

  public ChallengesFragment_MembersInjector(
      Provider<ChallengesPresenter> presenterProvider, Provider<ChallengesView> viewProvider) {
    this.presenterProvider = presenterProvider;
    this.viewProvider = viewProvider;
  }

  public static MembersInjector<ChallengesFragment> create(
      Provider<ChallengesPresenter> presenterProvider, Provider<ChallengesView> viewProvider) {
    return new ChallengesFragment_MembersInjector(presenterProvider, viewProvider);
  }

  @Override
  public void injectMembers(ChallengesFragment instance) {
    // The presenter is fetched and assigned before the view is fetched and assigned, following the
    // order of the provider calls.
    injectPresenter(instance, presenterProvider.get());
    injectView(instance, viewProvider.get());
  }

  public static void injectPresenter(
      ChallengesFragment instance, ChallengesPresenter presenter) {
    // Plain field assignment with no null check, so a null passed here is stored as is; the field
    // must stay reachable from this package.
    instance.presenter = presenter;
  }

  public static void injectView(
      ChallengesFragment instance, ChallengesView view) {
    instance.view = view;
  }
}
