/*
 * Wraps ClassListModule.view() as a Dagger Factory: get() and the static proxyView call the
 * module's view method and throw NullPointerException on a null result, and create returns a new
 * factory around a module.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classList;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClassListModule_ViewFactory implements Factory<ClassListView> {
  private final ClassListModule module;

  public ClassListModule_ViewFactory(ClassListModule module) {
    this.module = module;
  }

  @Override
  public ClassListView get() {
    // No caching here; DaggerClassListComponent adds it by wrapping this factory in DoubleCheck.
    return Preconditions.checkNotNull(module.view(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ClassListModule_ViewFactory create(ClassListModule module) {
    return new ClassListModule_ViewFactory(module);
  }

  public static ClassListView proxyView(ClassListModule instance) {
    return Preconditions.checkNotNull(instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
