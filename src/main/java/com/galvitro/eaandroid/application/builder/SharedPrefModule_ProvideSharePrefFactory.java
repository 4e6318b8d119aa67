/*
 * Supplies SharedPrefUtil to Dagger by calling SharedPrefModule.provideSharePref with a Context
 * taken from the injected Provider. Both the instance path, get(), and the static path,
 * proxyProvideSharePref, pass the module's result through a null check that fails with a fixed
 * message.
 */
package com.galvitro.eaandroid.application.builder;

import android.content.Context;

import com.galvitro.eaandroid.data.prefs.SharedPrefUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SharedPrefModule_ProvideSharePrefFactory implements Factory<SharedPrefUtil> {
  private final SharedPrefModule module;

  private final Provider<Context> contextProvider;

  public SharedPrefModule_ProvideSharePrefFactory(SharedPrefModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPrefUtil get() {
    // This factory keeps no copy: each get() calls provideSharePref again with a fresh
    // contextProvider.get().
    return Preconditions.checkNotNull(module.provideSharePref(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SharedPrefModule_ProvideSharePrefFactory create(SharedPrefModule module,
      Provider<Context> contextProvider) {
    return new SharedPrefModule_ProvideSharePrefFactory(module, contextProvider);
  }

  /**
   * Bypasses the Provider and uses the caller's Context directly, with the same null check as
   * get().
   */
  public static SharedPrefUtil proxyProvideSharePref(SharedPrefModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideSharePref(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
