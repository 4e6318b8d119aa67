/*
 * Creates the AssessmentApi by passing a Retrofit instance to the module's assessmentApi method;
 * the Retrofit comes from its Provider on each get.
 */
package com.galvitro.eaandroid.application.builder;

import com.galvitro.eaandroid.data.api.AssessmentApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RestServiceModule_AssessmentApiFactory implements Factory<AssessmentApi> {
  private final RestServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RestServiceModule_AssessmentApiFactory(RestServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AssessmentApi get() {
    // Each call pulls a Retrofit from the provider and asks the module again. Any reuse of the API
    // object therefore depends on the provider and scoping around this factory.
    return proxyAssessmentApi(module, retrofitProvider.get());
  }

  public static RestServiceModule_AssessmentApiFactory create(RestServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    return new RestServiceModule_AssessmentApiFactory(module, retrofitProvider);
  }

  /**
   * A null result from assessmentApi is turned into a NullPointerException.
   */
  public static AssessmentApi proxyAssessmentApi(RestServiceModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.assessmentApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
