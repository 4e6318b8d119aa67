/*
 * Produces the TokenInterceptor by passing a SharedPrefUtil into the module's tokenInterceptor
 * method; the SharedPrefUtil is fetched from its Provider on each get.
 */
package com.galvitro.eaandroid.application.builder;

import com.galvitro.eaandroid.data.api.interceptor.TokenInterceptor;
import com.galvitro.eaandroid.data.prefs.SharedPrefUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_TokenInterceptorFactory implements Factory<TokenInterceptor> {
  private final NetworkModule module;

  private final Provider<SharedPrefUtil> prefProvider;

  public NetworkModule_TokenInterceptorFactory(NetworkModule module,
      Provider<SharedPrefUtil> prefProvider) {
    this.module = module;
    this.prefProvider = prefProvider;
  }

  @Override
  public TokenInterceptor get() {
    // The preferences object is looked up on every call, so the interceptor receives whatever
    // instance the provider returns at that moment.
    return proxyTokenInterceptor(module, prefProvider.get());
  }

  public static NetworkModule_TokenInterceptorFactory create(NetworkModule module,
      Provider<SharedPrefUtil> prefProvider) {
    return new NetworkModule_TokenInterceptorFactory(module, prefProvider);
  }

  /**
   * Direct path for callers that already hold a SharedPrefUtil. A null interceptor from the module
   * raises a NullPointerException.
   */
  public static TokenInterceptor proxyTokenInterceptor(NetworkModule instance, SharedPrefUtil pref) {
    return Preconditions.checkNotNull(instance.tokenInterceptor(pref), "Cannot return null from a non-@Nullable @Provides method");
  }
}
