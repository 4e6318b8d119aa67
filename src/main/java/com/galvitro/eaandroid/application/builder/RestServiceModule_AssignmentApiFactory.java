/*
 * Exposes AssignmentApi for injection: get resolves a Retrofit from its Provider, and the static
 * proxy has the module's assignmentApi method build the API from it.
 */
package com.galvitro.eaandroid.application.builder;

import com.galvitro.eaandroid.data.api.AssignmentApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RestServiceModule_AssignmentApiFactory implements Factory<AssignmentApi> {
  private final RestServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RestServiceModule_AssignmentApiFactory(RestServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AssignmentApi get() {
    return proxyAssignmentApi(module, retrofitProvider.get());
  }

  /**
   * Only stores the module and the provider; no Retrofit is obtained until get runs.
   */
  public static RestServiceModule_AssignmentApiFactory create(RestServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    return new RestServiceModule_AssignmentApiFactory(module, retrofitProvider);
  }

  /**
   * A null API from the module is rejected with a NullPointerException rather than returned.
   */
  public static AssignmentApi proxyAssignmentApi(RestServiceModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.assignmentApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
