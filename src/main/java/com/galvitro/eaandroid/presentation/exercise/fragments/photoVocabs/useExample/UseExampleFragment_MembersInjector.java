/*
 * Writes a presenter and a view into a UseExampleFragment, either pulling both from providers in
 * injectMembers or taking ready values through the static setters the component calls.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.photoVocabs.useExample;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UseExampleFragment_MembersInjector implements MembersInjector<UseExampleFragment> {
  private final Provider<UseExamplePresenter> presenterProvider;

  private final Provider<UseExampleView> viewProvider;

  public UseExampleFragment_MembersInjector(
      Provider<UseExamplePresenter> presenterProvider, Provider<UseExampleView> viewProvider) {
    this.presenterProvider = presenterProvider;
    this.viewProvider = viewProvider;
  }

  public static MembersInjector<UseExampleFragment> create(
      Provider<UseExamplePresenter> presenterProvider, Provider<UseExampleView> viewProvider) {
    return new UseExampleFragment_MembersInjector(presenterProvider, viewProvider);
  }

  @Override
  public void injectMembers(UseExampleFragment instance) {
    // The presenter is fetched before the view; with caching providers, this ordering creates the
    // view during presenter construction and reuses it.
    injectPresenter(instance, presenterProvider.get());
    injectView(instance, viewProvider.get());
  }

  public static void injectPresenter(
      UseExampleFragment instance, UseExamplePresenter presenter) {
    // Assigns the field directly, so the fragment's presenter and view fields must be visible
    // within this package.
    instance.presenter = presenter;
  }

  public static void injectView(UseExampleFragment instance, UseExampleView view) {
    instance.view = view;
  }
}
