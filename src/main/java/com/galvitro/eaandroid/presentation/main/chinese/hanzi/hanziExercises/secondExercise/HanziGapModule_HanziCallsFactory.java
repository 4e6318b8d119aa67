/*
 * Produces a HanziCalls by calling the module's hanziCalls method with an RxBus, RxSchedulers,
 * HanziApi and OfflineWelcomeDataRepository. get resolves all four providers and calls the module
 * again on every call, so any caching comes from the caller; the component wraps this factory in
 * DoubleCheck. proxyHanziCalls runs the same module call on values supplied directly.
 */
package com.galvitro.eaandroid.presentation.main.chinese.hanzi.hanziExercises.secondExercise;

import com.galvitro.eaandroid.data.api.HanziApi;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.domain.repository.teaching.HanziCalls;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HanziGapModule_HanziCallsFactory implements Factory<HanziCalls> {
  private final HanziGapModule module;

  private final Provider<RxBus> rxBusProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<HanziApi> hanziApiProvider;

  private final Provider<OfflineWelcomeDataRepository> welcomeRepoProvider;

  public HanziGapModule_HanziCallsFactory(HanziGapModule module, Provider<RxBus> rxBusProvider, Provider<RxSchedulers> rxSchedulersProvider, Provider<HanziApi> hanziApiProvider, Provider<OfflineWelcomeDataRepository> welcomeRepoProvider) {  
    this.module = module;
    this.rxBusProvider = rxBusProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.hanziApiProvider = hanziApiProvider;
    this.welcomeRepoProvider = welcomeRepoProvider;
  }

  /**
   * The provider order here (bus, schedulers, api, repository) must match the module method's
   * parameter order. A null result from the module throws NullPointerException with the message
   * given.
   */
  @Override
  public HanziCalls get() {  
    return Preconditions.checkNotNull(
        module.hanziCalls(rxBusProvider.get(), rxSchedulersProvider.get(), hanziApiProvider.get(), welcomeRepoProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HanziGapModule_HanziCallsFactory create(HanziGapModule module, Provider<RxBus> rxBusProvider, Provider<RxSchedulers> rxSchedulersProvider, Provider<HanziApi> hanziApiProvider, Provider<OfflineWelcomeDataRepository> welcomeRepoProvider) {  
    return new HanziGapModule_HanziCallsFactory(module, rxBusProvider, rxSchedulersProvider, hanziApiProvider, welcomeRepoProvider);
  }

  /** Proxies {@link HanziGapModule#hanziCalls(RxBus, RxSchedulers, HanziApi, OfflineWelcomeDataRepository)}. */
  public static HanziCalls proxyHanziCalls(HanziGapModule instance, RxBus rxBus, RxSchedulers rxSchedulers, HanziApi hanziApi, OfflineWelcomeDataRepository welcomeRepo) {  
    // Applies the same null check as get, so callers that bypass the providers still never receive
    // null.
    return Preconditions.checkNotNull(
        instance.hanziCalls(rxBus, rxSchedulers, hanziApi, welcomeRepo), "Cannot return null from a non-@Nullable @Provides method");
  }
}
