/*
 * Returns the RxSchedulers from RxModule.provideRxSchedulers, and rejects null, each time the
 * graph asks.
 */
package com.galvitro.eaandroid.application.builder;

import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the RxSchedulers from RxModule.provideRxSchedulers, which needs no other dependencies.
 */
public final class RxModule_ProvideRxSchedulersFactory implements Factory<RxSchedulers> {
  private final RxModule module;

  public RxModule_ProvideRxSchedulersFactory(RxModule module) {
    this.module = module;
  }

  @Override
  public RxSchedulers get() {
    // provideRxSchedulers is called afresh for each get(). Repositories that take RxSchedulers
    // from a provider therefore get whatever this call returns at that moment.
    return Preconditions.checkNotNull(module.provideRxSchedulers(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RxModule_ProvideRxSchedulersFactory create(RxModule module) {
    return new RxModule_ProvideRxSchedulersFactory(module);
  }

  /**
   * Does the same null-checked call without a factory, for code that already has the module.
   */
  public static RxSchedulers proxyProvideRxSchedulers(RxModule instance) {
    return Preconditions.checkNotNull(instance.provideRxSchedulers(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
