/*
 * Assigns a presenter and a view to the matching fields of a VocabAcademyFragment. injectMembers
 * does this with values taken from two stored providers, while DaggerVocabAcademyComponent calls
 * the static setters directly with values it has already obtained.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.vocabAcademy;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VocabAcademyFragment_MembersInjector implements MembersInjector<VocabAcademyFragment> {
  private final Provider<VocabAcademyPresenter> presenterProvider;

  private final Provider<VocabAcademyView> viewProvider;

  public VocabAcademyFragment_MembersInjector(Provider<VocabAcademyPresenter> presenterProvider, Provider<VocabAcademyView> viewProvider) {
    this.presenterProvider = presenterProvider;
    this.viewProvider = viewProvider;
  }

  public static MembersInjector<VocabAcademyFragment> create(
      Provider<VocabAcademyPresenter> presenterProvider, Provider<VocabAcademyView> viewProvider) {
    return new VocabAcademyFragment_MembersInjector(presenterProvider, viewProvider);
  }

  @Override
  public void injectMembers(VocabAcademyFragment instance) {
    // The presenter is fetched before the view. Each call draws from its provider, so the fragment
    // gets shared instances only if those providers cache.
    injectPresenter(instance, presenterProvider.get());
    injectView(instance, viewProvider.get());
  }

  public static void injectPresenter(VocabAcademyFragment instance,
      VocabAcademyPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectView(VocabAcademyFragment instance, VocabAcademyView view) {
    instance.view = view;
  }
}
