/*
 * Assigns the presenter and view fields of a DetailsLsfActivity, either through an instance that
 * holds two providers or through the static setters the component calls with values it has already
 * resolved.
 */
package com.galvitro.eaandroid.presentation.main.chinese.pinyinOnboarding.details;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetailsLsfActivity_MembersInjector implements MembersInjector<DetailsLsfActivity> {
  private final Provider<DetailsLsfPresenter> presenterProvider;

  private final Provider<DetailsLsfView> viewProvider;

  public DetailsLsfActivity_MembersInjector(
      Provider<DetailsLsfPresenter> presenterProvider,
      Provider<DetailsLsfView> viewProvider) {
    this.presenterProvider = presenterProvider;
    this.viewProvider = viewProvider;
  }

  public static MembersInjector<DetailsLsfActivity> create(
      Provider<DetailsLsfPresenter> presenterProvider,
      Provider<DetailsLsfView> viewProvider) {
    return new DetailsLsfActivity_MembersInjector(presenterProvider, viewProvider);
  }

  @Override
  public void injectMembers(DetailsLsfActivity instance) {
    // Each injectMembers call runs get() on both providers, presenter first, so sharing across
    // calls depends on the providers' own caching.
    injectPresenter(instance, presenterProvider.get());
    injectView(instance, viewProvider.get());
  }

  public static void injectPresenter(
      DetailsLsfActivity instance, DetailsLsfPresenter presenter) {
    // Direct field write with no null check; the activity's field must be reachable from this
    // package.
    instance.presenter = presenter;
  }

  public static void injectView(DetailsLsfActivity instance, DetailsLsfView view) {
    instance.view = view;
  }
}
