/*
 * Supplies a WebContentViewerView from WebViewerModule.view and throws a NullPointerException if
 * it returns null. get() asks the module on each call; the component's DoubleCheck wrapper is what
 * limits this to one view per component.
 */
package com.galvitro.eaandroid.presentation.accountManagement.dashboards.generalUseWebView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WebViewerModule_ViewFactory implements Factory<WebContentViewerView> {
  private final WebViewerModule module;

  public WebViewerModule_ViewFactory(WebViewerModule module) {
    this.module = module;
  }

  @Override
  public WebContentViewerView get() {
    return Preconditions.checkNotNull(module.view(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WebViewerModule_ViewFactory create(WebViewerModule module) {
    return new WebViewerModule_ViewFactory(module);
  }

  /**
   * A static form for callers that hold the module directly, with the same null check.
   */
  public static WebContentViewerView proxyView(WebViewerModule instance) {
    return Preconditions.checkNotNull(instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
