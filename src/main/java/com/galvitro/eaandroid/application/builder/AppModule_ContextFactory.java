/*
 * Hands out the application Context that AppModule.context returns, and rejects a null result with
 * a NullPointerException before any consumer sees it.
 */
package com.galvitro.eaandroid.application.builder;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the application Context from AppModule.context, which needs no other dependencies.
 */
public final class AppModule_ContextFactory implements Factory<Context> {
  private final AppModule module;

  public AppModule_ContextFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    // Nothing is stored between calls, so every get() asks the module again and returns whatever
    // it gives back. A null result throws a NullPointerException carrying this message.
    return Preconditions.checkNotNull(module.context(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ContextFactory create(AppModule module) {
    return new AppModule_ContextFactory(module);
  }

  /**
   * Does the same call and null check as get(), but on a module instance the caller passes in,
   * without building a factory.
   */
  public static Context proxyContext(AppModule instance) {
    return Preconditions.checkNotNull(instance.context(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
