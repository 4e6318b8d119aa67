/*
 * Produces ResultsAndActivityApi by passing a Retrofit into the module's resultsAndActivity
 * method; the Retrofit is taken from the provider when get runs.
 */
package com.galvitro.eaandroid.application.builder;

import com.galvitro.eaandroid.data.api.ResultsAndActivityApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RestServiceModule_ResultsAndActivityFactory implements Factory<ResultsAndActivityApi> {
  private final RestServiceModule module;

  /**
   * Stored unresolved; each get asks it for a Retrofit.
   */
  private final Provider<Retrofit> retrofitProvider;

  public RestServiceModule_ResultsAndActivityFactory(RestServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ResultsAndActivityApi get() {
    // Every call repeats the provider read and the module call, so this class never hands back a
    // remembered API object.
    return proxyResultsAndActivity(module, retrofitProvider.get());
  }

  public static RestServiceModule_ResultsAndActivityFactory create(RestServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    return new RestServiceModule_ResultsAndActivityFactory(module, retrofitProvider);
  }

  /**
   * A null result from resultsAndActivity throws a NullPointerException instead of being returned.
   */
  public static ResultsAndActivityApi proxyResultsAndActivity(RestServiceModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.resultsAndActivity(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
