/*
 * Produces a ListeningLabPresenter by handing one view and five app-level services to
 * ListeningLabModule.presenter and rejecting a null result. get() resolves its six providers on
 * every call and keeps no cache of its own; DaggerListeningLabComponent gets a single shared
 * presenter only by wrapping this factory in DoubleCheck. proxyPresenter applies the same call and
 * null check to values a caller has already resolved.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.listening_lab;

import com.galvitro.eaandroid.data.api.StudyApi;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.LocalVideoBoosterRepository;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ListeningLabModule_PresenterFactory implements Factory<ListeningLabPresenter> {
  private final ListeningLabModule module;

  private final Provider<ListeningLabView> viewProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<StudyApi> studyApiProvider;

  private final Provider<RxBus> rxBusProvider;

  private final Provider<LocalVideoBoosterRepository> localVideoBoosterRepositoryProvider;

  private final Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider;

  public ListeningLabModule_PresenterFactory(
      ListeningLabModule module,
      Provider<ListeningLabView> viewProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<StudyApi> studyApiProvider,
      Provider<RxBus> rxBusProvider,
      Provider<LocalVideoBoosterRepository> localVideoBoosterRepositoryProvider,
      Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.studyApiProvider = studyApiProvider;
    this.rxBusProvider = rxBusProvider;
    this.localVideoBoosterRepositoryProvider = localVideoBoosterRepositoryProvider;
    this.offlineWelcomeDataRepositoryProvider = offlineWelcomeDataRepositoryProvider;
  }

  @Override
  public ListeningLabPresenter get() {
    // Providers are resolved in parameter order, view first; if any of them throws,
    // module.presenter is never reached. A null presenter becomes a NullPointerException with the
    // message below.
    return Preconditions.checkNotNull(
        module.presenter(
            viewProvider.get(),
            rxSchedulersProvider.get(),
            studyApiProvider.get(),
            rxBusProvider.get(),
            localVideoBoosterRepositoryProvider.get(),
            offlineWelcomeDataRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor; the arguments are stored as given without null checks,
   * so a null provider only fails once get() is called.
   */
  public static ListeningLabModule_PresenterFactory create(
      ListeningLabModule module,
      Provider<ListeningLabView> viewProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<StudyApi> studyApiProvider,
      Provider<RxBus> rxBusProvider,
      Provider<LocalVideoBoosterRepository> localVideoBoosterRepositoryProvider,
      Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider) {
    return new ListeningLabModule_PresenterFactory(
        module,
        viewProvider,
        rxSchedulersProvider,
        studyApiProvider,
        rxBusProvider,
        localVideoBoosterRepositoryProvider,
        offlineWelcomeDataRepositoryProvider);
  }

  /**
   * Calls presenter directly with ready values instead of providers, for callers that resolve
   * dependencies themselves, and applies the same non-null rule as get().
   */
  public static ListeningLabPresenter proxyPresenter(
      ListeningLabModule instance,
      ListeningLabView view,
      RxSchedulers rxSchedulers,
      StudyApi studyApi,
      RxBus rxBus,
      LocalVideoBoosterRepository localVideoBoosterRepository, OfflineWelcomeDataRepository offlineWelcomeDataRepository) {
    return Preconditions.checkNotNull(
        instance.presenter(view, rxSchedulers, studyApi, rxBus, localVideoBoosterRepository, offlineWelcomeDataRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
