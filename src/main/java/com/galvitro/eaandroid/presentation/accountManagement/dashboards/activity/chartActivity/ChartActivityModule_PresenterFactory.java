/*
 * Builds a ChartActivityPresenter by calling ChartActivityModule.presenter with the view,
 * schedulers, event bus and welcome-data repository it draws from four providers. get() resolves
 * all four dependencies on every call, so any caching depends on the providers passed in or on a
 * wrapper around this factory. A null from the module becomes a NullPointerException instead of
 * being handed on.
 */
package com.galvitro.eaandroid.presentation.accountManagement.dashboards.activity.chartActivity;

import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChartActivityModule_PresenterFactory implements Factory<ChartActivityPresenter> {
  private final ChartActivityModule module;

  private final Provider<ChartActivityView> viewProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<RxBus> rxBusProvider;

  private final Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider;

  public ChartActivityModule_PresenterFactory(ChartActivityModule module,
      Provider<ChartActivityView> viewProvider, Provider<RxSchedulers> rxSchedulersProvider,
      Provider<RxBus> rxBusProvider, Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.rxBusProvider = rxBusProvider;
    this.welcomeDataRepositoryProvider = welcomeDataRepositoryProvider;
  }

  @Override
  public ChartActivityPresenter get() {
    // Arguments are fetched in declaration order, so if a provider throws, the later ones are
    // never asked and the module is never reached. checkNotNull throws with the given message if
    // the module returns null.
    return Preconditions.checkNotNull(module.presenter(viewProvider.get(), rxSchedulersProvider.get(), rxBusProvider.get(), welcomeDataRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ChartActivityModule_PresenterFactory create(ChartActivityModule module,
      Provider<ChartActivityView> viewProvider, Provider<RxSchedulers> rxSchedulersProvider,
      Provider<RxBus> rxBusProvider, Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider) {
    return new ChartActivityModule_PresenterFactory(module, viewProvider, rxSchedulersProvider, rxBusProvider, welcomeDataRepositoryProvider);
  }

  /**
   * Performs the same construction as get(), but takes values already in hand, for callers that do
   * not go through providers.
   */
  public static ChartActivityPresenter proxyPresenter(ChartActivityModule instance,
      ChartActivityView view, RxSchedulers rxSchedulers, RxBus rxBus,
      OfflineWelcomeDataRepository welcomeDataRepository) {
    return Preconditions.checkNotNull(instance.presenter(view, rxSchedulers, rxBus, welcomeDataRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
