/*
 * Writes a ClassListView and a ClassListPresenter into a ClassListFragment's view and presenter
 * fields, taking each from its provider. injectMembers fetches the view before the presenter, and
 * the static injectView and injectPresenter let a caller assign one field from a value it already
 * holds.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classList;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClassListFragment_MembersInjector implements MembersInjector<ClassListFragment> {
  private final Provider<ClassListView> viewProvider;

  private final Provider<ClassListPresenter> presenterProvider;

  public ClassListFragment_MembersInjector(
      Provider<ClassListView> viewProvider, Provider<ClassListPresenter> presenterProvider) {
    this.viewProvider = viewProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ClassListFragment> create(
      Provider<ClassListView> viewProvider, Provider<ClassListPresenter> presenterProvider) {
    return new ClassListFragment_MembersInjector(viewProvider, presenterProvider);
  }

  @Override
  public void injectMembers(ClassListFragment instance) {
    // Each call takes fresh values from the providers and overwrites whatever the fragment's
    // fields held before.
    injectView(instance, viewProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectView(ClassListFragment instance, ClassListView view) {
    instance.view = view;
  }

  public static void injectPresenter(ClassListFragment instance, ClassListPresenter presenter) {
    instance.presenter = presenter;
  }
}
