/*
 * Sets the presenter and view fields of an AssociationVocabFragment from two providers.
 * injectMembers pulls one presenter and then one view on each call and passes them to the static
 * setters, which other code can also call directly with ready objects; the setters write the
 * fragment's fields directly, so they rely on those fields being visible from this package.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.visualVocabs.asociationVocab;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AssociationVocabFragment_MembersInjector implements MembersInjector<AssociationVocabFragment> {
  private final Provider<AssociationVocabPresenter> presenterProvider;

  private final Provider<AssociationVocabView> viewProvider;

  public AssociationVocabFragment_MembersInjector(Provider<AssociationVocabPresenter> presenterProvider, Provider<AssociationVocabView> viewProvider) {  this.presenterProvider = presenterProvider;  this.viewProvider = viewProvider;  }

  public static MembersInjector<AssociationVocabFragment> create(Provider<AssociationVocabPresenter> presenterProvider, Provider<AssociationVocabView> viewProvider) {      return new AssociationVocabFragment_MembersInjector(presenterProvider, viewProvider);  }

  /**
   * Each call asks both providers again, so whether fragments share a presenter depends only on
   * what the providers return.
   */
  @Override
  public void injectMembers(AssociationVocabFragment instance) {  injectPresenter(instance, presenterProvider.get());    injectView(instance, viewProvider.get());    }

  public static void injectPresenter(AssociationVocabFragment instance, AssociationVocabPresenter presenter) {    instance.presenter = presenter;  }

  public static void injectView(AssociationVocabFragment instance, AssociationVocabView view) {    instance.view = view;  }
}
