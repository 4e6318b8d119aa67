/*
 * Sets a GrammarRulesExercisesFragment's presenter and view fields in one of two ways.
 * injectMembers reads them from two stored providers, while the static setters take values
 * directly, which is how the exercises component passes its cached presenter and view.
 */
package com.galvitro.eaandroid.presentation.accountManagement.dashboards.grammarRules.grammarRulesExercises;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GrammarRulesExercisesFragment_MembersInjector implements MembersInjector<GrammarRulesExercisesFragment> {
  private final Provider<GrammarRulesExercisesPresenter> presenterProvider;

  private final Provider<GrammarRulesExercisesView> viewProvider;

  public GrammarRulesExercisesFragment_MembersInjector(Provider<GrammarRulesExercisesPresenter> presenterProvider, Provider<GrammarRulesExercisesView> viewProvider) {
    this.presenterProvider = presenterProvider;
    this.viewProvider = viewProvider;
  }

  public static MembersInjector<GrammarRulesExercisesFragment> create(Provider<GrammarRulesExercisesPresenter> presenterProvider, Provider<GrammarRulesExercisesView> viewProvider) {
    return new GrammarRulesExercisesFragment_MembersInjector(presenterProvider, viewProvider);
  }

  @Override
  public void injectMembers(GrammarRulesExercisesFragment instance) {
    // The presenter comes first, and with caching providers its construction may already create
    // the view that the next line fetches. Each setter writes the fragment field directly and
    // overwrites any earlier value.
    injectPresenter(instance, presenterProvider.get());
    injectView(instance, viewProvider.get());
  }

  public static void injectPresenter(GrammarRulesExercisesFragment instance, GrammarRulesExercisesPresenter presenter){
    instance.presenter = presenter;
  }
  public static void injectView(GrammarRulesExercisesFragment instance, GrammarRulesExercisesView view){
    instance.view = view;
  }
}
