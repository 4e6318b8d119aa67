/*
 * Sets the presenter and view fields of a LanguageObjectivesFragment. This is done either through
 * an instance holding two providers or through the static setters, which
 * DaggerLanguageObjectivesComponent calls directly with values it has already resolved.
 */
package com.galvitro.eaandroid.presentation.accountManagement.languageObjectives;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LanguageObjectivesFragment_MembersInjector
    implements MembersInjector<LanguageObjectivesFragment> {
  private final Provider<LanguageObjectivesPresenter> presenterProvider;

  private final Provider<LanguageObjectivesView> viewProvider;

  public LanguageObjectivesFragment_MembersInjector(
      Provider<LanguageObjectivesPresenter> presenterProvider,
      Provider<LanguageObjectivesView> viewProvider) {
    this.presenterProvider = presenterProvider;
    this.viewProvider = viewProvider;
  }

  public static MembersInjector<LanguageObjectivesFragment> create(
      Provider<LanguageObjectivesPresenter> presenterProvider,
      Provider<LanguageObjectivesView> viewProvider) {
    return new LanguageObjectivesFragment_MembersInjector(presenterProvider, viewProvider);
  }

  @Override
  public void injectMembers(LanguageObjectivesFragment instance) {
    // Each provider is asked once per injectMembers call. Whether that returns a shared or a new
    // object depends on how the passed-in provider is scoped.
    injectPresenter(instance, presenterProvider.get());
    injectView(instance, viewProvider.get());
  }

  public static void injectPresenter(
      LanguageObjectivesFragment instance,
      LanguageObjectivesPresenter presenter) {
    // A direct field write, so the fragment's field must not be private. No null check is made
    // here.
    instance.presenter = presenter;
  }

  public static void injectView(
      LanguageObjectivesFragment instance, LanguageObjectivesView view) {
    instance.view = view;
  }
}
