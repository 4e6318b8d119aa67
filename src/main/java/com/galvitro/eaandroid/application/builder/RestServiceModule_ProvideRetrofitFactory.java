/*
 * Builds the Retrofit instance that the API factories consume, by handing a Gson, an OkHttpClient
 * and an RxSchedulers to the module's provideRetrofit method; each of the three comes from its own
 * Provider. Construction only stores the providers. The get method resolves all three and passes
 * them to the static proxy, which rejects a null result.
 */
package com.galvitro.eaandroid.application.builder;

import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class RestServiceModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final RestServiceModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  public RestServiceModule_ProvideRetrofitFactory(RestServiceModule module,
      Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpClientProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  @Override
  public Retrofit get() {
    // Arguments are evaluated left to right, so the providers are read as Gson, OkHttpClient,
    // RxSchedulers. An exception from one leaves the later ones unread.
    return proxyProvideRetrofit(module, gsonProvider.get(), okHttpClientProvider.get(), rxSchedulersProvider.get());
  }

  public static RestServiceModule_ProvideRetrofitFactory create(RestServiceModule module,
      Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpClientProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    return new RestServiceModule_ProvideRetrofitFactory(module, gsonProvider, okHttpClientProvider, rxSchedulersProvider);
  }

  /**
   * Static path for callers that already hold all three dependencies; a null Retrofit from the
   * module throws a NullPointerException.
   */
  public static Retrofit proxyProvideRetrofit(RestServiceModule instance, Gson gson,
      OkHttpClient okHttpClient, RxSchedulers rxSchedulers) {
    return Preconditions.checkNotNull(instance.provideRetrofit(gson, okHttpClient, rxSchedulers), "Cannot return null from a non-@Nullable @Provides method");
  }
}
