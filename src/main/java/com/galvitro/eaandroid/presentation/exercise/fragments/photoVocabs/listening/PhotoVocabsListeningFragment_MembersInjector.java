/*
 * Writes a PhotoVocabsListeningFragment's presenter and view fields. injectMembers does this
 * through the two providers it was created with, and the static setters are also called directly
 * by the component. Both setters assign the fragment's fields directly, so those fields must be
 * visible within this package.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.photoVocabs.listening;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhotoVocabsListeningFragment_MembersInjector
    implements MembersInjector<PhotoVocabsListeningFragment> {
  private final Provider<PhotoVocabsListeningPresenter> presenterProvider;

  private final Provider<PhotoVocabsListeningView> viewProvider;

  public PhotoVocabsListeningFragment_MembersInjector(
      Provider<PhotoVocabsListeningPresenter> presenterProvider,
      Provider<PhotoVocabsListeningView> viewProvider) {
    this.presenterProvider = presenterProvider;
    this.viewProvider = viewProvider;
  }

  public static MembersInjector<PhotoVocabsListeningFragment> create(
      Provider<PhotoVocabsListeningPresenter> presenterProvider,
      Provider<PhotoVocabsListeningView> viewProvider) {
    return new PhotoVocabsListeningFragment_MembersInjector(presenterProvider, viewProvider);
  }

  @Override
  public void injectMembers(PhotoVocabsListeningFragment instance) {
    // Each call to injectMembers invokes get() on both providers, so whether the fragment gets
    // fresh or shared instances depends on the providers passed in.
    injectPresenter(instance, presenterProvider.get());
    injectView(instance, viewProvider.get());
  }

  public static void injectPresenter(
      PhotoVocabsListeningFragment instance, PhotoVocabsListeningPresenter presenter) {
    // No null check is made here; whatever value is passed, including null, is stored.
    instance.presenter = presenter;
  }

  public static void injectView(PhotoVocabsListeningFragment instance, PhotoVocabsListeningView view) {
    instance.view = view;
  }
}
