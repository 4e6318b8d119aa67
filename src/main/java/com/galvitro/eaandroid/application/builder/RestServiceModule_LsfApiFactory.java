/*
 * Provides LsfApi by passing the provider's Retrofit to the module's lsfApi method each time get
 * runs.
 */
package com.galvitro.eaandroid.application.builder;

import com.galvitro.eaandroid.data.api.LsfApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RestServiceModule_LsfApiFactory implements Factory<LsfApi> {
  private final RestServiceModule module;

  /**
   * Not resolved at construction; it is read once per get call.
   */
  private final Provider<Retrofit> retrofitProvider;

  public RestServiceModule_LsfApiFactory(RestServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LsfApi get() {
    return proxyLsfApi(module, retrofitProvider.get());
  }

  /**
   * Same as calling the public constructor.
   */
  public static RestServiceModule_LsfApiFactory create(RestServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    return new RestServiceModule_LsfApiFactory(module, retrofitProvider);
  }

  /**
   * Returns the module's result unless it is null, which throws a NullPointerException with the
   * message below.
   */
  public static LsfApi proxyLsfApi(RestServiceModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.lsfApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
