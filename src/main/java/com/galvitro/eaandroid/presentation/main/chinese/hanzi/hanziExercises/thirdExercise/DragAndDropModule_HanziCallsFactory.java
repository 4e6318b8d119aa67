/*
 * Produces HanziCalls by calling the module's hanziCalls method with a bus, a scheduler set, the
 * Hanzi API and the welcome-data repository, each taken from its own provider. get() resolves all
 * four inputs on every call and turns a null result into a NullPointerException. The component
 * wraps this factory in DoubleCheck, so normally this happens only once. proxyHanziCalls makes the
 * same null-checked call with ready-made arguments instead of providers.
 */
package com.galvitro.eaandroid.presentation.main.chinese.hanzi.hanziExercises.thirdExercise;

import com.galvitro.eaandroid.data.api.HanziApi;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.domain.repository.teaching.HanziCalls;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DragAndDropModule_HanziCallsFactory implements Factory<HanziCalls> {
  private final DragAndDropModule module;

  private final Provider<RxBus> rxBusProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<HanziApi> hanziApiProvider;

  private final Provider<OfflineWelcomeDataRepository> welcomeRepoProvider;

  public DragAndDropModule_HanziCallsFactory(
      DragAndDropModule module,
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
    // The providers are read in argument order (bus, schedulers, API, repository), so an exception
    // from an earlier provider means the later ones are never asked.
    return Preconditions.checkNotNull(
        module.hanziCalls(
            rxBusProvider.get(),
            rxSchedulersProvider.get(),
            hanziApiProvider.get(),
            welcomeRepoProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * create is equivalent to the constructor, and the component calls it. The provider arguments
   * follow hanziCalls's parameter order, with the bus before the schedulers.
   */
  public static DragAndDropModule_HanziCallsFactory create(
      DragAndDropModule module,
      Provider<RxBus> rxBusProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<HanziApi> hanziApiProvider,
      Provider<OfflineWelcomeDataRepository> welcomeRepoProvider) {
    return new DragAndDropModule_HanziCallsFactory(
        module, rxBusProvider, rxSchedulersProvider, hanziApiProvider, welcomeRepoProvider);
  }

  public static HanziCalls proxyHanziCalls(
      DragAndDropModule instance,
      RxBus rxBus,
      RxSchedulers rxSchedulers,
      HanziApi hanziApi,
      OfflineWelcomeDataRepository welcomeRepo) {
    return Preconditions.checkNotNull(
        instance.hanziCalls(rxBus, rxSchedulers, hanziApi, welcomeRepo),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
