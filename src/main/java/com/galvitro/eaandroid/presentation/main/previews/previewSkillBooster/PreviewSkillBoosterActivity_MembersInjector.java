/*
 * Assigns a PreviewSkillBoosterActivity's presenter and view fields from two providers. Inside the
 * component, the static methods are called with cached instances, so the presenter and the
 * activity share one view. injectMembers instead reads the providers given here, so sharing then
 * depends on those providers caching.
 */
package com.galvitro.eaandroid.presentation.main.previews.previewSkillBooster;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PreviewSkillBoosterActivity_MembersInjector
    implements MembersInjector<PreviewSkillBoosterActivity> {
  private final Provider<PreviewSkillBoosterPresenter> presenterProvider;

  private final Provider<PreviewSkillBoosterView> viewProvider;

  public PreviewSkillBoosterActivity_MembersInjector(
      Provider<PreviewSkillBoosterPresenter> presenterProvider,
      Provider<PreviewSkillBoosterView> viewProvider) {
    this.presenterProvider = presenterProvider;
    this.viewProvider = viewProvider;
  }

  public static MembersInjector<PreviewSkillBoosterActivity> create(
      Provider<PreviewSkillBoosterPresenter> presenterProvider,
      Provider<PreviewSkillBoosterView> viewProvider) {
    return new PreviewSkillBoosterActivity_MembersInjector(presenterProvider, viewProvider);
  }

  /**
   * The presenter is fetched before the view. If the presenter provider builds its view through
   * the same cached view provider, the second get returns that view.
   */
  @Override
  public void injectMembers(PreviewSkillBoosterActivity instance) {
    injectPresenter(instance, presenterProvider.get());
    injectView(instance, viewProvider.get());
  }

  public static void injectPresenter(
      PreviewSkillBoosterActivity instance, PreviewSkillBoosterPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectView(
      PreviewSkillBoosterActivity instance, PreviewSkillBoosterView view) {
    instance.view = view;
  }
}
