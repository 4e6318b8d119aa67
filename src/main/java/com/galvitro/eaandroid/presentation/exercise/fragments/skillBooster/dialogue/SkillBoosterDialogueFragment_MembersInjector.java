/*
 * Assigns a DialoguePresenter and a DialogueView to the fragment's presenter and view fields. The
 * static setters write the fields directly, so those fields must not be private. The component
 * calls these setters with values it has already resolved, while injectMembers resolves the values
 * from its own providers first.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.dialogue;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SkillBoosterDialogueFragment_MembersInjector implements MembersInjector<SkillBoosterDialogueFragment> {
  private final Provider<DialoguePresenter> presenterProvider;

  private final Provider<DialogueView> viewProvider;

  public SkillBoosterDialogueFragment_MembersInjector(
      Provider<DialoguePresenter> presenterProvider, Provider<DialogueView> viewProvider) {
    this.presenterProvider = presenterProvider;
    this.viewProvider = viewProvider;
  }

  public static MembersInjector<SkillBoosterDialogueFragment> create(
      Provider<DialoguePresenter> presenterProvider, Provider<DialogueView> viewProvider) {
    return new SkillBoosterDialogueFragment_MembersInjector(presenterProvider, viewProvider);
  }

  @Override
  public void injectMembers(SkillBoosterDialogueFragment instance) {
    // The presenter is resolved before the view, so if resolving the presenter also creates the
    // view, a caching view provider hands the fragment that same view.
    injectPresenter(instance, presenterProvider.get());
    injectView(instance, viewProvider.get());
  }

  public static void injectPresenter(SkillBoosterDialogueFragment instance, DialoguePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectView(SkillBoosterDialogueFragment instance, DialogueView view) {
    instance.view = view;
  }
}
