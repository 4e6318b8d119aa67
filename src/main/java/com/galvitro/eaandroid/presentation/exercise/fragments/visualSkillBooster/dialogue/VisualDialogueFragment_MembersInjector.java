/*
 * Fills the presenterVisual and viewVisual fields of a VisualDialogueFragment from two providers,
 * setting the presenter before the view is requested. The static inject methods each write one
 * field and can be used on their own when the values are already at hand. They assign directly and
 * perform no null check.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.visualSkillBooster.dialogue;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VisualDialogueFragment_MembersInjector implements MembersInjector<VisualDialogueFragment> {
  private final Provider<VisualDialoguePresenter> presenterVisualProvider;

  private final Provider<VisualDialogueView> viewVisualProvider;

  public VisualDialogueFragment_MembersInjector(
      Provider<VisualDialoguePresenter> presenterVisualProvider,
      Provider<VisualDialogueView> viewVisualProvider) {
    this.presenterVisualProvider = presenterVisualProvider;
    this.viewVisualProvider = viewVisualProvider;
  }

  public static MembersInjector<VisualDialogueFragment> create(
      Provider<VisualDialoguePresenter> presenterVisualProvider,
      Provider<VisualDialogueView> viewVisualProvider) {
    return new VisualDialogueFragment_MembersInjector(presenterVisualProvider, viewVisualProvider);
  }

  @Override
  public void injectMembers(VisualDialogueFragment instance) {
    // The presenter is resolved and assigned before the view provider is asked. The fragment's
    // view is the same object the presenter received only if that provider returns a shared
    // instance.
    injectPresenterVisual(instance, presenterVisualProvider.get());
    injectViewVisual(instance, viewVisualProvider.get());
  }

  public static void injectPresenterVisual(VisualDialogueFragment instance,
      VisualDialoguePresenter presenterVisual) {
    instance.presenterVisual = presenterVisual;
  }

  public static void injectViewVisual(VisualDialogueFragment instance, VisualDialogueView viewVisual) {
    instance.viewVisual = viewVisual;
  }
}
