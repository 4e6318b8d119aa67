/*
 * Builds an OverviewDetailsPresenter by passing a view, schedulers, an offline welcome-data
 * repository, a class-and-student repository and an event bus to the module's presenter method.
 * get reads all five from stored providers, while proxyPresenter takes them as arguments along
 * with a module instance. Either way a null presenter is rejected with NullPointerException.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classAndStudentDetails.overviewDetails;

import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.domain.repository.teaching.ClassAndStudentDetailsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OverviewDetailsModule_PresenterFactory implements Factory<OverviewDetailsPresenter> {
  private final OverviewDetailsModule module;

  private final Provider<OverviewDetailsView> viewProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider;

  private final Provider<ClassAndStudentDetailsRepository> classAndStudentDetailsRepositoryProvider;

  private final Provider<RxBus> rxBusProvider;

  /**
   * Only stores its arguments; nothing is resolved until get is called, so a failing provider
   * fails at that point rather than here.
   */
  public OverviewDetailsModule_PresenterFactory(OverviewDetailsModule module,
      Provider<OverviewDetailsView> viewProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider,
      Provider<ClassAndStudentDetailsRepository> classAndStudentDetailsRepositoryProvider,
      Provider<RxBus> rxBusProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.welcomeDataRepositoryProvider = welcomeDataRepositoryProvider;
    this.classAndStudentDetailsRepositoryProvider = classAndStudentDetailsRepositoryProvider;
    this.rxBusProvider = rxBusProvider;
  }

  @Override
  public OverviewDetailsPresenter get() {
    // Each get asks all five providers and calls the module again, so this factory makes a new
    // presenter per call unless a caching provider wraps it.
    return Preconditions.checkNotNull(
        module.presenter(viewProvider.get(), rxSchedulersProvider.get(), welcomeDataRepositoryProvider.get(), classAndStudentDetailsRepositoryProvider.get(), rxBusProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static OverviewDetailsModule_PresenterFactory create(OverviewDetailsModule module,
      Provider<OverviewDetailsView> viewProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider,
      Provider<ClassAndStudentDetailsRepository> classAndStudentDetailsRepositoryProvider,
      Provider<RxBus> rxBusProvider) {
    return new OverviewDetailsModule_PresenterFactory(module, viewProvider, rxSchedulersProvider, welcomeDataRepositoryProvider, classAndStudentDetailsRepositoryProvider, rxBusProvider);
  }

  /**
   * Used where dependencies are already in hand. It bypasses the providers but applies the same
   * null check to the module's return value.
   */
  public static OverviewDetailsPresenter proxyPresenter(OverviewDetailsModule instance,
      OverviewDetailsView view, RxSchedulers rxSchedulers,
      OfflineWelcomeDataRepository welcomeDataRepository,
      ClassAndStudentDetailsRepository classAndStudentDetailsRepository, RxBus rxBus) {
    return Preconditions.checkNotNull(
        instance.presenter(view, rxSchedulers, welcomeDataRepository, classAndStudentDetailsRepository, rxBus), "Cannot return null from a non-@Nullable @Provides method");
  }
}
