/*
 * Turns the module's view method into a provider of GrammarRulesExercisesView. get() and the
 * static proxyView both call module.view() on each use and throw NullPointerException with the
 * message shown if it returns null. Keeping a single view is up to the caller, as the exercises
 * component does with DoubleCheck.
 */
package com.galvitro.eaandroid.presentation.accountManagement.dashboards.grammarRules.grammarRulesExercises;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GrammarRulesExercisesModule_ViewFactory implements Factory<GrammarRulesExercisesView> {
  private final GrammarRulesExercisesModule module;

  public GrammarRulesExercisesModule_ViewFactory(GrammarRulesExercisesModule module) {
    this.module = module;
  }

  @Override
  public GrammarRulesExercisesView get() {
    return Preconditions.checkNotNull(module.view(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GrammarRulesExercisesModule_ViewFactory create(GrammarRulesExercisesModule module) {
    return new GrammarRulesExercisesModule_ViewFactory(module);
  }

  public static GrammarRulesExercisesView proxyView(GrammarRulesExercisesModule instance) {
    return Preconditions.checkNotNull(instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
