/*
 * Sets the presenter and view fields of an OverviewDetailsFragment, pulling both from providers in
 * injectMembers or taking them directly through the static setters.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classAndStudentDetails.overviewDetails;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OverviewDetailsFragment_MembersInjector implements MembersInjector<OverviewDetailsFragment> {
  private final Provider<OverviewDetailsPresenter> presenterProvider;

  private final Provider<OverviewDetailsView> viewProvider;

  public OverviewDetailsFragment_MembersInjector(
      Provider<OverviewDetailsPresenter> presenterProvider,
      Provider<OverviewDetailsView> viewProvider) {
    this.presenterProvider = presenterProvider;
    this.viewProvider = viewProvider;
  }

  public static MembersInjector<OverviewDetailsFragment> create(
      Provider<OverviewDetailsPresenter> presenterProvider,
      Provider<OverviewDetailsView> viewProvider) {
    return new OverviewDetailsFragment_MembersInjector(presenterProvider, viewProvider);
  }

  @Override
  public void injectMembers(OverviewDetailsFragment instance) {
    // Presenter before view. Both providers are queried on every call, so repeated injection
    // shares instances only when the providers themselves return the same object each time.
    injectPresenter(instance, presenterProvider.get());
    injectView(instance, viewProvider.get());
  }

  public static void injectPresenter(OverviewDetailsFragment instance,
      OverviewDetailsPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * Writes the fragment's view field directly, so that field must be accessible from this package.
   */
  public static void injectView(OverviewDetailsFragment instance, OverviewDetailsView view) {
    instance.view = view;
  }
}
