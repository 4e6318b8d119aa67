/*
 * Builds an OkHttpClient by calling the NetworkModule's okHttpClient method with four inputs: a
 * logging interceptor, a token interceptor, an unauthorized interceptor and a cache, each taken
 * from its own Provider. The constructor and create only store the module and the providers, so
 * nothing is resolved until get runs. On each get the four providers are read and their results go
 * to the static proxy, which calls the module and rejects a null client. Whether the client or its
 * inputs are shared depends on how the providers are scoped, not on this class.
 */
package com.galvitro.eaandroid.application.builder;

import com.galvitro.eaandroid.data.api.interceptor.TokenInterceptor;
import com.galvitro.eaandroid.data.api.interceptor.UnauthorizedInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class NetworkModule_OkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  private final Provider<TokenInterceptor> tokenInterceptorProvider;

  private final Provider<UnauthorizedInterceptor> unauthorizedInterceptorProvider;

  private final Provider<Cache> cacheProvider;

  public NetworkModule_OkHttpClientFactory(NetworkModule module,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<TokenInterceptor> tokenInterceptorProvider,
      Provider<UnauthorizedInterceptor> unauthorizedInterceptorProvider,
      Provider<Cache> cacheProvider) {
    this.module = module;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.tokenInterceptorProvider = tokenInterceptorProvider;
    this.unauthorizedInterceptorProvider = unauthorizedInterceptorProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public OkHttpClient get() {
    // Java evaluates the arguments left to right, so the providers are read in this order:
    // logging, token, unauthorized, then cache. An exception from one provider means the later
    // ones are never called.
    return proxyOkHttpClient(module, loggingInterceptorProvider.get(), tokenInterceptorProvider.get(), unauthorizedInterceptorProvider.get(), cacheProvider.get());
  }

  public static NetworkModule_OkHttpClientFactory create(NetworkModule module,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<TokenInterceptor> tokenInterceptorProvider,
      Provider<UnauthorizedInterceptor> unauthorizedInterceptorProvider,
      Provider<Cache> cacheProvider) {
    return new NetworkModule_OkHttpClientFactory(module, loggingInterceptorProvider, tokenInterceptorProvider, unauthorizedInterceptorProvider, cacheProvider);
  }

  public static OkHttpClient proxyOkHttpClient(NetworkModule instance,
      HttpLoggingInterceptor loggingInterceptor, TokenInterceptor tokenInterceptor,
      UnauthorizedInterceptor unauthorizedInterceptor, Cache cache) {
    return Preconditions.checkNotNull(instance.okHttpClient(loggingInterceptor, tokenInterceptor, unauthorizedInterceptor, cache), "Cannot return null from a non-@Nullable @Provides method");
  }
}
