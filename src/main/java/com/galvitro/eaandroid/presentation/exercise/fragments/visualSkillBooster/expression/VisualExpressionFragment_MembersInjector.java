/*
 * Sets the presenter and view fields of a VisualExpressionFragment from two providers, writing the
 * presenter before the view is requested. The static setters each assign one field with no null
 * check. DaggerVisualExpressionComponent calls them directly with its cached instances instead of
 * going through injectMembers.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.visualSkillBooster.expression;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VisualExpressionFragment_MembersInjector implements MembersInjector<VisualExpressionFragment> {
  private final Provider<VisualExpressionPresenter> presenterProvider;

  private final Provider<VisualExpressionView> viewProvider;

  public VisualExpressionFragment_MembersInjector(Provider<VisualExpressionPresenter> presenterProvider,
      Provider<VisualExpressionView> viewProvider) {
    this.presenterProvider = presenterProvider;
    this.viewProvider = viewProvider;
  }

  public static MembersInjector<VisualExpressionFragment> create(
      Provider<VisualExpressionPresenter> presenterProvider,
      Provider<VisualExpressionView> viewProvider) {
    return new VisualExpressionFragment_MembersInjector(presenterProvider, viewProvider);
  }

  @Override
  public void injectMembers(VisualExpressionFragment instance) {
    // Each provider is asked once per injection. Whether the fragment's view matches the
    // presenter's view depends on the view provider returning a shared instance.
    injectPresenter(instance, presenterProvider.get());
    injectView(instance, viewProvider.get());
  }

  public static void injectPresenter(VisualExpressionFragment instance,
      VisualExpressionPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectView(VisualExpressionFragment instance, VisualExpressionView view) {
    instance.view = view;
  }
}
