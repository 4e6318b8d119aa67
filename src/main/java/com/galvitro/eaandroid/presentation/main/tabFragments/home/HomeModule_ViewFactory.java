/*
 * Obtains the HomeView from HomeModule.view() on each get(), with no caching of its own, and turns
 * a null result into a NullPointerException that carries an explanatory message.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.home;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeModule_ViewFactory implements Factory<HomeView> {
  private final HomeModule module;

  public HomeModule_ViewFactory(HomeModule module) {
    this.module = module;
  }

  @Override
  public HomeView get() {
    return proxyView(module);
  }

  public static HomeModule_ViewFactory create(HomeModule module) {
    return new HomeModule_ViewFactory(module);
  }

  public static HomeView proxyView(HomeModule instance) {
    return Preconditions.checkNotNull(instance.view(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
