/*
 * Sets the presenter and view fields of a StarterLabVocabularyFragment, either from two providers
 * via injectMembers or through the static setters, which the vocabulary component calls with
 * values it has already resolved.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.starterLab.vocabulary;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StarterLabVocabularyFragment_MembersInjector implements MembersInjector<StarterLabVocabularyFragment> {
  private final Provider<VocabularyPresenter> presenterProvider;

  private final Provider<VocabularyView> viewProvider;

  public StarterLabVocabularyFragment_MembersInjector(Provider<VocabularyPresenter> presenterProvider, Provider<VocabularyView> viewProvider) {
    this.presenterProvider = presenterProvider;
    this.viewProvider = viewProvider;
  }

  public static MembersInjector<StarterLabVocabularyFragment> create(Provider<VocabularyPresenter> presenterProvider, Provider<VocabularyView> viewProvider) {
    return new StarterLabVocabularyFragment_MembersInjector(presenterProvider, viewProvider);
  }

  @Override
  public void injectMembers(StarterLabVocabularyFragment instance) {
    // Both providers are asked again on every call, so whether the fragment gets fresh or shared
    // objects depends on the providers passed to create.
    injectPresenter(instance, presenterProvider.get());
    injectView(instance, viewProvider.get());
  }

  /**
   * Assigns the field directly, so presenter must stay accessible from this package.
   */
  public static void injectPresenter(StarterLabVocabularyFragment instance, VocabularyPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectView(StarterLabVocabularyFragment instance, VocabularyView view) {
    instance.view = view;
  }
}
