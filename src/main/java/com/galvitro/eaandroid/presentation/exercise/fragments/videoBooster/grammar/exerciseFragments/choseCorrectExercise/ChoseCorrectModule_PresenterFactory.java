/*
 * Builds a ChoseCorrectExercisePresenter from six dependencies: a study repository, the exercise
 * view, schedulers, an event bus, a video booster repository and an offline welcome data
 * repository. Each get() reads all six providers, passes the values to
 * ChoseCorrectModule.presenter, then rejects a null result. DaggerChoseCorrectComponent wraps this
 * factory in DoubleCheck, so within one component the presenter is built only once. proxyPresenter
 * offers the same construction and null check for callers that already hold the six values.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.grammar.exerciseFragments.choseCorrectExercise;

import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.LocalVideoBoosterRepository;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.domain.repository.exercise.StudyRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChoseCorrectModule_PresenterFactory implements Factory<ChoseCorrectExercisePresenter> {
  /**
   * Module whose presenter method performs the construction. The component passes this same module
   * instance to the view factory.
   */
  private final ChoseCorrectModule module;

  private final Provider<StudyRepository> studyRepoProvider;

  private final Provider<ChoseCorrectExerciseView> viewProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<RxBus> rxBusProvider;

  private final Provider<LocalVideoBoosterRepository> videoBoosterRepositoryProvider;

  /**
   * The component fills this with its WelcomeDataRepositoryProvider, which reads
   * appComponent.welcomeDataRepository().
   */
  private final Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider;

  public ChoseCorrectModule_PresenterFactory(
      ChoseCorrectModule module,
      Provider<StudyRepository> studyRepoProvider,
      Provider<ChoseCorrectExerciseView> viewProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<RxBus> rxBusProvider,
      Provider<LocalVideoBoosterRepository> videoBoosterRepositoryProvider,
      Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider) {
    this.module = module;
    this.studyRepoProvider = studyRepoProvider;
    this.viewProvider = viewProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.rxBusProvider = rxBusProvider;
    this.videoBoosterRepositoryProvider = videoBoosterRepositoryProvider;
    this.offlineWelcomeDataRepositoryProvider = offlineWelcomeDataRepositoryProvider;
  }

  @Override
  public ChoseCorrectExercisePresenter get() {
    // Values are passed by position in ChoseCorrectModule.presenter's order, with the study
    // repository first and the view second. All six types differ, so a mismatched order fails to
    // compile instead of silently swapping arguments.
    return Preconditions.checkNotNull(
        module.presenter(
            studyRepoProvider.get(),
            viewProvider.get(),
            rxSchedulersProvider.get(),
            rxBusProvider.get(),
            videoBoosterRepositoryProvider.get(),
            offlineWelcomeDataRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Arguments follow the constructor's order. The component passes its welcome data provider last,
   * which fills the offlineWelcomeDataRepositoryProvider slot.
   */
  public static ChoseCorrectModule_PresenterFactory create(
      ChoseCorrectModule module,
      Provider<StudyRepository> studyRepoProvider,
      Provider<ChoseCorrectExerciseView> viewProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<RxBus> rxBusProvider,
      Provider<LocalVideoBoosterRepository> videoBoosterRepositoryProvider,
      Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider) {
    return new ChoseCorrectModule_PresenterFactory(
        module,
        studyRepoProvider,
        viewProvider,
        rxSchedulersProvider,
        rxBusProvider,
        videoBoosterRepositoryProvider,
        offlineWelcomeDataRepositoryProvider);
  }

  /** Proxies {@link ChoseCorrectModule#presenter(StudyRepository, ChoseCorrectExerciseView, RxSchedulers, RxBus, LocalVideoBoosterRepository, OfflineWelcomeDataRepository)}. */
  public static ChoseCorrectExercisePresenter proxyPresenter(
      ChoseCorrectModule instance,
      StudyRepository studyRepo,
      ChoseCorrectExerciseView view,
      RxSchedulers rxSchedulers,
      RxBus rxBus,
      LocalVideoBoosterRepository videoBoosterRepository,
      OfflineWelcomeDataRepository offlineWelcomeDataRepository) {
    return Preconditions.checkNotNull(
        instance.presenter(
            studyRepo, view, rxSchedulers, rxBus, videoBoosterRepository, offlineWelcomeDataRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
