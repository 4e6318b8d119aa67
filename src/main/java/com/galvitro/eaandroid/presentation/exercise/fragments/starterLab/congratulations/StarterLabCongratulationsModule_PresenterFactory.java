/*
 * Produces the presenter by passing five dependencies, each taken from its own provider, to
 * module.presenter. It keeps no value between calls: every get invokes module.presenter again, so
 * any single-instance behaviour comes from the caller wrapping it, as the component does with
 * DoubleCheck. A null from the module becomes a NullPointerException with the message below.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.starterLab.congratulations;

import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.ExerciseInfoRepository;
import com.galvitro.eaandroid.domain.repository.exercise.LocalStarterLabRepository;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StarterLabCongratulationsModule_PresenterFactory
    implements Factory<StarterLabCongratulationsPresenter> {
  private final StarterLabCongratulationsModule module;

  private final Provider<StarterLabCongratulationsView> viewStarterLabProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<LocalStarterLabRepository> localStarterLabRepositoryProvider;

  private final Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider;

  private final Provider<ExerciseInfoRepository> exerciseInfoRepositoryProvider;

  /**
   * The constructor and create do not check the providers for null; a null provider fails only on
   * the first get.
   */
  public StarterLabCongratulationsModule_PresenterFactory(
      StarterLabCongratulationsModule module,
      Provider<StarterLabCongratulationsView> viewStarterLabProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<LocalStarterLabRepository> localStarterLabRepositoryProvider,
      Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider,
      Provider<ExerciseInfoRepository> exerciseInfoRepositoryProvider) {  
    this.module = module;
    this.viewStarterLabProvider = viewStarterLabProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.localStarterLabRepositoryProvider = localStarterLabRepositoryProvider;
    this.offlineWelcomeDataRepositoryProvider = offlineWelcomeDataRepositoryProvider;
    this.exerciseInfoRepositoryProvider = exerciseInfoRepositoryProvider;
  }

  @Override
  public StarterLabCongratulationsPresenter get() {  
    // Arguments are evaluated left to right, so the view provider is called first, then
    // schedulers, local repository, welcome data and exercise info. Each call may create its
    // object on the spot.
    return Preconditions.checkNotNull(
        module.presenter(
            viewStarterLabProvider.get(),
            rxSchedulersProvider.get(),
            localStarterLabRepositoryProvider.get(),
            offlineWelcomeDataRepositoryProvider.get(),
            exerciseInfoRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to calling the constructor; the component calls this once in initialize.
   */
  public static StarterLabCongratulationsModule_PresenterFactory create(
      StarterLabCongratulationsModule module,
      Provider<StarterLabCongratulationsView> viewStarterLabProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<LocalStarterLabRepository> localStarterLabRepositoryProvider,
      Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider,
      Provider<ExerciseInfoRepository> exerciseInfoRepositoryProvider) {  
    return new StarterLabCongratulationsModule_PresenterFactory(
        module,
        viewStarterLabProvider,
        rxSchedulersProvider,
        localStarterLabRepositoryProvider,
        offlineWelcomeDataRepositoryProvider,
        exerciseInfoRepositoryProvider);
  }

  /**
   * Calls the given module directly with values already in hand, skipping providers, but applies
   * the same null check to its result.
   */
  public static StarterLabCongratulationsPresenter proxyPresenter(
      StarterLabCongratulationsModule instance,
      StarterLabCongratulationsView viewStarterLab,
      RxSchedulers rxSchedulers,
      LocalStarterLabRepository localStarterLabRepository,
      OfflineWelcomeDataRepository offlineWelcomeDataRepository,
      ExerciseInfoRepository exerciseInfoRepository) {  
    return Preconditions.checkNotNull(
        instance.presenter(
            viewStarterLab,
            rxSchedulers,
            localStarterLabRepository,
            offlineWelcomeDataRepository,
            exerciseInfoRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
