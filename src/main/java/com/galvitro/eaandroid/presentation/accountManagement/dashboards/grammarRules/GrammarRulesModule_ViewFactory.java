/*
 * Wraps the module's view method as a provider of GrammarRulesView. get() and proxyView both call
 * module.view() on every use and throw NullPointerException if it returns null. Keeping a single
 * view is up to the caller, as the grammar rules component does with DoubleCheck.
 */
package com.galvitro.eaandroid.presentation.accountManagement.dashboards.grammarRules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GrammarRulesModule_ViewFactory implements Factory<GrammarRulesView> {
  private final GrammarRulesModule module;

  public GrammarRulesModule_ViewFactory(GrammarRulesModule module) {
    this.module = module;
  }

  @Override
  public GrammarRulesView get() {
    return Preconditions.checkNotNull(module.view(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GrammarRulesModule_ViewFactory create(GrammarRulesModule module) {
    return new GrammarRulesModule_ViewFactory(module);
  }

  public static GrammarRulesView proxyView(GrammarRulesModule instance) {
    return Preconditions.checkNotNull(instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
