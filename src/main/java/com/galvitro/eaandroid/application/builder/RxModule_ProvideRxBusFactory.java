/*
 * Returns the RxBus from RxModule.provideRxBus on each request, after checking that it is not
 * null.
 */
package com.galvitro.eaandroid.application.builder;

import com.galvitro.eaandroid.domain.entities.rx.RxBus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the RxBus from RxModule.provideRxBus, which needs no other dependencies.
 */
public final class RxModule_ProvideRxBusFactory implements Factory<RxBus> {
  private final RxModule module;

  public RxModule_ProvideRxBusFactory(RxModule module) {
    this.module = module;
  }

  @Override
  public RxBus get() {
    // The module is asked on every call. If one bus is to be shared by all consumers, that has to
    // come from the module or from scoping, because this factory holds none.
    return Preconditions.checkNotNull(module.provideRxBus(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RxModule_ProvideRxBusFactory create(RxModule module) {
    return new RxModule_ProvideRxBusFactory(module);
  }

  /**
   * Does the same null-checked call for a caller holding the module itself.
   */
  public static RxBus proxyProvideRxBus(RxModule instance) {
    return Preconditions.checkNotNull(instance.provideRxBus(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
