/*
 * Assigns a YtubeActivity's presenter and view fields in one of two ways: injectMembers reads them
 * from the two providers, or the static setters are called with values already resolved, as
 * DaggerYtubeComponent does.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.fullScreenYtubePlayer;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class YtubeActivity_MembersInjector implements MembersInjector<YtubeActivity> {
  private final Provider<YtubePresenter> presenterProvider;
  private final Provider<YtubeView> viewProvider;

  public YtubeActivity_MembersInjector(
      Provider<YtubePresenter> presenterProvider, Provider<YtubeView> viewProvider) {
    this.presenterProvider = presenterProvider;
    this.viewProvider = viewProvider;
  }

  public static MembersInjector<YtubeActivity> create(
      Provider<YtubePresenter> presenterProvider, Provider<YtubeView> viewProvider) {
    return new YtubeActivity_MembersInjector(presenterProvider, viewProvider);
  }

  @Override
  public void injectMembers(YtubeActivity instance) {
    // The presenter is fetched and assigned before the view. Whether the activity's view is the
    // same object the presenter holds depends on the providers passed in.
    injectPresenter(instance, presenterProvider.get());
    injectView(instance, viewProvider.get());
  }

  public static void injectPresenter(YtubeActivity instance, YtubePresenter presenter) {
    // This is a plain field write with no null check, so the field must be reachable from this
    // class.
    instance.presenter = presenter;
  }

  public static void injectView(YtubeActivity instance, YtubeView view) {
    instance.view = view;
  }
}
