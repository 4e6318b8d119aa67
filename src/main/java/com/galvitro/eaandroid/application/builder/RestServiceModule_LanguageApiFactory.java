/*
 * Builds LanguageApi through the module's languageApi method, using the Retrofit that the stored
 * Provider returns at the moment get is called.
 */
package com.galvitro.eaandroid.application.builder;

import com.galvitro.eaandroid.data.api.LanguageApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RestServiceModule_LanguageApiFactory implements Factory<LanguageApi> {
  private final RestServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RestServiceModule_LanguageApiFactory(RestServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LanguageApi get() {
    // The Retrofit is resolved from the provider first, then the module is called inside the
    // proxy.
    return proxyLanguageApi(module, retrofitProvider.get());
  }

  public static RestServiceModule_LanguageApiFactory create(RestServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    return new RestServiceModule_LanguageApiFactory(module, retrofitProvider);
  }

  /**
   * Static form of get for callers that already hold a Retrofit. A null LanguageApi causes a
   * NullPointerException.
   */
  public static LanguageApi proxyLanguageApi(RestServiceModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.languageApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
