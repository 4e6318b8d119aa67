/*
 * Supplies MissionPresenter instances to Dagger by handing a MissionView, RxBus, RxSchedulers,
 * OfflineWelcomeDataRepository and MissionRepository to MissionModule.presenter. The factory keeps
 * only providers, so each get() pulls all five again and calls the module once more; any caching
 * must come from a wrapper or from the providers themselves. A null presenter from the module is
 * turned into a NullPointerException with a fixed message.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.missionsManagement;

import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.domain.repository.teaching.MissionRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MissionModule_PresenterFactory implements Factory<MissionPresenter> {
  private final MissionModule module;

  /**
   * The view comes from its own provider, so the presenter receives the same MissionView the
   * fragment gets only if this provider returns one instance.
   */
  private final Provider<MissionView> viewProvider;

  private final Provider<RxBus> rxBusProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider;

  private final Provider<MissionRepository> missionRepositoryProvider;

  public MissionModule_PresenterFactory(
      MissionModule module,
      Provider<MissionView> viewProvider,
      Provider<RxBus> rxBusProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider,
      Provider<MissionRepository> missionRepositoryProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.rxBusProvider = rxBusProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.welcomeDataRepositoryProvider = welcomeDataRepositoryProvider;
    this.missionRepositoryProvider = missionRepositoryProvider;
  }

  @Override
  public MissionPresenter get() {
    // Java evaluates the arguments left to right, so the view is fetched before the bus,
    // schedulers and repositories. An exception from any provider aborts the call before
    // module.presenter runs.
    return Preconditions.checkNotNull(
        module.presenter(
            viewProvider.get(),
            rxBusProvider.get(),
            rxSchedulersProvider.get(),
            welcomeDataRepositoryProvider.get(),
            missionRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MissionModule_PresenterFactory create(
      MissionModule module,
      Provider<MissionView> viewProvider,
      Provider<RxBus> rxBusProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider,
      Provider<MissionRepository> missionRepositoryProvider) {
    // Takes the providers as given, with no null checks. A null provider fails only later, on the
    // first get().
    return new MissionModule_PresenterFactory(module, viewProvider, rxBusProvider, rxSchedulersProvider, welcomeDataRepositoryProvider, missionRepositoryProvider);
  }

  /** Proxies {@link MissionModule#presenter(MissionView, RxBus, RxSchedulers, OfflineWelcomeDataRepository, MissionRepository)}. */
  public static MissionPresenter proxyPresenter(MissionModule instance, MissionView view, RxBus rxBus, RxSchedulers rxSchedulers, OfflineWelcomeDataRepository welcomeDataRepository, MissionRepository missionRepository) {
    return Preconditions.checkNotNull(instance.presenter(view, rxBus, rxSchedulers, welcomeDataRepository, missionRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
