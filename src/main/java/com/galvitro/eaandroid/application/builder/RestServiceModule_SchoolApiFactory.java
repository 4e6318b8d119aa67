/*
 * Supplies SchoolApi by handing a Retrofit from its Provider to the module's schoolApi method
 * whenever get is called.
 */
package com.galvitro.eaandroid.application.builder;

import com.galvitro.eaandroid.data.api.SchoolApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RestServiceModule_SchoolApiFactory implements Factory<SchoolApi> {
  private final RestServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RestServiceModule_SchoolApiFactory(RestServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SchoolApi get() {
    // The Retrofit is fetched first and then passed through the static proxy, so both injection
    // paths share one null check.
    return proxySchoolApi(module, retrofitProvider.get());
  }

  public static RestServiceModule_SchoolApiFactory create(RestServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    return new RestServiceModule_SchoolApiFactory(module, retrofitProvider);
  }

  /**
   * A null SchoolApi from the module throws a NullPointerException with the message below.
   */
  public static SchoolApi proxySchoolApi(RestServiceModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.schoolApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
