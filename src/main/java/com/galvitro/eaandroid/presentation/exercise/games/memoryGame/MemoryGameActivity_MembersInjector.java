/*
 * Fills a MemoryGameActivity's presenter and view fields in one of two ways: injectMembers pulls
 * one value from each stored provider, while the static setters assign already-resolved values
 * directly to the activity's fields.
 */
package com.galvitro.eaandroid.presentation.exercise.games.memoryGame;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MemoryGameActivity_MembersInjector implements MembersInjector<MemoryGameActivity> {
  private final Provider<MemoryGamePresenter> presenterProvider;

  private final Provider<MemoryGameView> viewProvider;

  public MemoryGameActivity_MembersInjector(
      Provider<MemoryGamePresenter> presenterProvider, Provider<MemoryGameView> viewProvider) {
    this.presenterProvider = presenterProvider;
    this.viewProvider = viewProvider;
  }

  public static MembersInjector<MemoryGameActivity> create(
      Provider<MemoryGamePresenter> presenterProvider, Provider<MemoryGameView> viewProvider) {
    return new MemoryGameActivity_MembersInjector(presenterProvider, viewProvider);
  }

  @Override
  public void injectMembers(MemoryGameActivity instance) {
    // Each call to injectMembers asks both providers again; whether that yields fresh objects
    // depends on the providers passed to create.
    injectPresenter(instance, presenterProvider.get());
    injectView(instance, viewProvider.get());
  }

  public static void injectPresenter(MemoryGameActivity instance, MemoryGamePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectView(MemoryGameActivity instance, MemoryGameView view) {
    instance.view = view;
  }
}
