/*
 * Sets a GrammarRulesFragment's presenter and grammarRulesView fields in one of two ways.
 * injectMembers reads them from two stored providers, while the static setters take values
 * directly, which is how the grammar rules component passes its own cached values.
 */
package com.galvitro.eaandroid.presentation.accountManagement.dashboards.grammarRules;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GrammarRulesFragment_MembersInjector implements MembersInjector<GrammarRulesFragment> {
  private final Provider<GrammarRulesPresenter> presenterProvider;

  private final Provider<GrammarRulesView> viewProvider;

  public GrammarRulesFragment_MembersInjector(Provider<GrammarRulesPresenter> presenterProvider, Provider<GrammarRulesView> viewProvider) {
    this.presenterProvider = presenterProvider;
    this.viewProvider = viewProvider;
  }

  public static MembersInjector<GrammarRulesFragment> create(Provider<GrammarRulesPresenter> presenterProvider, Provider<GrammarRulesView> viewProvider) {
    return new GrammarRulesFragment_MembersInjector(presenterProvider, viewProvider);
  }

  @Override
  public void injectMembers(GrammarRulesFragment instance) {
    // The presenter is resolved before the view. With caching providers, building the presenter
    // may already create the view that the next line reads.
    injectPresenter(instance, presenterProvider.get());
    injectView(instance, viewProvider.get());
  }

  public static void injectPresenter(GrammarRulesFragment instance,GrammarRulesPresenter presenter){
    instance.presenter = presenter;
  }
  public static void injectView(GrammarRulesFragment instance,GrammarRulesView view){
    instance.grammarRulesView = view;
  }
}
