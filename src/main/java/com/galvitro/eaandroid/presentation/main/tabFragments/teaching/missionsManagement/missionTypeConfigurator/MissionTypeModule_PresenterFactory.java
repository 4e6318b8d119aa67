/*
 * Builds a MissionTypePresenter by calling the module's presenter method with values pulled from
 * four providers. get() fetches each dependency at call time and rejects a null presenter.
 * proxyPresenter does the same for callers that already hold the values. The factory itself caches
 * nothing, so any sharing depends on how a caller wraps it.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.missionsManagement.missionTypeConfigurator;

import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.teaching.OrganizationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds a MissionTypePresenter from the module and its providers, in the order of module.presenter parameters.
 */
public final class MissionTypeModule_PresenterFactory implements Factory<MissionTypePresenter> {
  /**
   * The module is held, not copied; every get() calls presenter on this same module.
   */
  private final MissionTypeModule module;

  /**
   * This is a Provider rather than a view, so when a memoized provider is passed in, all
   * presenters receive one view.
   */
  private final Provider<MissionTypeView> viewProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<OrganizationRepository> organizationRepositoryProvider;

  private final Provider<RxBus> rxBusProvider;

  public MissionTypeModule_PresenterFactory(MissionTypeModule module, Provider<MissionTypeView> viewProvider, Provider<RxSchedulers> rxSchedulersProvider, Provider<OrganizationRepository> organizationRepositoryProvider, Provider<RxBus> rxBusProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.organizationRepositoryProvider = organizationRepositoryProvider;
    this.rxBusProvider = rxBusProvider;
  }

  @Override
  public MissionTypePresenter get() {
    // Without outer caching, each call builds a new presenter; the providers are read left to
    // right: view, schedulers, organization repository, bus.
    return Preconditions.checkNotNull(
        module.presenter(viewProvider.get(), rxSchedulersProvider.get(), organizationRepositoryProvider.get(), rxBusProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MissionTypeModule_PresenterFactory create(MissionTypeModule module, Provider<MissionTypeView> viewProvider, Provider<RxSchedulers> rxSchedulersProvider, Provider<OrganizationRepository> organizationRepositoryProvider, Provider<RxBus> rxBusProvider) {
    return new MissionTypeModule_PresenterFactory(module, viewProvider, rxSchedulersProvider, organizationRepositoryProvider, rxBusProvider);
  }

  /**
   * This skips the providers entirely; the caller supplies each dependency and still gets the null
   * check.
   */
  public static MissionTypePresenter proxyPresenter(MissionTypeModule instance, MissionTypeView view, RxSchedulers rxSchedulers, OrganizationRepository organizationRepository, RxBus rxBus) {
    return Preconditions.checkNotNull(
        instance.presenter(view, rxSchedulers, organizationRepository, rxBus),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
