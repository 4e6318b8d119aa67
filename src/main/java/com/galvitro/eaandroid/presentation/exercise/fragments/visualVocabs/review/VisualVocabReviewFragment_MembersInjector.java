/*
 * Fills the presenter and view fields of a VisualVocabReviewFragment. injectMembers resolves the
 * presenter first and then the view from the held providers; the component above skips this object
 * and calls the static setters directly.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.visualVocabs.review;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VisualVocabReviewFragment_MembersInjector implements MembersInjector<VisualVocabReviewFragment> {
  private final Provider<VisualVocabReviewPresenter> presenterProvider;

  private final Provider<VisualVocabReviewView> viewProvider;

  public VisualVocabReviewFragment_MembersInjector(Provider<VisualVocabReviewPresenter> presenterProvider, Provider<VisualVocabReviewView> viewProvider) {  
    this.presenterProvider = presenterProvider;
    this.viewProvider = viewProvider;
  }

  public static MembersInjector<VisualVocabReviewFragment> create(Provider<VisualVocabReviewPresenter> presenterProvider, Provider<VisualVocabReviewView> viewProvider) {
    return new VisualVocabReviewFragment_MembersInjector(presenterProvider, viewProvider);
  }

  @Override
  public void injectMembers(VisualVocabReviewFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    injectView(instance, viewProvider.get());
  }

  /**
   * Plain field write, so the fragment's presenter and view fields must be visible from this
   * package.
   */
  public static void injectPresenter(VisualVocabReviewFragment instance, VisualVocabReviewPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectView(VisualVocabReviewFragment instance, VisualVocabReviewView view) {
    instance.view = view;
  }
}
