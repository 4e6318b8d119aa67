/*
 * Fills three fields of a PhotoVocabSearchActivity, the presenter, view and helper, by writing
 * them directly, so those fields must be visible from this package. An injector instance pulls
 * each value from its providers on every injectMembers call. The static setters let a component
 * assign values it has already resolved, as the search component does.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.photoVocabsCatalog.search;

import com.galvitro.eaandroid.presentation.main.MainHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhotoVocabSearchActivity_MembersInjector implements MembersInjector<PhotoVocabSearchActivity> {
  private final Provider<PhotoVocabSearchPresenter> presenterProvider;

  private final Provider<PhotoVocabSearchView> viewProvider;

  private final Provider<MainHelper> helperProvider;

  public PhotoVocabSearchActivity_MembersInjector(
      Provider<PhotoVocabSearchPresenter> presenterProvider,
      Provider<PhotoVocabSearchView> viewProvider,
      Provider<MainHelper> helperProvider) {
    this.presenterProvider = presenterProvider;
    this.viewProvider = viewProvider;
    this.helperProvider = helperProvider;
  }

  public static MembersInjector<PhotoVocabSearchActivity> create(
      Provider<PhotoVocabSearchPresenter> presenterProvider,
      Provider<PhotoVocabSearchView> viewProvider,
      Provider<MainHelper> helperProvider) {
    return new PhotoVocabSearchActivity_MembersInjector(
        presenterProvider, viewProvider, helperProvider);
  }

  /**
   * Resolves and assigns in presenter, view, helper order; whether two activities share objects
   * depends on the providers passed in, not on this class.
   */
  @Override
  public void injectMembers(PhotoVocabSearchActivity instance) {
    injectPresenter(instance, presenterProvider.get());
    injectView(instance, viewProvider.get());
    injectHelper(instance, helperProvider.get());
  }

  /**
   * The three setters are plain field assignments with no null check, so the caller decides what
   * is stored.
   */
  public static void injectPresenter(
      PhotoVocabSearchActivity instance, PhotoVocabSearchPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectView(
      PhotoVocabSearchActivity instance, PhotoVocabSearchView view) {
    instance.view = view;
  }

  public static void injectHelper(PhotoVocabSearchActivity instance, MainHelper helper) {
    instance.helper = helper;
  }
}
