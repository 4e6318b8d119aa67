/*
 * Sets SelectFragment's presenter and selectView fields by direct assignment, so those fields must
 * be reachable from this package. injectMembers draws one value from each provider, presenter
 * first; DaggerSelectComponent skips that path and calls the static injectPresenter and injectView
 * with values it already holds.
 */
package com.galvitro.eaandroid.presentation.main.chinese.hanzi.hanziExercises.firstExercise;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectFragment_MembersInjector implements MembersInjector<SelectFragment> {
  private final Provider<SelectPresenter> presenterProvider;

  private final Provider<SelectView> viewProvider;

  public SelectFragment_MembersInjector(
      Provider<SelectPresenter> presenterProvider, Provider<SelectView> viewProvider) {

    this.presenterProvider = presenterProvider;
    this.viewProvider = viewProvider;
  }

  public static MembersInjector<SelectFragment> create(
      Provider<SelectPresenter> presenterProvider, Provider<SelectView> viewProvider) {
    return new SelectFragment_MembersInjector(presenterProvider, viewProvider);
  }

  @Override
  public void injectMembers(SelectFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    injectView(instance, viewProvider.get());
  }

  /**
   * No null check happens here; the field gets whatever value is passed.
   */
  public static void injectPresenter(SelectFragment instance, SelectPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectView(SelectFragment instance, SelectView view) {
    instance.selectView = view;
  }
}
