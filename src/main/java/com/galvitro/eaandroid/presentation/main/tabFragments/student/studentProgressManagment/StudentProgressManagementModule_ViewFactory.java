/*
 * Wraps StudentProgressManagementModule.view(RxBus) as a Dagger Factory whose view depends on one
 * RxBus taken from a provider.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.student.studentProgressManagment;

import com.galvitro.eaandroid.domain.entities.rx.RxBus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls module.view() on every get() with no caching. The component's DoubleCheck wrapper is what
 * keeps one view per component.
 */
public final class StudentProgressManagementModule_ViewFactory
    implements Factory<StudentProgressManagementView> {
  private final StudentProgressManagementModule module;

  /**
   * Resolved on each get(), so every view this factory builds receives whatever RxBus the provider
   * returns at that time.
   */
  private final Provider<RxBus> rxBusProvider;

  public StudentProgressManagementModule_ViewFactory(
      StudentProgressManagementModule module, Provider<RxBus> rxBusProvider) {
    this.module = module;
    this.rxBusProvider = rxBusProvider;
  }

  @Override
  public StudentProgressManagementView get() {
    // A null view from the module becomes a NullPointerException here, before it can reach any
    // caching wrapper.
    return Preconditions.checkNotNull(
        module.view(rxBusProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static StudentProgressManagementModule_ViewFactory create(
      StudentProgressManagementModule module, Provider<RxBus> rxBusProvider) {
    return new StudentProgressManagementModule_ViewFactory(module, rxBusProvider);
  }

  /**
   * Takes the RxBus directly instead of through a provider; the same null rule applies.
   */
  public static StudentProgressManagementView proxyView(
      StudentProgressManagementModule instance, RxBus rxBus) {
    return Preconditions.checkNotNull(
        instance.view(rxBus), "Cannot return null from a non-@Nullable @Provides method");
  }
}
