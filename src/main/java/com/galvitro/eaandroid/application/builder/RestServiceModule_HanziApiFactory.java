/*
 * Supplies HanziApi by giving the module's hanziApi method a Retrofit, fetched from the provider
 * whenever get is called.
 */
package com.galvitro.eaandroid.application.builder;

import com.galvitro.eaandroid.data.api.HanziApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RestServiceModule_HanziApiFactory implements Factory<HanziApi> {
  private final RestServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RestServiceModule_HanziApiFactory(RestServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public HanziApi get() {
    // The Retrofit provider is read on every call, and this class keeps no copy of the built API.
    return proxyHanziApi(module, retrofitProvider.get());
  }

  public static RestServiceModule_HanziApiFactory create(RestServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    return new RestServiceModule_HanziApiFactory(module, retrofitProvider);
  }

  /**
   * Can be used without a factory instance. A null return from hanziApi throws a
   * NullPointerException.
   */
  public static HanziApi proxyHanziApi(RestServiceModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.hanziApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
