/*
 * Fills an ExoPlayerActivity's presenter and view fields from two providers. injectMembers asks
 * for the presenter first and the view second, each through get(). Whether the view given to the
 * activity is the same object the presenter received depends on whether viewProvider caches. The
 * static inject methods let a component assign objects it has already built without holding an
 * instance of this class.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.fullScreenExoPlayer;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Assigns straight to ExoPlayerActivity's presenter and view fields, so those fields cannot be
 * private.
 */
public final class ExoPlayerActivity_MembersInjector implements MembersInjector<ExoPlayerActivity> {
  private final Provider<ExoPlayerPresenter> presenterProvider;
  private final Provider<ExoPlayerView> viewProvider;

  public ExoPlayerActivity_MembersInjector(
      Provider<ExoPlayerPresenter> presenterProvider, Provider<ExoPlayerView> viewProvider) {
    this.presenterProvider = presenterProvider;
    this.viewProvider = viewProvider;
  }

  public static MembersInjector<ExoPlayerActivity> create(
      Provider<ExoPlayerPresenter> presenterProvider, Provider<ExoPlayerView> viewProvider) {
    return new ExoPlayerActivity_MembersInjector(presenterProvider, viewProvider);
  }

  @Override
  public void injectMembers(ExoPlayerActivity instance) {
    injectPresenter(instance, presenterProvider.get());
    injectView(instance, viewProvider.get());
  }

  public static void injectPresenter(ExoPlayerActivity instance, ExoPlayerPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectView(ExoPlayerActivity instance, ExoPlayerView view) {
    instance.view = view;
  }
}
