/*
 * Puts a presenter and a view into a PhotoVocabsSpellingFragment by assigning its fields directly.
 * injectMembers pulls one value from each stored provider, presenter first, and passes them to the
 * static setters. The component calls those same setters with values from its own cached
 * providers.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.photoVocabs.spelling;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhotoVocabsSpellingFragment_MembersInjector
    implements MembersInjector<PhotoVocabsSpellingFragment> {
  private final Provider<PhotoVocabsSpellingPresenter> presenterProvider;

  private final Provider<PhotoVocabsSpellingView> viewProvider;

  public PhotoVocabsSpellingFragment_MembersInjector(
      Provider<PhotoVocabsSpellingPresenter> presenterProvider,
      Provider<PhotoVocabsSpellingView> viewProvider) {
    this.presenterProvider = presenterProvider;
    this.viewProvider = viewProvider;
  }

  public static MembersInjector<PhotoVocabsSpellingFragment> create(
      Provider<PhotoVocabsSpellingPresenter> presenterProvider,
      Provider<PhotoVocabsSpellingView> viewProvider) {
    return new PhotoVocabsSpellingFragment_MembersInjector(presenterProvider, viewProvider);
  }

  @Override
  public void injectMembers(PhotoVocabsSpellingFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    injectView(instance, viewProvider.get());
  }

  public static void injectPresenter(
      PhotoVocabsSpellingFragment instance, PhotoVocabsSpellingPresenter presenter) {
    // Writes the field directly, so the fragment's presenter and view fields must stay visible to
    // this package. No null check is made.
    instance.presenter = presenter;
  }

  public static void injectView(
      PhotoVocabsSpellingFragment instance, PhotoVocabsSpellingView view) {
    instance.view = view;
  }
}
