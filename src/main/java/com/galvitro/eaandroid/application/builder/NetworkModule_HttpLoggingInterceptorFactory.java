/*
 * Hands out the module's HttpLoggingInterceptor through Dagger's Factory interface. Both get and
 * the static proxy method go through the module's httpLoggingInterceptor call.
 */
package com.galvitro.eaandroid.application.builder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

public final class NetworkModule_HttpLoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {
  private final NetworkModule module;

  public NetworkModule_HttpLoggingInterceptorFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public HttpLoggingInterceptor get() {
    return proxyHttpLoggingInterceptor(module);
  }

  public static NetworkModule_HttpLoggingInterceptorFactory create(NetworkModule module) {
    return new NetworkModule_HttpLoggingInterceptorFactory(module);
  }

  /**
   * Static entry point used by get. If the module returns null, Preconditions.checkNotNull throws
   * a NullPointerException with the message below instead of returning it.
   */
  public static HttpLoggingInterceptor proxyHttpLoggingInterceptor(NetworkModule instance) {
    return Preconditions.checkNotNull(instance.httpLoggingInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
