/*
 * Supplies a MissionsApi by calling the module's missionApi method with a Retrofit fetched from
 * the provider on every get.
 */
package com.galvitro.eaandroid.application.builder;

import com.galvitro.eaandroid.data.api.MissionsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RestServiceModule_MissionApiFactory implements Factory<MissionsApi> {
  private final RestServiceModule module;

  /**
   * Source of the Retrofit passed to the module; it is read only when get runs.
   */
  private final Provider<Retrofit> retrofitProvider;

  public RestServiceModule_MissionApiFactory(RestServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MissionsApi get() {
    // Nothing is cached here: two get calls mean two provider reads and two module calls.
    return proxyMissionApi(module, retrofitProvider.get());
  }

  public static RestServiceModule_MissionApiFactory create(RestServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    return new RestServiceModule_MissionApiFactory(module, retrofitProvider);
  }

  /**
   * A null MissionsApi from the module fails at once with a NullPointerException.
   */
  public static MissionsApi proxyMissionApi(RestServiceModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.missionApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
