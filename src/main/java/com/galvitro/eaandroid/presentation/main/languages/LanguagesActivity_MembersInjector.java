/*
 * Assigns a LanguagesPresenter and a LanguagesView to an activity's presenter and view fields,
 * either by pulling both from stored Providers in injectMembers or directly through the static
 * helpers that the component calls with values it has already resolved.
 */
package com.galvitro.eaandroid.presentation.main.languages;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LanguagesActivity_MembersInjector implements MembersInjector<LanguagesActivity> {
  private final Provider<LanguagesPresenter> presenterProvider;

  private final Provider<LanguagesView> viewProvider;

  public LanguagesActivity_MembersInjector(Provider<LanguagesPresenter> presenterProvider, Provider<LanguagesView> viewProvider) {  
    this.presenterProvider = presenterProvider;
    this.viewProvider = viewProvider;
  }

  public static MembersInjector<LanguagesActivity> create(Provider<LanguagesPresenter> presenterProvider, Provider<LanguagesView> viewProvider) {
    return new LanguagesActivity_MembersInjector(presenterProvider, viewProvider);
  }

  /**
   * Both providers are queried at call time, so with non-memoized providers every call would store
   * fresh instances on the activity.
   */
  @Override
  public void injectMembers(LanguagesActivity instance) {  
    injectPresenter(instance, presenterProvider.get());
    injectView(instance, viewProvider.get());
  }

  public static void injectPresenter(LanguagesActivity instance, LanguagesPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectView(LanguagesActivity instance, LanguagesView view) {
    instance.view = view;
  }
}
