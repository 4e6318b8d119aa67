/*
 * Supplies HanziCalls by pulling RxBus, RxSchedulers, HanziApi and OfflineWelcomeDataRepository
 * from their providers and passing them to SelectModule.hanziCalls. get() asks the module for a
 * new HanziCalls on each call; DaggerSelectComponent wraps this factory in DoubleCheck, so only
 * the first call reaches the module. proxyHanziCalls does the same with ready objects instead of
 * providers.
 */
package com.galvitro.eaandroid.presentation.main.chinese.hanzi.hanziExercises.firstExercise;

import com.galvitro.eaandroid.data.api.HanziApi;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.domain.repository.teaching.HanziCalls;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SelectModule_HanziCallsFactory implements Factory<HanziCalls> {
  private final SelectModule module;

  private final Provider<RxBus> rxBusProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<HanziApi> hanziApiProvider;

  private final Provider<OfflineWelcomeDataRepository> welcomeRepoProvider;

  public SelectModule_HanziCallsFactory(
      SelectModule module,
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
    // Arguments are fetched in parameter order on every call, so each get() also triggers a fresh
    // get() on all four providers; a null from the module becomes a NullPointerException with the
    // quoted message.
    return Preconditions.checkNotNull(
        module.hanziCalls(
            rxBusProvider.get(),
            rxSchedulersProvider.get(),
            hanziApiProvider.get(),
            welcomeRepoProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Does the same as the constructor; no argument is checked here, so a null provider only fails
   * later, when get() runs.
   */
  public static SelectModule_HanziCallsFactory create(
      SelectModule module,
      Provider<RxBus> rxBusProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<HanziApi> hanziApiProvider,
      Provider<OfflineWelcomeDataRepository> welcomeRepoProvider) {
    return new SelectModule_HanziCallsFactory(
        module, rxBusProvider, rxSchedulersProvider, hanziApiProvider, welcomeRepoProvider);
  }

  public static HanziCalls proxyHanziCalls(
      SelectModule instance,
      RxBus rxBus,
      RxSchedulers rxSchedulers,
      HanziApi hanziApi,
      OfflineWelcomeDataRepository welcomeRepo) {
    return Preconditions.checkNotNull(
        instance.hanziCalls(rxBus, rxSchedulers, hanziApi, welcomeRepo),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
