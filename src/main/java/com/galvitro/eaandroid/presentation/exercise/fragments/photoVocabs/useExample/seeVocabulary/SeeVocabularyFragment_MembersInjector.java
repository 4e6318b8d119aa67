/*
 * Sets a SeeVocabularyFragment's presenter and seeVocabularyView fields. It can draw them from two
 * providers via injectMembers, or take ready values through the static setters. The writes go
 * straight to the fields, so those fields must stay accessible from this package.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.photoVocabs.useExample.seeVocabulary;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SeeVocabularyFragment_MembersInjector
    implements MembersInjector<SeeVocabularyFragment> {
  private final Provider<SeeVocabularyPresenter> presenterProvider;

  private final Provider<SeeVocabularyView> viewProvider;

  public SeeVocabularyFragment_MembersInjector(
      Provider<SeeVocabularyPresenter> presenterProvider,
      Provider<SeeVocabularyView> viewProvider) {
    this.presenterProvider = presenterProvider;
    this.viewProvider = viewProvider;
  }

  public static MembersInjector<SeeVocabularyFragment> create(
      Provider<SeeVocabularyPresenter> presenterProvider,
      Provider<SeeVocabularyView> viewProvider) {
    return new SeeVocabularyFragment_MembersInjector(presenterProvider, viewProvider);
  }

  @Override
  public void injectMembers(SeeVocabularyFragment instance) {
    // Each call asks both providers afresh. Whether the same objects come back depends on the
    // providers passed to create.
    injectPresenter(instance, presenterProvider.get());
    injectView(instance, viewProvider.get());
  }

  public static void injectPresenter(
      SeeVocabularyFragment instance, SeeVocabularyPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectView(
      SeeVocabularyFragment instance, SeeVocabularyView view) {
    instance.seeVocabularyView = view;
  }
}
