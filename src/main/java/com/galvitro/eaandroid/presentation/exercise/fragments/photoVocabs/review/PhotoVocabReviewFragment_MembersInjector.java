/*
 * Writes a PhotoVocabReviewFragment's presenter and view fields. An instance built from two
 * providers resolves both in injectMembers, presenter first, while the static setters take values
 * that are already resolved, which is how the component calls them. The setters assign the fields
 * directly, so those fields must be visible from this package.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.photoVocabs.review;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhotoVocabReviewFragment_MembersInjector
    implements MembersInjector<PhotoVocabReviewFragment> {
  private final Provider<PhotoVocabReviewPresenter> presenterProvider;

  private final Provider<PhotoVocabReviewView> viewProvider;

  public PhotoVocabReviewFragment_MembersInjector(
      Provider<PhotoVocabReviewPresenter> presenterProvider,
      Provider<PhotoVocabReviewView> viewProvider) {
    this.presenterProvider = presenterProvider;
    this.viewProvider = viewProvider;
  }

  public static MembersInjector<PhotoVocabReviewFragment> create(
      Provider<PhotoVocabReviewPresenter> presenterProvider,
      Provider<PhotoVocabReviewView> viewProvider) {
    return new PhotoVocabReviewFragment_MembersInjector(presenterProvider, viewProvider);
  }

  @Override
  public void injectMembers(PhotoVocabReviewFragment instance) {
    // Each call asks both providers again. Whether the same objects come back depends on whether
    // those providers cache.
    injectPresenter(instance, presenterProvider.get());
    injectView(instance, viewProvider.get());
  }

  public static void injectPresenter(
      PhotoVocabReviewFragment instance, PhotoVocabReviewPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectView(PhotoVocabReviewFragment instance, PhotoVocabReviewView view) {
    instance.view = view;
  }
}
