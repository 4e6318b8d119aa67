/*
 * Supplies an Integer cache size for injection by asking the stored NetworkModule for cacheSize
 * every time get is called.
 */
package com.galvitro.eaandroid.application.builder;

import dagger.internal.Factory;

public final class NetworkModule_CacheSizeFactory implements Factory<Integer> {
  private final NetworkModule module;

  public NetworkModule_CacheSizeFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Integer get() {
    // Nothing is cached here, so each call runs the module method again.
    return module.cacheSize();
  }

  public static NetworkModule_CacheSizeFactory create(NetworkModule module) {
    return new NetworkModule_CacheSizeFactory(module);
  }
}
