/*
 * Assigns the fragment's presenter and view fields, either from providers through injectMembers or
 * from values given to the static methods. The component calls the static methods directly with
 * values from its memoized providers. Because the fields are assigned directly, they must be
 * visible within this package. No null checks are made, so a null value is simply stored.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.advanced_comprehension;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SkillBoosterAdvancedComprehensionFragment_MembersInjector
    implements MembersInjector<SkillBoosterAdvancedComprehensionFragment> {
  private final Provider<AdvancedComprehensionPresenter> presenterProvider;

  private final Provider<AdvancedComprehensionView> viewProvider;

  public SkillBoosterAdvancedComprehensionFragment_MembersInjector(
      Provider<AdvancedComprehensionPresenter> presenterProvider,
      Provider<AdvancedComprehensionView> viewProvider) {
    this.presenterProvider = presenterProvider;
    this.viewProvider = viewProvider;
  }

  public static MembersInjector<SkillBoosterAdvancedComprehensionFragment> create(
      Provider<AdvancedComprehensionPresenter> presenterProvider,
      Provider<AdvancedComprehensionView> viewProvider) {
    return new SkillBoosterAdvancedComprehensionFragment_MembersInjector(presenterProvider, viewProvider);
  }

  @Override
  public void injectMembers(SkillBoosterAdvancedComprehensionFragment instance) {
    // Presenter before view, matching the order that the component's injection also uses.
    injectPresenter(instance, presenterProvider.get());
    injectView(instance, viewProvider.get());
  }

  public static void injectPresenter(
      SkillBoosterAdvancedComprehensionFragment instance,
      AdvancedComprehensionPresenter presenter) {
    // Direct field write; any earlier presenter on the fragment is overwritten.
    instance.presenter = presenter;
  }

  public static void injectView(
      SkillBoosterAdvancedComprehensionFragment instance, AdvancedComprehensionView view) {
    instance.view = view;
  }
}
