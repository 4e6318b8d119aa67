/*
 * Sets a WebContentViewerActivity's presenter and view fields from two Providers. injectMembers
 * takes one value from each, presenter before view, while the static inject methods let
 * DaggerWebViewerComponent assign values it resolved itself.
 */
package com.galvitro.eaandroid.presentation.accountManagement.dashboards.generalUseWebView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebContentViewerActivity_MembersInjector implements MembersInjector<WebContentViewerActivity> {
  private final Provider<WebContentViewerPresenter> presenterProvider;

  private final Provider<WebContentViewerView> viewProvider;

  public WebContentViewerActivity_MembersInjector(
      Provider<WebContentViewerPresenter> presenterProvider,
      Provider<WebContentViewerView> viewProvider) {
    this.presenterProvider = presenterProvider;
    this.viewProvider = viewProvider;
  }

  public static MembersInjector<WebContentViewerActivity> create(
      Provider<WebContentViewerPresenter> presenterProvider,
      Provider<WebContentViewerView> viewProvider) {
    return new WebContentViewerActivity_MembersInjector(presenterProvider, viewProvider);
  }

  @Override
  public void injectMembers(WebContentViewerActivity instance) {
    // Each call fetches from the providers again, so whether the presenter and view are shared
    // between activities depends on the providers passed in.
    injectPresenter(instance, presenterProvider.get());
    injectView(instance, viewProvider.get());
  }

  /**
   * A plain field assignment with no null check, which requires the activity's presenter field to
   * be visible to this package.
   */
  public static void injectPresenter(WebContentViewerActivity instance,
      WebContentViewerPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectView(WebContentViewerActivity instance, WebContentViewerView view) {
    instance.view = view;
  }
}
