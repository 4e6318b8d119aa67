/*
 * Sets the presenter and view fields of a BuildingSentencesFragment from two providers, either
 * through injectMembers or through the two static setters that a component can call directly
 * without building an injector.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.buildingSentences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BuildingSentencesFragment_MembersInjector implements MembersInjector<BuildingSentencesFragment> {
  private final Provider<BuildingSentencesPresenter> presenterProvider;

  private final Provider<BuildingSentencesView> viewProvider;

  public BuildingSentencesFragment_MembersInjector(
      Provider<BuildingSentencesPresenter> presenterProvider, Provider<BuildingSentencesView> viewProvider) {
    this.presenterProvider = presenterProvider;
    this.viewProvider = viewProvider;
  }

  public static MembersInjector<BuildingSentencesFragment> create(
      Provider<BuildingSentencesPresenter> presenterProvider, Provider<BuildingSentencesView> viewProvider) {
    return new BuildingSentencesFragment_MembersInjector(presenterProvider, viewProvider);
  }

  /**
   * Asks the presenter provider first and then the view provider. Each call pulls new values from
   * them, so whether fragments share instances depends only on the providers passed in.
   */
  @Override
  public void injectMembers(BuildingSentencesFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    injectView(instance, viewProvider.get());
  }

  public static void injectPresenter(BuildingSentencesFragment instance,
      BuildingSentencesPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectView(BuildingSentencesFragment instance, BuildingSentencesView view) {
    instance.view = view;
  }
}
