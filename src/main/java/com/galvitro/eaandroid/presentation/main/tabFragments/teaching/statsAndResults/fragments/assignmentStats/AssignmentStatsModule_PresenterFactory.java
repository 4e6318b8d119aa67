/*
 * Builds an AssignmentStatsPresenter by resolving the view, RxSchedulers, the offline welcome-data
 * repository and the stats-and-results repository, then passing them to
 * AssignmentStatsModule.presenter. get() resolves all four dependencies on every call and caches
 * nothing itself. Any single-instance behaviour comes from whoever wraps this factory, as
 * DaggerAssignmentStatsDagger does with DoubleCheck. proxyPresenter makes the same module call
 * with ready-made arguments instead of providers.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.statsAndResults.fragments.assignmentStats;

import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.domain.repository.teaching.StatsAndResultsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AssignmentStatsModule_PresenterFactory implements Factory<AssignmentStatsPresenter> {
  /**
   * The module instance is held, not a provider, because presenter() is an instance method called
   * on it each time.
   */
  private final AssignmentStatsModule module;
  private final Provider<AssignmentStatsView> viewProvider;
  private final Provider<RxSchedulers> rxSchedulersProvider;
  private final Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider;
  private final Provider<StatsAndResultsRepository> statsAndResultsRepositoryProvider;

  public AssignmentStatsModule_PresenterFactory(AssignmentStatsModule module, Provider<AssignmentStatsView> viewProvider, Provider<RxSchedulers> rxSchedulersProvider, Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider, Provider<StatsAndResultsRepository> statsAndResultsRepositoryProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.welcomeDataRepositoryProvider = welcomeDataRepositoryProvider;
    this.statsAndResultsRepositoryProvider = statsAndResultsRepositoryProvider;
  }

  @Override
  public AssignmentStatsPresenter get() {
    // A null from the module method becomes a NullPointerException carrying this message, so it is
    // never handed on to the injected fragment.
    return Preconditions.checkNotNull(
        module.presenter(viewProvider.get(), rxSchedulersProvider.get(), welcomeDataRepositoryProvider.get(), statsAndResultsRepositoryProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AssignmentStatsModule_PresenterFactory create(AssignmentStatsModule module, Provider<AssignmentStatsView> viewProvider, Provider<RxSchedulers> rxSchedulersProvider, Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider, Provider<StatsAndResultsRepository> statsAndResultsRepositoryProvider) {
    return new AssignmentStatsModule_PresenterFactory(module, viewProvider, rxSchedulersProvider, welcomeDataRepositoryProvider, statsAndResultsRepositoryProvider);
  }

  /**
   * Bypasses the providers: the caller supplies and owns the argument instances, and the result
   * gets the same null check.
   */
  public static AssignmentStatsPresenter proxyPresenter(AssignmentStatsModule instance, AssignmentStatsView view, RxSchedulers rxSchedulers, OfflineWelcomeDataRepository welcomeDataRepository, StatsAndResultsRepository statsAndResultsRepository) {
    return Preconditions.checkNotNull(
        instance.presenter(view, rxSchedulers, welcomeDataRepository, statsAndResultsRepository), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
