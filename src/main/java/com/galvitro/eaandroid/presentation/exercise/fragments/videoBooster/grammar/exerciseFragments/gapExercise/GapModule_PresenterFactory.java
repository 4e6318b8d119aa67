/*
 * Builds a GapExercisePresenter by asking GapModule.presenter for one, with six dependencies drawn
 * from providers. get() resolves every provider at call time and keeps nothing, so repeated calls
 * return whatever the module returns each time; the single instance per component comes from the
 * DoubleCheck wrapper in DaggerGapComponent. proxyPresenter makes the same call for values already
 * in hand.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.grammar.exerciseFragments.gapExercise;

import com.galvitro.eaandroid.data.api.StudyApi;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.LocalVideoBoosterRepository;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GapModule_PresenterFactory implements Factory<GapExercisePresenter> {
  private final GapModule module;

  /**
   * Providers are held rather than values, so nothing is resolved until get(); this lets the
   * component pass its memoized view provider and have that one view reused.
   */
  private final Provider<StudyApi> studyApiProvider;

  private final Provider<GapExerciseView> viewProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<RxBus> rxBusProvider;

  private final Provider<LocalVideoBoosterRepository> videoBoosterRepositoryProvider;

  private final Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider;

  public GapModule_PresenterFactory(
      GapModule module,
      Provider<StudyApi> studyApiProvider,
      Provider<GapExerciseView> viewProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<RxBus> rxBusProvider,
      Provider<LocalVideoBoosterRepository> videoBoosterRepositoryProvider,
      Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider) {
    this.module = module;
    this.studyApiProvider = studyApiProvider;
    this.viewProvider = viewProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.rxBusProvider = rxBusProvider;
    this.videoBoosterRepositoryProvider = videoBoosterRepositoryProvider;
    this.offlineWelcomeDataRepositoryProvider = offlineWelcomeDataRepositoryProvider;
  }

  /**
   * Resolves the providers in parameter order, so the view is requested right after StudyApi; a
   * null presenter from the module throws NullPointerException with the message shown.
   */
  @Override
  public GapExercisePresenter get() {
    return Preconditions.checkNotNull(
        module.presenter(
            studyApiProvider.get(),
            viewProvider.get(),
            rxSchedulersProvider.get(),
            rxBusProvider.get(),
            videoBoosterRepositoryProvider.get(),
            offlineWelcomeDataRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry used by DaggerGapComponent.initialize. It only stores its arguments, so a null
   * provider passed here surfaces only as an exception inside get().
   */
  public static GapModule_PresenterFactory create(
      GapModule module,
      Provider<StudyApi> studyApiProvider,
      Provider<GapExerciseView> viewProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<RxBus> rxBusProvider,
      Provider<LocalVideoBoosterRepository> videoBoosterRepositoryProvider,
      Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider) {
    return new GapModule_PresenterFactory(
        module,
        studyApiProvider,
        viewProvider,
        rxSchedulersProvider,
        rxBusProvider,
        videoBoosterRepositoryProvider,
        offlineWelcomeDataRepositoryProvider);
  }

  /**
   * Skips the providers and calls the given module directly, applying the same null check to its
   * result.
   */
  public static GapExercisePresenter proxyPresenter(
      GapModule instance,
      StudyApi studyApi,
      GapExerciseView view,
      RxSchedulers rxSchedulers,
      RxBus rxBus,
      LocalVideoBoosterRepository videoBoosterRepository,
      OfflineWelcomeDataRepository offlineWelcomeDataRepository) {
    return Preconditions.checkNotNull(
        instance.presenter(
            studyApi, view, rxSchedulers, rxBus, videoBoosterRepository, offlineWelcomeDataRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
