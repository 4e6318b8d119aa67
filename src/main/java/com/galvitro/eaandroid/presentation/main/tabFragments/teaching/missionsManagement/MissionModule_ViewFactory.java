/*
 * Provides a MissionView by passing an RxBus from its provider to MissionModule.view, and refuses
 * a null result with a NullPointerException.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.missionsManagement;

import com.galvitro.eaandroid.domain.entities.rx.RxBus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MissionModule_ViewFactory implements Factory<MissionView> {
  private final MissionModule module;

  private final Provider<RxBus> rxBusProvider;

  public MissionModule_ViewFactory(MissionModule module, Provider<RxBus> rxBusProvider) {
    this.module = module;
    this.rxBusProvider = rxBusProvider;
  }

  @Override
  public MissionView get() {
    return Preconditions.checkNotNull(
        module.view(rxBusProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MissionModule_ViewFactory create(MissionModule module, Provider<RxBus> rxBusProvider) {
    return new MissionModule_ViewFactory(module, rxBusProvider);
  }

  /** Proxies {@link MissionModule#view(RxBus)}. */
  public static MissionView proxyView(MissionModule instance, RxBus rxBus) {
    // Skips the provider: the caller passes the bus directly, and the same null rule applies.
    return Preconditions.checkNotNull(instance.view(rxBus), "Cannot return null from a non-@Nullable @Provides method");
  }
}
