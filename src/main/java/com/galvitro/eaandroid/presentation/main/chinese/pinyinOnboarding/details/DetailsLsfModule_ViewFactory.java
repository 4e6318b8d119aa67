/*
 * Supplies DetailsLsfView by delegating to DetailsLsfModule.view, through the stored module in get
 * or a module passed to proxyView, and both paths throw NullPointerException when the module
 * returns null.
 */
package com.galvitro.eaandroid.presentation.main.chinese.pinyinOnboarding.details;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DetailsLsfModule_ViewFactory implements Factory<DetailsLsfView> {
  private final DetailsLsfModule module;

  public DetailsLsfModule_ViewFactory(DetailsLsfModule module) {
    this.module = module;
  }

  /**
   * No caching: each call asks the module again.
   */
  @Override
  public DetailsLsfView get() {
    return Preconditions.checkNotNull(
        module.view(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DetailsLsfModule_ViewFactory create(DetailsLsfModule module) {
    return new DetailsLsfModule_ViewFactory(module);
  }

  public static DetailsLsfView proxyView(DetailsLsfModule instance) {
    return Preconditions.checkNotNull(
        instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
