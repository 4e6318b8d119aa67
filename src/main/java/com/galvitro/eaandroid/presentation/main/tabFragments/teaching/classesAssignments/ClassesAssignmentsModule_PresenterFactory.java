/*
 * Builds a ClassesAssignmentsPresenter for Dagger by calling ClassesAssignmentsModule.presenter
 * with an RxBus, RxSchedulers and OrganizationRepository drawn from providers. Each get() asks
 * every provider again and calls the module method again, so any reuse of instances comes from the
 * module or the providers, not from this factory. A null result from the module ends in a
 * NullPointerException rather than reaching the caller.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classesAssignments;

import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.teaching.OrganizationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ClassesAssignmentsModule_PresenterFactory
    implements Factory<ClassesAssignmentsPresenter> {
  private final ClassesAssignmentsModule module;

  private final Provider<RxBus> rxBusProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<OrganizationRepository> organizationDataRepositoryProvider;

  public ClassesAssignmentsModule_PresenterFactory(
      ClassesAssignmentsModule module,
      Provider<RxBus> rxBusProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<OrganizationRepository> organizationDataRepositoryProvider) {
    this.module = module;
    this.rxBusProvider = rxBusProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.organizationDataRepositoryProvider = organizationDataRepositoryProvider;
  }

  /**
   * Arguments are fetched left to right (bus, schedulers, repository) before the module method
   * runs. A provider that throws stops the call before the module is reached.
   */
  @Override
  public ClassesAssignmentsPresenter get() {
    return Preconditions.checkNotNull(
        module.presenter(
            rxBusProvider.get(),
            rxSchedulersProvider.get(),
            organizationDataRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ClassesAssignmentsModule_PresenterFactory create(
      ClassesAssignmentsModule module,
      Provider<RxBus> rxBusProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<OrganizationRepository> organizationDataRepositoryProvider) {
    return new ClassesAssignmentsModule_PresenterFactory(module, rxBusProvider, rxSchedulersProvider, organizationDataRepositoryProvider);
  }

  /** Proxies {@link ClassesAssignmentsModule#presenter(RxBus, RxSchedulers, OrganizationRepository)}. */
  public static ClassesAssignmentsPresenter proxyPresenter(ClassesAssignmentsModule instance, RxBus rxBus, RxSchedulers rxSchedulers, OrganizationRepository organizationDataRepository) {
    // Applies the same null rule as get(), but the caller supplies the three dependencies itself,
    // so no provider is consulted.
    return Preconditions.checkNotNull(instance.presenter(rxBus, rxSchedulers, organizationDataRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
