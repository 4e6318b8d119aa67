/*
 * Sets a StarterLabWordJigsawFragment's presenter and its jigsawView field, either through
 * injectMembers using two providers or through the static setters, which the word jigsaw component
 * calls with values it has already resolved.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.starterLab.wordJigsaw;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StarterLabWordJigsawFragment_MembersInjector implements MembersInjector<StarterLabWordJigsawFragment> {
  private final Provider<StarterLabWordJigsawPresenter> presenterProvider;

  private final Provider<StarterLabWordJigsawView> viewProvider;

  public StarterLabWordJigsawFragment_MembersInjector(Provider<StarterLabWordJigsawPresenter> presenterProvider, Provider<StarterLabWordJigsawView> viewProvider) {
    this.presenterProvider = presenterProvider;
    this.viewProvider = viewProvider;
  }

  public static MembersInjector<StarterLabWordJigsawFragment> create(Provider<StarterLabWordJigsawPresenter> presenterProvider, Provider<StarterLabWordJigsawView> viewProvider) {
    return new StarterLabWordJigsawFragment_MembersInjector(presenterProvider, viewProvider);
  }

  @Override
  public void injectMembers(StarterLabWordJigsawFragment instance) {
    // Each call asks both providers again; whether the fragment gets fresh or shared objects
    // depends on the providers supplied to create.
    injectPresenter(instance, presenterProvider.get());
    injectView(instance, viewProvider.get());
  }

  public static void injectPresenter(StarterLabWordJigsawFragment instance, StarterLabWordJigsawPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * The view lands in the field named jigsawView, not view, and that field must be accessible from
   * this package.
   */
  public static void injectView(StarterLabWordJigsawFragment instance, StarterLabWordJigsawView view) {
    instance.jigsawView = view;
  }
}
