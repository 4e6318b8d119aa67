/*
 * Supplies the SupportContentViewerView by calling AboutModule.view() on each get() and throws a
 * NullPointerException if the module returns null; proxyView does the same with a module passed
 * in.
 */
package com.galvitro.eaandroid.presentation.accountManagement.support.supportContentViewer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AboutModule_ViewFactory implements Factory<SupportContentViewerView> {
  private final AboutModule module;

  public AboutModule_ViewFactory(AboutModule module) {
    this.module = module;
  }

  @Override
  public SupportContentViewerView get() {
    // Nothing is cached here, so a single shared view depends on the DoubleCheck wrapper in
    // DaggerAboutComponent.
    return Preconditions.checkNotNull(
        module.view(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AboutModule_ViewFactory create(AboutModule module) {
    return new AboutModule_ViewFactory(module);
  }

  public static SupportContentViewerView proxyView(AboutModule instance) {
    return Preconditions.checkNotNull(
        instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
