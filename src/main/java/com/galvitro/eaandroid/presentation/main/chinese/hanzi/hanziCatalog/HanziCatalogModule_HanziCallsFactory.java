/*
 * Builds a HanziCalls by resolving an RxBus, RxSchedulers, HanziApi and
 * OfflineWelcomeDataRepository from their providers and passing them to
 * HanziCatalogModule.hanziCalls. The factory itself caches nothing, so every get() resolves all
 * four dependencies and calls the module again. The component gets one shared instance only by
 * wrapping this factory in DoubleCheck. proxyHanziCalls makes the same module call for callers
 * that already hold the four dependencies.
 */
package com.galvitro.eaandroid.presentation.main.chinese.hanzi.hanziCatalog;

import com.galvitro.eaandroid.data.api.HanziApi;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.domain.repository.teaching.HanziCalls;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HanziCatalogModule_HanziCallsFactory implements Factory<HanziCalls> {
  private final HanziCatalogModule module;

  private final Provider<RxBus> rxBusProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<HanziApi> hanziApiProvider;

  private final Provider<OfflineWelcomeDataRepository> welcomeRepoProvider;

  public HanziCatalogModule_HanziCallsFactory(
      HanziCatalogModule module,
      Provider<RxBus> rxBusProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<HanziApi> hanziApiProvider,
      Provider<OfflineWelcomeDataRepository> welcomeRepoProvider) {
    this.module = module;
    this.rxBusProvider = rxBusProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.hanziApiProvider = hanziApiProvider;
    this.welcomeRepoProvider = welcomeRepoProvider;
  }

  @Override
  public HanziCalls get() {
    // Dependencies are resolved in argument order, bus first. A null returned by the module
    // becomes an exception carrying this message rather than a null HanziCalls.
    return Preconditions.checkNotNull(
        module.hanziCalls(
            rxBusProvider.get(),
            rxSchedulersProvider.get(),
            hanziApiProvider.get(),
            welcomeRepoProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HanziCatalogModule_HanziCallsFactory create(
      HanziCatalogModule module,
      Provider<RxBus> rxBusProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<HanziApi> hanziApiProvider,
      Provider<OfflineWelcomeDataRepository> welcomeRepoProvider) {
    return new HanziCatalogModule_HanziCallsFactory(
        module, rxBusProvider, rxSchedulersProvider, hanziApiProvider, welcomeRepoProvider);
  }

  /** Proxies {@link HanziCatalogModule#hanziCalls}. */
  public static HanziCalls proxyHanziCalls(
      HanziCatalogModule instance,
      RxBus rxBus,
      RxSchedulers rxSchedulers,
      HanziApi hanziApi,
      OfflineWelcomeDataRepository welcomeRepo) {
    // Applies the same null check as get(), so both paths give callers the same guarantee of a
    // non-null result.
    return Preconditions.checkNotNull(
        instance.hanziCalls(rxBus, rxSchedulers, hanziApi, welcomeRepo),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
