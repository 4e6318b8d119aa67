/*
 * Sets the fragment's presenter and dialogueView fields. The static setters let a component inject
 * values it has already fetched. injectMembers instead fetches from this object's own providers,
 * presenter first and then view.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.starterLab.dialogue;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class StarterLabDialogueFragment_MembersInjector
    implements MembersInjector<StarterLabDialogueFragment> {
  private final Provider<StarterLabDialoguePresenter> presenterProvider;

  private final Provider<StarterLabDialogueView> viewProvider;

  public StarterLabDialogueFragment_MembersInjector(
      Provider<StarterLabDialoguePresenter> presenterProvider,
      Provider<StarterLabDialogueView> viewProvider) {
    this.presenterProvider = presenterProvider;
    this.viewProvider = viewProvider;
  }

  public static MembersInjector<StarterLabDialogueFragment> create(
      Provider<StarterLabDialoguePresenter> presenterProvider,
      Provider<StarterLabDialogueView> viewProvider) {
    return new StarterLabDialogueFragment_MembersInjector(presenterProvider, viewProvider);
  }

  @Override
  public void injectMembers(StarterLabDialogueFragment instance) {
    // Each call fetches anew; whether the same instances come back depends on how the providers
    // passed in cache.
    injectPresenter(instance, presenterProvider.get());
    injectView(instance, viewProvider.get());
  }

  public static void injectPresenter(
      StarterLabDialogueFragment instance, StarterLabDialoguePresenter presenter) {
    // This is a direct field assignment, so the fragment's presenter and dialogueView fields must
    // be visible within this package.
    instance.presenter = presenter;
  }

  public static void injectView(
      StarterLabDialogueFragment instance, StarterLabDialogueView view) {
    instance.dialogueView = view;
  }
}
