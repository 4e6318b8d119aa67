/*
 * Copies a presenter and a view into a SkillBoosterVocabQuickFragment by assigning its fields
 * directly, so those fields must be visible within this package. injectMembers pulls one value
 * from each provider, presenter before view, and hands them to the two static setters. The
 * component calls those static setters itself instead of building an instance of this class.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.vocabquick;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SkillBoosterVocabQuickFragment_MembersInjector
    implements MembersInjector<SkillBoosterVocabQuickFragment> {
  private final Provider<SkillBoosterVocabQuickPresenter> presenterSkillBoosterProvider;

  private final Provider<SkillBoosterVocabQuickView> viewSkillBoosterProvider;

  public SkillBoosterVocabQuickFragment_MembersInjector(
      Provider<SkillBoosterVocabQuickPresenter> presenterSkillBoosterProvider,
      Provider<SkillBoosterVocabQuickView> viewSkillBoosterProvider) {
    this.presenterSkillBoosterProvider = presenterSkillBoosterProvider;
    this.viewSkillBoosterProvider = viewSkillBoosterProvider;
  }

  public static MembersInjector<SkillBoosterVocabQuickFragment> create(
      Provider<SkillBoosterVocabQuickPresenter> presenterSkillBoosterProvider,
      Provider<SkillBoosterVocabQuickView> viewSkillBoosterProvider) {
    return new SkillBoosterVocabQuickFragment_MembersInjector(
        presenterSkillBoosterProvider, viewSkillBoosterProvider);
  }

  @Override
  public void injectMembers(SkillBoosterVocabQuickFragment instance) {
    // Each call asks the providers for values again; whether they return shared objects depends on
    // the providers passed to the constructor.
    injectPresenterSkillBooster(instance, presenterSkillBoosterProvider.get());
    injectViewSkillBooster(instance, viewSkillBoosterProvider.get());
  }

  public static void injectPresenterSkillBooster(
      SkillBoosterVocabQuickFragment instance,
      SkillBoosterVocabQuickPresenter presenterSkillBooster) {
    instance.presenterSkillBooster = presenterSkillBooster;
  }

  public static void injectViewSkillBooster(
      SkillBoosterVocabQuickFragment instance, SkillBoosterVocabQuickView viewSkillBooster) {
    instance.viewSkillBooster = viewSkillBooster;
  }
}
