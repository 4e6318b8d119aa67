/*
 * Builds an okhttp3 Cache by resolving a Context, a cache-directory String and an Integer size,
 * then calling NetworkModule.cache. get() fetches all three values through Providers when it is
 * called, and proxyCache takes them directly.
 */
package com.galvitro.eaandroid.application.builder;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;

public final class NetworkModule_CacheFactory implements Factory<Cache> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  private final Provider<String> cacheDirProvider;

  /**
   * Boxed Integer Provider. The value it supplies is passed as the size argument of module.cache.
   */
  private final Provider<Integer> cacheSizeProvider;

  public NetworkModule_CacheFactory(NetworkModule module, Provider<Context> contextProvider,
      Provider<String> cacheDirProvider, Provider<Integer> cacheSizeProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.cacheDirProvider = cacheDirProvider;
    this.cacheSizeProvider = cacheSizeProvider;
  }

  @Override
  public Cache get() {
    // The Providers are resolved in the order context, directory, size, before cache is called. A
    // null Cache from the module results in a NullPointerException with the message given.
    return Preconditions.checkNotNull(module.cache(contextProvider.get(), cacheDirProvider.get(), cacheSizeProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetworkModule_CacheFactory create(NetworkModule module,
      Provider<Context> contextProvider, Provider<String> cacheDirProvider,
      Provider<Integer> cacheSizeProvider) {
    return new NetworkModule_CacheFactory(module, contextProvider, cacheDirProvider, cacheSizeProvider);
  }

  /**
   * Takes the size as a primitive int, so callers of this path cannot pass a null size. The null
   * check on the result is the same as in get().
   */
  public static Cache proxyCache(NetworkModule instance, Context context, String cacheDir,
      int cacheSize) {
    return Preconditions.checkNotNull(instance.cache(context, cacheDir, cacheSize), "Cannot return null from a non-@Nullable @Provides method");
  }
}
