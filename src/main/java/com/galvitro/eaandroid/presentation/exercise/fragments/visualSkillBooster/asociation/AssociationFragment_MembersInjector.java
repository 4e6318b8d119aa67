/*
 * Fills the presenter and view fields of an AssociationFragment from two providers, either through
 * injectMembers or through the static injectors. The static injectors write the fields directly,
 * so those fields must be visible within this package.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.visualSkillBooster.asociation;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AssociationFragment_MembersInjector implements MembersInjector<AssociationFragment> {
  private final Provider<AssociationPresenter> presenterProvider;

  private final Provider<AssociationView> viewProvider;

  public AssociationFragment_MembersInjector(Provider<AssociationPresenter> presenterProvider,
      Provider<AssociationView> viewProvider) {
    this.presenterProvider = presenterProvider;
    this.viewProvider = viewProvider;
  }

  public static MembersInjector<AssociationFragment> create(
      Provider<AssociationPresenter> presenterProvider, Provider<AssociationView> viewProvider) {
    return new AssociationFragment_MembersInjector(presenterProvider, viewProvider);
  }

  @Override
  public void injectMembers(AssociationFragment instance) {
    // Presenter is set before view. Each call asks both providers anew, so whether the same
    // instances come back depends on how those providers cache.
    injectPresenter(instance, presenterProvider.get());
    injectView(instance, viewProvider.get());
  }

  public static void injectPresenter(AssociationFragment instance,
      AssociationPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectView(AssociationFragment instance, AssociationView view) {
    instance.view = view;
  }
}
