/*
 * Exposes the String returned by NetworkModule.cacheDir. It needs no other dependency, and it
 * refuses a null value.
 */
package com.galvitro.eaandroid.application.builder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_CacheDirFactory implements Factory<String> {
  private final NetworkModule module;

  public NetworkModule_CacheDirFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    // Calls the module each time get() runs and throws a NullPointerException with this message if
    // the module returns null.
    return Preconditions.checkNotNull(module.cacheDir(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetworkModule_CacheDirFactory create(NetworkModule module) {
    return new NetworkModule_CacheDirFactory(module);
  }

  public static String proxyCacheDir(NetworkModule instance) {
    return Preconditions.checkNotNull(instance.cacheDir(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
