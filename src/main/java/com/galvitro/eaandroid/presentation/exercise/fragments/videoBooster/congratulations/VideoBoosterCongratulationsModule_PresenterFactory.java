/*
 * Produces a VideoBoosterCongratulationsPresenter by calling module.presenter. get() resolves the
 * view, the schedulers and both repositories from their providers on every call. The factory
 * itself keeps no instance, so the component wraps it in DoubleCheck to get one shared presenter.
 * proxyPresenter applies the same null check to values the caller passes in directly, without
 * going through providers.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.congratulations;

import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.LocalVideoBoosterRepository;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VideoBoosterCongratulationsModule_PresenterFactory
    implements Factory<VideoBoosterCongratulationsPresenter> {
  private final VideoBoosterCongratulationsModule module;

  private final Provider<VideoBoosterCongratulationsView> viewVideoBoosterProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<LocalVideoBoosterRepository> localVideoBoosterRepositoryProvider;

  private final Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider;

  /**
   * The constructor and create() only store the providers and resolve nothing. An unset dependency
   * therefore surfaces when get() runs, not here.
   */
  public VideoBoosterCongratulationsModule_PresenterFactory(
      VideoBoosterCongratulationsModule module,
      Provider<VideoBoosterCongratulationsView> viewVideoBoosterProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<LocalVideoBoosterRepository> localVideoBoosterRepositoryProvider,
      Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider) {
    this.module = module;
    this.viewVideoBoosterProvider = viewVideoBoosterProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.localVideoBoosterRepositoryProvider = localVideoBoosterRepositoryProvider;
    this.offlineWelcomeDataRepositoryProvider = offlineWelcomeDataRepositoryProvider;
  }

  @Override
  public VideoBoosterCongratulationsPresenter get() {
    // The argument order must match module.presenter's parameters: view, schedulers, video booster
    // repository, welcome data repository. A null return becomes a NullPointerException carrying
    // the message below.
    return Preconditions.checkNotNull(
        module.presenter(
            viewVideoBoosterProvider.get(),
            rxSchedulersProvider.get(),
            localVideoBoosterRepositoryProvider.get(),
            offlineWelcomeDataRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static VideoBoosterCongratulationsModule_PresenterFactory create(
      VideoBoosterCongratulationsModule module,
      Provider<VideoBoosterCongratulationsView> viewVideoBoosterProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<LocalVideoBoosterRepository> localVideoBoosterRepositoryProvider,
      Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider) {
    return new VideoBoosterCongratulationsModule_PresenterFactory(
        module,
        viewVideoBoosterProvider,
        rxSchedulersProvider,
        localVideoBoosterRepositoryProvider,
        offlineWelcomeDataRepositoryProvider);
  }

  /**
   * Skips the providers entirely, so the caller is responsible for passing each instance and for
   * any reuse of the returned presenter.
   */
  public static VideoBoosterCongratulationsPresenter proxyPresenter(
      VideoBoosterCongratulationsModule instance,
      VideoBoosterCongratulationsView viewVideoBooster,
      RxSchedulers rxSchedulers,
      LocalVideoBoosterRepository localVideoBoosterRepository,
      OfflineWelcomeDataRepository offlineWelcomeDataRepository) {
    return Preconditions.checkNotNull(
        instance.presenter(
            viewVideoBooster, rxSchedulers, localVideoBoosterRepository, offlineWelcomeDataRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
