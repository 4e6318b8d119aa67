/*
 * Provides UserApi by calling the module's userApi method with the Retrofit that the stored
 * Provider returns each time get runs.
 */
package com.galvitro.eaandroid.application.builder;

import com.galvitro.eaandroid.data.api.UserApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RestServiceModule_UserApiFactory implements Factory<UserApi> {
  private final RestServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RestServiceModule_UserApiFactory(RestServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UserApi get() {
    // No result is cached, so every get triggers a fresh provider read and a fresh module call.
    return proxyUserApi(module, retrofitProvider.get());
  }

  public static RestServiceModule_UserApiFactory create(RestServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    return new RestServiceModule_UserApiFactory(module, retrofitProvider);
  }

  /**
   * A null result from userApi throws a NullPointerException instead of reaching the caller.
   */
  public static UserApi proxyUserApi(RestServiceModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.userApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
