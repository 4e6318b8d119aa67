/*
 * Fills a GrammarFragment's presenter and grammarView fields from two Dagger providers.
 * injectMembers takes one value from each provider and hands it to the static setters, which
 * callers can also use directly with values they already hold.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.grammar;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GrammarFragment_MembersInjector implements MembersInjector<GrammarFragment> {
  private final Provider<GrammarPresenter> presenterProvider;

  private final Provider<GrammarView> viewProvider;

  public GrammarFragment_MembersInjector(
      Provider<GrammarPresenter> presenterProvider, Provider<GrammarView> viewProvider) {
    this.presenterProvider = presenterProvider;
    this.viewProvider = viewProvider;
  }

  public static MembersInjector<GrammarFragment> create(
      Provider<GrammarPresenter> presenterProvider, Provider<GrammarView> viewProvider) {
    return new GrammarFragment_MembersInjector(presenterProvider, viewProvider);
  }

  @Override
  public void injectMembers(GrammarFragment instance) {
    // The presenter is fetched and assigned before the view, each through a new provider call, so
    // any sharing of instances comes from the providers themselves.
    injectPresenter(instance, presenterProvider.get());
    injectView(instance, viewProvider.get());
  }

  public static void injectPresenter(GrammarFragment instance, GrammarPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectView(GrammarFragment instance, GrammarView view) {
    instance.grammarView = view;
  }
}
