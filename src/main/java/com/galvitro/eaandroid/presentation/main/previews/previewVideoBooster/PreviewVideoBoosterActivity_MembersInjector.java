/*
 * Writes the presenter and view fields of a PreviewVideoBoosterActivity. injectMembers takes one
 * value from each provider, presenter first, and stores it through the static setters.
 * DaggerPreviewVideoBoosterComponent calls those setters directly with its own cached providers.
 */
package com.galvitro.eaandroid.presentation.main.previews.previewVideoBooster;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PreviewVideoBoosterActivity_MembersInjector implements MembersInjector<PreviewVideoBoosterActivity> {
  private final Provider<PreviewVideoBoosterPresenter> presenterProvider;

  private final Provider<PreviewVideoBoosterView> viewProvider;

  public PreviewVideoBoosterActivity_MembersInjector(Provider<PreviewVideoBoosterPresenter> presenterProvider, Provider<PreviewVideoBoosterView> viewProvider) {
    this.presenterProvider = presenterProvider;
    this.viewProvider = viewProvider;
  }

  public static MembersInjector<PreviewVideoBoosterActivity> create(Provider<PreviewVideoBoosterPresenter> presenterProvider, Provider<PreviewVideoBoosterView> viewProvider) {
    return new PreviewVideoBoosterActivity_MembersInjector(presenterProvider, viewProvider);
  }

  @Override
  public void injectMembers(PreviewVideoBoosterActivity instance) {
    injectPresenter(instance, presenterProvider.get());
    injectView(instance, viewProvider.get());
  }

  /**
   * Assigns the field directly, so presenter must be visible from this package; the value is
   * stored as given, with no null check.
   */
  public static void injectPresenter(PreviewVideoBoosterActivity instance, PreviewVideoBoosterPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectView(PreviewVideoBoosterActivity instance, PreviewVideoBoosterView view) {
    instance.view = view;
  }
}
