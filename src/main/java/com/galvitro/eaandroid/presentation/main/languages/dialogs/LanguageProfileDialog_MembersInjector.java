/*
 * Fills the view and presenter fields of a LanguageProfileDialog from two providers. injectMembers
 * reads both providers and writes the fields directly, so those fields must be visible within this
 * package. The static injectView and injectPresenter let a caller set each field with a value it
 * already holds.
 */
package com.galvitro.eaandroid.presentation.main.languages.dialogs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LanguageProfileDialog_MembersInjector
    implements MembersInjector<LanguageProfileDialog> {
  private final Provider<LanguageProfileView> viewProvider;

  private final Provider<LanguageProfilePresenter> presenterProvider;

  public LanguageProfileDialog_MembersInjector(
      Provider<LanguageProfileView> viewProvider,
      Provider<LanguageProfilePresenter> presenterProvider) {
    this.viewProvider = viewProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LanguageProfileDialog> create(
      Provider<LanguageProfileView> viewProvider,
      Provider<LanguageProfilePresenter> presenterProvider) {
    return new LanguageProfileDialog_MembersInjector(viewProvider, presenterProvider);
  }

  /**
   * The view is fetched and set before the presenter; each get may build a new object unless the
   * provider caches its result.
   */
  @Override
  public void injectMembers(LanguageProfileDialog instance) {
    injectView(instance, viewProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectView(
      LanguageProfileDialog instance, LanguageProfileView view) {
    instance.view = view;
  }

  public static void injectPresenter(
      LanguageProfileDialog instance, LanguageProfilePresenter presenter) {
    instance.presenter = presenter;
  }
}
