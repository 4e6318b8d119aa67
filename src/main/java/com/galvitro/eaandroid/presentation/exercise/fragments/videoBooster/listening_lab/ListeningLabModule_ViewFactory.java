/*
 * Supplies ListeningLabView from ListeningLabModule.view(), throwing NullPointerException if the
 * module returns null; get() calls the module each time, so caching depends on a wrapper such as
 * the DoubleCheck in DaggerListeningLabComponent.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.listening_lab;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ListeningLabModule_ViewFactory implements Factory<ListeningLabView> {
  private final ListeningLabModule module;

  public ListeningLabModule_ViewFactory(ListeningLabModule module) {
    this.module = module;
  }

  @Override
  public ListeningLabView get() {
    return Preconditions.checkNotNull(
        module.view(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ListeningLabModule_ViewFactory create(ListeningLabModule module) {
    return new ListeningLabModule_ViewFactory(module);
  }

  /**
   * Same null-checked call on a module passed in, for callers without a factory instance.
   */
  public static ListeningLabView proxyView(ListeningLabModule instance) {
    return Preconditions.checkNotNull(
        instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
