/*
 * Assigns a PhotoVocabsCatalogFragment's presenter and catalogView fields from two providers.
 * injectMembers takes one value from each provider per call and passes it to the static setters,
 * which a component can also call directly with values it already holds.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.photoVocabsCatalog;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhotoVocabsCatalogFragment_MembersInjector
    implements MembersInjector<PhotoVocabsCatalogFragment> {
  private final Provider<PhotoVocabsCatalogPresenter> presenterProvider;

  private final Provider<PhotoVocabsCatalogView> viewProvider;

  public PhotoVocabsCatalogFragment_MembersInjector(
      Provider<PhotoVocabsCatalogPresenter> presenterProvider,
      Provider<PhotoVocabsCatalogView> viewProvider) {
    this.presenterProvider = presenterProvider;
    this.viewProvider = viewProvider;
  }

  public static MembersInjector<PhotoVocabsCatalogFragment> create(
      Provider<PhotoVocabsCatalogPresenter> presenterProvider,
      Provider<PhotoVocabsCatalogView> viewProvider) {
    return new PhotoVocabsCatalogFragment_MembersInjector(presenterProvider, viewProvider);
  }

  @Override
  public void injectMembers(PhotoVocabsCatalogFragment instance) {
    // Lookups run in this order at injection time. A throwing view provider leaves the presenter
    // already assigned and catalogView unset.
    injectPresenter(instance, presenterProvider.get());
    injectView(instance, viewProvider.get());
  }

  public static void injectPresenter(
      PhotoVocabsCatalogFragment instance, PhotoVocabsCatalogPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectView(
      PhotoVocabsCatalogFragment instance, PhotoVocabsCatalogView view) {
    // The view goes into the field named catalogView, not view. Renaming that field requires
    // changing this assignment.
    instance.catalogView = view;
  }
}
