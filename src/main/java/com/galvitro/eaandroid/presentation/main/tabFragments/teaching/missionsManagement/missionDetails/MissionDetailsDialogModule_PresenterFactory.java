/*
 * Creates a MissionDetailsDialogPresenter from seven dependencies: the dialog view, welcome data,
 * organization and mission repositories, schedulers, the dialog model and the bus, all handed to
 * MissionDetailsDialogModule.presenter. The constructor only stores providers, and get() reads
 * each provider afresh and calls the module each time. In DaggerMissionDetailsDialogComponent the
 * view and model providers and this factory itself are DoubleCheck-wrapped, so the presenter is
 * made once and receives the same view and model the component hands out. A null presenter becomes
 * a NullPointerException.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.missionsManagement.missionDetails;

import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.domain.repository.teaching.MissionRepository;
import com.galvitro.eaandroid.domain.repository.teaching.OrganizationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MissionDetailsDialogModule_PresenterFactory
    implements Factory<MissionDetailsDialogPresenter> {
  private final MissionDetailsDialogModule module;

  private final Provider<MissionDetailsDialogView> viewProvider;

  private final Provider<OfflineWelcomeDataRepository> welcomeRepoProvider;

  private final Provider<OrganizationRepository> organizationRepositoryProvider;

  private final Provider<MissionRepository> missionRepositoryProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  /**
   * The model is built from the organization and mission repositories, so in the component both
   * the model and this factory draw on those same two providers.
   */
  private final Provider<MissionDetailsDialogModel> modelProvider;

  private final Provider<RxBus> rxBusProvider;

  public MissionDetailsDialogModule_PresenterFactory(
      MissionDetailsDialogModule module,
      Provider<MissionDetailsDialogView> viewProvider,
      Provider<OfflineWelcomeDataRepository> welcomeRepoProvider,
      Provider<OrganizationRepository> organizationRepositoryProvider,
      Provider<MissionRepository> missionRepositoryProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<MissionDetailsDialogModel> modelProvider,
      Provider<RxBus> rxBusProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.welcomeRepoProvider = welcomeRepoProvider;
    this.organizationRepositoryProvider = organizationRepositoryProvider;
    this.missionRepositoryProvider = missionRepositoryProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.modelProvider = modelProvider;
    this.rxBusProvider = rxBusProvider;
  }

  @Override
  public MissionDetailsDialogPresenter get() {
    // Arguments are evaluated left to right, so the view is fetched first. With a DoubleCheck
    // model provider, the model is built here only if nothing fetched it before.
    return Preconditions.checkNotNull(
        module.presenter(
            viewProvider.get(),
            welcomeRepoProvider.get(),
            organizationRepositoryProvider.get(),
            missionRepositoryProvider.get(),
            rxSchedulersProvider.get(),
            modelProvider.get(),
            rxBusProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MissionDetailsDialogModule_PresenterFactory create(
      MissionDetailsDialogModule module,
      Provider<MissionDetailsDialogView> viewProvider,
      Provider<OfflineWelcomeDataRepository> welcomeRepoProvider,
      Provider<OrganizationRepository> organizationRepositoryProvider,
      Provider<MissionRepository> missionRepositoryProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<MissionDetailsDialogModel> modelProvider,
      Provider<RxBus> rxBusProvider) {
    // Stores the providers without null checks. A null one surfaces only as a NullPointerException
    // on the first get().
    return new MissionDetailsDialogModule_PresenterFactory(
        module,
        viewProvider,
        welcomeRepoProvider,
        organizationRepositoryProvider,
        missionRepositoryProvider,
        rxSchedulersProvider,
        modelProvider,
        rxBusProvider);
  }

  /**
   * Proxies {@link MissionDetailsDialogModule#presenter(MissionDetailsDialogView,
   * OfflineWelcomeDataRepository, OrganizationRepository, MissionRepository, RxSchedulers,
   * MissionDetailsDialogModel, RxBus)}.
   */
  public static MissionDetailsDialogPresenter proxyPresenter(
      MissionDetailsDialogModule instance,
      MissionDetailsDialogView view,
      OfflineWelcomeDataRepository welcomeRepo,
      OrganizationRepository organizationRepository,
      MissionRepository missionRepository,
      RxSchedulers rxSchedulers,
      MissionDetailsDialogModel model,
      RxBus rxBus) {
    // The caller passes all seven values in the module's parameter order. Nothing is cached, and a
    // null result throws just as in get().
    return Preconditions.checkNotNull(
        instance.presenter(
            view,
            welcomeRepo,
            organizationRepository,
            missionRepository,
            rxSchedulers,
            model,
            rxBus),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
