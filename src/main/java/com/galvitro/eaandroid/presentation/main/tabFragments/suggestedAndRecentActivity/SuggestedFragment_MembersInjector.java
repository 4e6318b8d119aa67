/*
 * Writes a presenter and a view into a SuggestedFragment's fields directly, so those fields must
 * be visible to this package. injectMembers pulls each value from the providers given to create,
 * presenter first, while the component calls the static inject methods with values it resolved
 * itself.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.suggestedAndRecentActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SuggestedFragment_MembersInjector implements MembersInjector<SuggestedFragment> {
  private final Provider<SuggestedPresenter> presenterProvider;

  private final Provider<SuggestedView> viewProvider;

  public SuggestedFragment_MembersInjector(
      Provider<SuggestedPresenter> presenterProvider, Provider<SuggestedView> viewProvider) {
    this.presenterProvider = presenterProvider;
    this.viewProvider = viewProvider;
  }

  public static MembersInjector<SuggestedFragment> create(
      Provider<SuggestedPresenter> presenterProvider, Provider<SuggestedView> viewProvider) {
    return new SuggestedFragment_MembersInjector(presenterProvider, viewProvider);
  }

  @Override
  public void injectMembers(SuggestedFragment instance) {
    // Nothing is cached here: each call asks both providers again.
    injectPresenter(instance, presenterProvider.get());
    injectView(instance, viewProvider.get());
  }

  public static void injectPresenter(SuggestedFragment instance, SuggestedPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectView(SuggestedFragment instance, SuggestedView view) {
    instance.view = view;
  }
}
