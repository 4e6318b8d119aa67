/*
 * Supplies the MyClassesView built by the module's view method and fails with a
 * NullPointerException if that method returns null. proxyView takes the same path but receives the
 * module as an argument instead of using the stored one.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.myClasses;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Calls module.view() on every get(); the component caches it so fragment and presenter share one view.
 */
public final class MyClassesModule_ViewFactory implements Factory<MyClassesView> {
  private final MyClassesModule module;

  public MyClassesModule_ViewFactory(MyClassesModule module) {
    this.module = module;
  }

  @Override
  public MyClassesView get() {
    return Preconditions.checkNotNull(
        module.view(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MyClassesModule_ViewFactory create(MyClassesModule module) {
    return new MyClassesModule_ViewFactory(module);
  }

  public static MyClassesView proxyView(MyClassesModule instance) {
    return Preconditions.checkNotNull(
        instance.view(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
