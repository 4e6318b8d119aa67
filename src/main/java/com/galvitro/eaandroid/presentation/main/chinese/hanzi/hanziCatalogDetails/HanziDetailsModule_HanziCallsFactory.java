/*
 * Supplies HanziCalls by resolving an RxBus, RxSchedulers, HanziApi and
 * OfflineWelcomeDataRepository from four providers and passing them to
 * HanziDetailsModule.hanziCalls. get() resolves all four on every call and keeps nothing, so reuse
 * comes from the DoubleCheck wrapper the component puts around it. The static proxy calls the same
 * module method with ready values and keeps the same non-null rule.
 */
package com.galvitro.eaandroid.presentation.main.chinese.hanzi.hanziCatalogDetails;

import com.galvitro.eaandroid.data.api.HanziApi;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.domain.repository.teaching.HanziCalls;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HanziDetailsModule_HanziCallsFactory implements Factory<HanziCalls> {
  private final HanziDetailsModule module;

  private final Provider<RxBus> rxBusProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<HanziApi> hanziApiProvider;

  private final Provider<OfflineWelcomeDataRepository> welcomeRepoProvider;

  public HanziDetailsModule_HanziCallsFactory(
      HanziDetailsModule module,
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
    return Preconditions.checkNotNull(
        module.hanziCalls(
            rxBusProvider.get(),
            rxSchedulersProvider.get(),
            hanziApiProvider.get(),
            welcomeRepoProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only stores the module and providers; nothing is resolved until get() runs.
   */
  public static HanziDetailsModule_HanziCallsFactory create(
      HanziDetailsModule module,
      Provider<RxBus> rxBusProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<HanziApi> hanziApiProvider,
      Provider<OfflineWelcomeDataRepository> welcomeRepoProvider) {
    return new HanziDetailsModule_HanziCallsFactory(
        module, rxBusProvider, rxSchedulersProvider, hanziApiProvider, welcomeRepoProvider);
  }

  /** Proxies {@link HanziDetailsModule#hanziCalls(RxBus, RxSchedulers, HanziApi, OfflineWelcomeDataRepository)}. */
  public static HanziCalls proxyHanziCalls(
      HanziDetailsModule instance,
      RxBus rxBus,
      RxSchedulers rxSchedulers,
      HanziApi hanziApi,
      OfflineWelcomeDataRepository welcomeRepo) {
    // For callers that already hold all four values and want no providers involved.
    return Preconditions.checkNotNull(
        instance.hanziCalls(
            rxBus, rxSchedulers, hanziApi, welcomeRepo),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
