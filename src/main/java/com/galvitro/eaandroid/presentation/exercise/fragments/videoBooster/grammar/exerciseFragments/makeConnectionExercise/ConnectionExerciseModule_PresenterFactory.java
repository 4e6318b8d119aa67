/*
 * Supplies a ConnectionExercisePresenter by calling the module's presenter method with six
 * dependencies. Each dependency is read from its own provider only when get is called, so building
 * the factory does no work. Both get and the static proxyPresenter reject a null result with a
 * NullPointerException carrying a fixed message. A module method that returns null therefore fails
 * here, not later inside the fragment.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.grammar.exerciseFragments.makeConnectionExercise;

import com.galvitro.eaandroid.data.api.StudyApi;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.LocalVideoBoosterRepository;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConnectionExerciseModule_PresenterFactory implements Factory<ConnectionExercisePresenter> {
  /**
   * The module holds the construction logic itself; this factory only gathers the arguments for
   * it.
   */
  private final ConnectionExerciseModule module;

  private final Provider<StudyApi> studyApiProvider;

  private final Provider<ConnectionExerciseView> viewProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<RxBus> rxBusProvider;

  private final Provider<LocalVideoBoosterRepository> videoBoosterRepositoryProvider;

  private final Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider;

  public ConnectionExerciseModule_PresenterFactory(ConnectionExerciseModule module, Provider<StudyApi> studyApiProvider, Provider<ConnectionExerciseView> viewProvider, Provider<RxSchedulers> rxSchedulersProvider, Provider<RxBus> rxBusProvider, Provider<LocalVideoBoosterRepository> videoBoosterRepositoryProvider, Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider) {
    this.module = module;
    this.studyApiProvider = studyApiProvider;
    this.viewProvider = viewProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.rxBusProvider = rxBusProvider;
    this.videoBoosterRepositoryProvider = videoBoosterRepositoryProvider;
    this.offlineWelcomeDataRepositoryProvider = offlineWelcomeDataRepositoryProvider;
  }

  @Override
  public ConnectionExercisePresenter get() {
    // The providers are read in the order of the module method's parameters. Nothing is cached
    // here, so two get calls run module.presenter twice unless the factory is wrapped in a caching
    // provider, as DaggerConnectionExerciseComponent does.
    return Preconditions.checkNotNull(module.presenter(studyApiProvider.get(), viewProvider.get(), rxSchedulersProvider.get(), rxBusProvider.get(), videoBoosterRepositoryProvider.get(), offlineWelcomeDataRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ConnectionExerciseModule_PresenterFactory create(ConnectionExerciseModule module, Provider<StudyApi> studyApiProvider, Provider<ConnectionExerciseView> viewProvider, Provider<RxSchedulers> rxSchedulersProvider, Provider<RxBus> rxBusProvider, Provider<LocalVideoBoosterRepository> videoBoosterRepositoryProvider, Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider) {
    return new ConnectionExerciseModule_PresenterFactory(module, studyApiProvider, viewProvider, rxSchedulersProvider, rxBusProvider, videoBoosterRepositoryProvider, offlineWelcomeDataRepositoryProvider);
  }

  /**
   * Same null-checked call as get, but the caller passes the arguments instead of having them read
   * from the providers.
   */
  public static ConnectionExercisePresenter proxyPresenter(ConnectionExerciseModule instance,
      StudyApi studyApi, ConnectionExerciseView view, RxSchedulers rxSchedulers, RxBus rxBus,
      LocalVideoBoosterRepository videoBoosterRepository,
      OfflineWelcomeDataRepository offlineWelcomeDataRepository) {
    return Preconditions.checkNotNull(instance.presenter(studyApi, view, rxSchedulers, rxBus, videoBoosterRepository, offlineWelcomeDataRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
