/*
 * Writes the presenter and view fields of a PhotoVocabsLearnFragment in one of two ways:
 * injectMembers pulls them from two providers, or the static setters are called with values
 * already resolved, as DaggerPhotoVocabsLearnComponent does.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.photoVocabs.learn;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhotoVocabsLearnFragment_MembersInjector
    implements MembersInjector<PhotoVocabsLearnFragment> {
  private final Provider<PhotoVocabsLearnPresenter> presenterProvider;
  private final Provider<PhotoVocabsLearnView> viewProvider;

  public PhotoVocabsLearnFragment_MembersInjector(
          Provider<PhotoVocabsLearnPresenter> presenterProvider, Provider<PhotoVocabsLearnView> viewProvider) {
    this.presenterProvider = presenterProvider;
    this.viewProvider = viewProvider;
  }

  public static MembersInjector<PhotoVocabsLearnFragment> create(
          Provider<PhotoVocabsLearnPresenter> presenterProvider, Provider<PhotoVocabsLearnView> viewProvider) {
    return new PhotoVocabsLearnFragment_MembersInjector(presenterProvider, viewProvider);
  }

  @Override
  public void injectMembers(PhotoVocabsLearnFragment instance) {
    // Each provider's get runs once per call, presenter first. Whether the fragment's view matches
    // the presenter's view depends on whether the providers share a cached view.
    injectPresenter(instance, presenterProvider.get());
    injectView(instance, viewProvider.get());
  }

  public static void injectPresenter(PhotoVocabsLearnFragment instance, PhotoVocabsLearnPresenter presenter) {
    // This is a plain field assignment with no null check. The target field must be accessible
    // from this class.
    instance.presenter = presenter;
  }

  public static void injectView(PhotoVocabsLearnFragment instance, PhotoVocabsLearnView view) {
    instance.view = view;
  }
}
