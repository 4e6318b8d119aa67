/*
 * Exposes StudyApi for injection: get obtains a Retrofit from the provider, and the static proxy
 * has the module's studyApi method build the API from it.
 */
package com.galvitro.eaandroid.application.builder;

import com.galvitro.eaandroid.data.api.StudyApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RestServiceModule_StudyApiFactory implements Factory<StudyApi> {
  private final RestServiceModule module;

  /**
   * Read once per get call, never at construction.
   */
  private final Provider<Retrofit> retrofitProvider;

  public RestServiceModule_StudyApiFactory(RestServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public StudyApi get() {
    return proxyStudyApi(module, retrofitProvider.get());
  }

  /**
   * Same as the constructor; it only stores the references.
   */
  public static RestServiceModule_StudyApiFactory create(RestServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    return new RestServiceModule_StudyApiFactory(module, retrofitProvider);
  }

  /**
   * A null result from studyApi becomes a NullPointerException carrying the message below.
   */
  public static StudyApi proxyStudyApi(RestServiceModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.studyApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
