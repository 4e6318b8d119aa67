/*
 * Produces HanziCalls through the module's hanziCalls method, feeding it an RxBus, RxSchedulers, a
 * HanziApi and an OfflineWelcomeDataRepository. The providers are stored at construction and read
 * only inside get, so every get resolves the dependencies on demand and in argument order. This
 * factory caches nothing itself, and single-instance behaviour comes from whatever wrapper the
 * caller adds, such as DoubleCheck. A null from the module becomes a NullPointerException.
 */
package com.galvitro.eaandroid.presentation.main.chinese.hanzi.hanziCongratulations;

import com.galvitro.eaandroid.data.api.HanziApi;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.domain.repository.teaching.HanziCalls;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HanziCongratulationsModule_HanziCallsFactory implements Factory<HanziCalls> {
  private final HanziCongratulationsModule module;

  private final Provider<RxBus> rxBusProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<HanziApi> hanziApiProvider;

  private final Provider<OfflineWelcomeDataRepository> welcomeRepoProvider;

  public HanziCongratulationsModule_HanziCallsFactory(
      HanziCongratulationsModule module, 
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
    // All four provider calls run before the module is asked, so a failure in any of them stops
    // creation. The result is a new object unless the module returns the same one.
    return Preconditions.checkNotNull(
        module.hanziCalls(rxBusProvider.get(), rxSchedulersProvider.get(), hanziApiProvider.get(), welcomeRepoProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HanziCongratulationsModule_HanziCallsFactory create(
      HanziCongratulationsModule module, 
      Provider<RxBus> rxBusProvider, 
      Provider<RxSchedulers> rxSchedulersProvider, 
      Provider<HanziApi> hanziApiProvider, 
      Provider<OfflineWelcomeDataRepository> welcomeRepoProvider) {  
    return new HanziCongratulationsModule_HanziCallsFactory(module, rxBusProvider, rxSchedulersProvider, hanziApiProvider, welcomeRepoProvider);
  }

  /** Proxies {@link HanziCongratulationsModule#hanziCalls(RxBus, RxSchedulers, HanziApi, OfflineWelcomeDataRepository)}. */
  public static HanziCalls proxyHanziCalls(HanziCongratulationsModule instance, RxBus rxBus, RxSchedulers rxSchedulers, HanziApi hanziApi, OfflineWelcomeDataRepository welcomeRepo) {
    // The same null rule as get applies, but the caller passes the four objects directly and no
    // provider is used.
    return Preconditions.checkNotNull(
        instance.hanziCalls(rxBus, rxSchedulers, hanziApi, welcomeRepo), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
