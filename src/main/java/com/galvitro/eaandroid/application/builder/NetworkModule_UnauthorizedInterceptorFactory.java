/*
 * Produces the UnauthorizedInterceptor by handing an RxBus from its Provider to the module's
 * unauthorizedInterceptor method.
 */
package com.galvitro.eaandroid.application.builder;

import com.galvitro.eaandroid.data.api.interceptor.UnauthorizedInterceptor;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_UnauthorizedInterceptorFactory implements Factory<UnauthorizedInterceptor> {
  private final NetworkModule module;

  private final Provider<RxBus> rxBusProvider;

  public NetworkModule_UnauthorizedInterceptorFactory(NetworkModule module,
      Provider<RxBus> rxBusProvider) {
    this.module = module;
    this.rxBusProvider = rxBusProvider;
  }

  @Override
  public UnauthorizedInterceptor get() {
    // The RxBus provider is first consulted here, when get runs; construction only stores it.
    return proxyUnauthorizedInterceptor(module, rxBusProvider.get());
  }

  public static NetworkModule_UnauthorizedInterceptorFactory create(NetworkModule module,
      Provider<RxBus> rxBusProvider) {
    return new NetworkModule_UnauthorizedInterceptorFactory(module, rxBusProvider);
  }

  /**
   * Static path that takes an RxBus directly. It returns the module's interceptor unchanged unless
   * that is null, in which case Preconditions.checkNotNull throws a NullPointerException with the
   * given message.
   */
  public static UnauthorizedInterceptor proxyUnauthorizedInterceptor(NetworkModule instance,
      RxBus rxBus) {
    return Preconditions.checkNotNull(instance.unauthorizedInterceptor(rxBus), "Cannot return null from a non-@Nullable @Provides method");
  }
}
