/*
 * Fills a BadgesDetailsFragment's presenter and view fields from two providers; injectMembers
 * drives the provider path, while the static inject methods let callers assign values they already
 * hold.
 */
package com.galvitro.eaandroid.presentation.accountManagement.dashboards.skillBoosterBadges.badgesDetails;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BadgesDetailsFragment_MembersInjector implements MembersInjector<BadgesDetailsFragment> {
  private final Provider<BadgesDetailsPresenter> presenterProvider;

  private final Provider<BadgesDetailsView> viewProvider;

  public BadgesDetailsFragment_MembersInjector(Provider<BadgesDetailsPresenter> presenterProvider, 
      Provider<BadgesDetailsView> viewProvider) {
    this.presenterProvider = presenterProvider;
    this.viewProvider = viewProvider;
  }

  public static MembersInjector<BadgesDetailsFragment> create(
      Provider<BadgesDetailsPresenter> presenterProvider, Provider<BadgesDetailsView> viewProvider) {
    return new BadgesDetailsFragment_MembersInjector(presenterProvider, viewProvider);
  }

  @Override
  public void injectMembers(BadgesDetailsFragment instance) {
    // Presenter is fetched first; when both providers share one scoped view, as in the component,
    // the fragment and the presenter get the same view.
    injectPresenter(instance, presenterProvider.get());
    injectView(instance, viewProvider.get());
  }

  public static void injectPresenter(BadgesDetailsFragment instance,
      BadgesDetailsPresenter presenter) {
    // Direct field write, so the fragment's fields must be visible within this package.
    instance.presenter = presenter;
  }

  public static void injectView(BadgesDetailsFragment instance, BadgesDetailsView view) {
    instance.view = view;
  }
}
