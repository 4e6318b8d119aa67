/*
 * Creates a StatsAndResultsPresenter by passing a view, an RxBus, RxSchedulers, an
 * OfflineWelcomeDataRepository and a StatsAndResultsRepository to the module's presenter method.
 * The component hands it the cached view provider and four AppComponent-backed providers, and
 * wraps it in DoubleCheck so the module runs once per component. On its own, each get() repeats
 * all five lookups and the module call. proxyPresenter makes the same call with ready values.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.statsAndResults;

import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.domain.repository.teaching.StatsAndResultsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StatsAndResultsModule_PresenterFactory implements Factory<StatsAndResultsPresenter> {
  private final StatsAndResultsModule module;

  private final Provider<StatsAndResultsView> viewProvider;

  private final Provider<RxBus> rxBusProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider;

  private final Provider<StatsAndResultsRepository> statsAndResultsRepositoryProvider;

  /**
   * Providers are stored, not resolved, so dependencies are fetched only when get() runs. A null
   * provider stored here fails at that point, not at construction.
   */
  public StatsAndResultsModule_PresenterFactory(StatsAndResultsModule module, Provider<StatsAndResultsView> viewProvider, Provider<RxBus> rxBusProvider, Provider<RxSchedulers> rxSchedulersProvider, Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider, Provider<StatsAndResultsRepository> statsAndResultsRepositoryProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.rxBusProvider = rxBusProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.welcomeDataRepositoryProvider = welcomeDataRepositoryProvider;
    this.statsAndResultsRepositoryProvider = statsAndResultsRepositoryProvider;
  }

  @Override
  public StatsAndResultsPresenter get() {
    // The five get() calls run left to right in the module's parameter order; a null presenter
    // from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(module.presenter(viewProvider.get(), rxBusProvider.get(), rxSchedulersProvider.get(), welcomeDataRepositoryProvider.get(), statsAndResultsRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static StatsAndResultsModule_PresenterFactory create(StatsAndResultsModule module, Provider<StatsAndResultsView> viewProvider, Provider<RxBus> rxBusProvider, Provider<RxSchedulers> rxSchedulersProvider, Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider, Provider<StatsAndResultsRepository> statsAndResultsRepositoryProvider) {
    return new StatsAndResultsModule_PresenterFactory(module, viewProvider, rxBusProvider, rxSchedulersProvider, welcomeDataRepositoryProvider, statsAndResultsRepositoryProvider);
  }

  public static StatsAndResultsPresenter proxyPresenter(StatsAndResultsModule instance, StatsAndResultsView view, RxBus rxBus, RxSchedulers rxSchedulers, OfflineWelcomeDataRepository welcomeDataRepository, StatsAndResultsRepository statsAndResultsRepository) {
    // Skips providers entirely but keeps the same non-null rule.
    return Preconditions.checkNotNull(instance.presenter(view, rxBus, rxSchedulers, welcomeDataRepository, statsAndResultsRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
