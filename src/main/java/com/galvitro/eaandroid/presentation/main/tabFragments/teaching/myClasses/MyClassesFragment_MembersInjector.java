/*
 * Sets a MyClassesFragment's presenter and myClassesView fields. injectMembers takes one value
 * from each of two providers and passes it to the static setters. A generated component can also
 * call those setters directly with values it already holds. The setters write the fields directly,
 * so those fields must be reachable from this package.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.myClasses;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Assigns the presenter and view directly to MyClassesFragment's fields.
 */
public final class MyClassesFragment_MembersInjector implements MembersInjector<MyClassesFragment> {
  private final Provider<MyClassesPresenter> presenterProvider;

  private final Provider<MyClassesView> myClassesViewProvider;

  public MyClassesFragment_MembersInjector(Provider<MyClassesPresenter> presenterProvider, Provider<MyClassesView> myClassesViewProvider) {
    this.presenterProvider = presenterProvider;
    this.myClassesViewProvider = myClassesViewProvider;
  }

  public static MembersInjector<MyClassesFragment> create(Provider<MyClassesPresenter> presenterProvider, Provider<MyClassesView> myClassesViewProvider) {
    return new MyClassesFragment_MembersInjector(presenterProvider, myClassesViewProvider);
  }

  @Override
  public void injectMembers(MyClassesFragment instance) {
    // The presenter is fetched and set before the view. Each call asks its provider again, so
    // whether the same instance comes back depends on the provider passed in.
    injectPresenter(instance, presenterProvider.get());
    injectMyClassesView(instance, myClassesViewProvider.get());
  }

  public static void injectPresenter(MyClassesFragment instance, MyClassesPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectMyClassesView(MyClassesFragment instance, MyClassesView myClassesView) {
    instance.myClassesView = myClassesView;
  }
}
