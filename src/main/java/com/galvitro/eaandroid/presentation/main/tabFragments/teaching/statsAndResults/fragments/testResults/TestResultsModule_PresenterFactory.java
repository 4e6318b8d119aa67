/*
 * Creates a TestResultsPresenter by taking the view, RxSchedulers, the offline welcome-data
 * repository and the stats-and-results repository from their providers and handing them to
 * TestResultsModule.presenter. Nothing is cached here: each get() resolves all four dependencies
 * and calls the module again. DaggerTestResultsDagger makes the presenter a single instance by
 * wrapping this factory in DoubleCheck. proxyPresenter performs the same module call with concrete
 * arguments.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.statsAndResults.fragments.testResults;

import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.domain.repository.teaching.StatsAndResultsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TestResultsModule_PresenterFactory implements Factory<TestResultsPresenter> {
  /**
   * Kept as an instance because presenter() is called on it for every get().
   */
  private final TestResultsModule module;
  private final Provider<TestResultsView> viewProvider;
  private final Provider<RxSchedulers> rxSchedulersProvider;
  private final Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider;
  private final Provider<StatsAndResultsRepository> statsAndResultsRepositoryProvider;

  public TestResultsModule_PresenterFactory(TestResultsModule module, Provider<TestResultsView> viewProvider, Provider<RxSchedulers> rxSchedulersProvider, Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider, Provider<StatsAndResultsRepository> statsAndResultsRepositoryProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.welcomeDataRepositoryProvider = welcomeDataRepositoryProvider;
    this.statsAndResultsRepositoryProvider = statsAndResultsRepositoryProvider;
  }

  @Override
  public TestResultsPresenter get() {
    // A null result from the module is reported as a NullPointerException with this message rather
    // than passed on to the fragment.
    return Preconditions.checkNotNull(
        module.presenter(viewProvider.get(), rxSchedulersProvider.get(), welcomeDataRepositoryProvider.get(), statsAndResultsRepositoryProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static TestResultsModule_PresenterFactory create(TestResultsModule module, Provider<TestResultsView> viewProvider, Provider<RxSchedulers> rxSchedulersProvider, Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider, Provider<StatsAndResultsRepository> statsAndResultsRepositoryProvider) {
    return new TestResultsModule_PresenterFactory(module, viewProvider, rxSchedulersProvider, welcomeDataRepositoryProvider, statsAndResultsRepositoryProvider);
  }

  /**
   * Takes already-resolved arguments, so no provider is consulted; the result is still
   * null-checked.
   */
  public static TestResultsPresenter proxyPresenter(TestResultsModule instance, TestResultsView view, RxSchedulers rxSchedulers, OfflineWelcomeDataRepository welcomeDataRepository, StatsAndResultsRepository statsAndResultsRepository) {
    return Preconditions.checkNotNull(
        instance.presenter(view, rxSchedulers, welcomeDataRepository, statsAndResultsRepository), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
