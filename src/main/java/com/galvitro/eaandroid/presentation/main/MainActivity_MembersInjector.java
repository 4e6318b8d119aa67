/*
 * Sets a MainActivity's presenter, mainView and mainHelper fields. It can do this from the three
 * providers an instance holds, or through static setters that take objects the caller already has.
 */
package com.galvitro.eaandroid.presentation.main;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<MainPresenter> presenterProvider;

  private final Provider<MainView> mainViewProvider;

  private final Provider<MainHelper> mainHelperProvider;

  public MainActivity_MembersInjector(Provider<MainPresenter> presenterProvider,
      Provider<MainView> mainViewProvider, Provider<MainHelper> mainHelperProvider) {
    this.presenterProvider = presenterProvider;
    this.mainViewProvider = mainViewProvider;
    this.mainHelperProvider = mainHelperProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<MainPresenter> presenterProvider,
      Provider<MainView> mainViewProvider, Provider<MainHelper> mainHelperProvider) {
    return new MainActivity_MembersInjector(presenterProvider, mainViewProvider, mainHelperProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Reads each provider once per call, in presenter, view, helper order. The fields are assigned
    // directly, so they must be visible within this package.
    injectPresenter(instance, presenterProvider.get());
    injectMainView(instance, mainViewProvider.get());
    injectMainHelper(instance, mainHelperProvider.get());
  }

  /**
   * The static form lets a caller such as DaggerMainComponent supply instances it already holds,
   * without building an injector.
   */
  public static void injectPresenter(MainActivity instance, MainPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectMainView(MainActivity instance, MainView mainView) {
    instance.mainView = mainView;
  }

  public static void injectMainHelper(MainActivity instance, MainHelper mainHelper) {
    instance.mainHelper = mainHelper;
  }
}
