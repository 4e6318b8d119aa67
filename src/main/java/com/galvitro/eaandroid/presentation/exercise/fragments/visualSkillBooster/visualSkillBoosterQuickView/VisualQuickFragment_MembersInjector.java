/*
 * Sets a VisualQuickFragment's presenter and view fields. It fills them either from stored
 * providers through injectMembers or from given values through the static helpers, which the
 * component calls directly.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.visualSkillBooster.visualSkillBoosterQuickView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VisualQuickFragment_MembersInjector implements MembersInjector<VisualQuickFragment> {
  private final Provider<VisualQuickPresenter> presenterProvider;

  private final Provider<VisualQuickView> viewProvider;

  public VisualQuickFragment_MembersInjector(
      Provider<VisualQuickPresenter> presenterProvider, Provider<VisualQuickView> viewProvider) {
    this.presenterProvider = presenterProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public void injectMembers(VisualQuickFragment instance) {
    // Sets the presenter before the view, matching the component. Each call pulls fresh values
    // from both providers, so whether the presenter and fragment share one view depends on those
    // providers caching it.
    injectPresenter(instance, presenterProvider.get());
    injectView(instance, viewProvider.get());
  }

  public static MembersInjector<VisualQuickFragment> create(
      Provider<VisualQuickPresenter> presenterProvider, Provider<VisualQuickView> viewProvider) {
    return new VisualQuickFragment_MembersInjector(presenterProvider, viewProvider);
  }

  /**
   * These are plain field writes, so presenter and view must be visible to this package. No null
   * check is made here.
   */
  public static void injectPresenter(VisualQuickFragment instance, VisualQuickPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectView(VisualQuickFragment instance, VisualQuickView view) {
    instance.view = view;
  }
}
