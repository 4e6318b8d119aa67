/*
 * Builds a UseExamplePresenter by calling the module's presenter method with seven dependencies,
 * each pulled from its own provider at call time. The factory keeps no instance itself; any
 * caching comes from a wrapper such as the DoubleCheck the component applies. Both get and the
 * static proxyPresenter turn a null result from the module into a NullPointerException with a
 * fixed message. proxyPresenter takes ready-made values instead of providers, for callers that
 * already hold the dependencies.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.photoVocabs.useExample;

import com.galvitro.eaandroid.data.api.StudyApi;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.LocalPhotoVocabExerciseRepository;
import com.galvitro.eaandroid.domain.repository.exercise.LocalPhotoVocabRepository;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseExampleModule_PresenterFactory implements Factory<UseExamplePresenter> {
  /**
   * The module whose presenter method does the actual construction; it is held rather than copied,
   * so any state in it is shared with other factories using it.
   */
  private final UseExampleModule module;

  private final Provider<UseExampleView> viewProvider;

  private final Provider<RxBus> rxBusProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<StudyApi> studyApiProvider;

  private final Provider<LocalPhotoVocabRepository> localPhotoVocabRepositoryProvider;

  private final Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider;

  private final Provider<LocalPhotoVocabExerciseRepository>
      localPhotoVocabExerciseRepositoryProvider;

  public UseExampleModule_PresenterFactory(
      UseExampleModule module,
      Provider<UseExampleView> viewProvider,
      Provider<RxBus> rxBusProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<StudyApi> studyApiProvider,
      Provider<LocalPhotoVocabRepository> localPhotoVocabRepositoryProvider,
      Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider,
      Provider<LocalPhotoVocabExerciseRepository> localPhotoVocabExerciseRepositoryProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.rxBusProvider = rxBusProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.studyApiProvider = studyApiProvider;
    this.localPhotoVocabRepositoryProvider = localPhotoVocabRepositoryProvider;
    this.offlineWelcomeDataRepositoryProvider = offlineWelcomeDataRepositoryProvider;
    this.localPhotoVocabExerciseRepositoryProvider = localPhotoVocabExerciseRepositoryProvider;
  }

  @Override
  public UseExamplePresenter get() {
    // Each call fetches all seven dependencies in argument order and then calls the module, so
    // repeated calls produce a new presenter unless the module returns the same one. The seven
    // parameter types are all distinct, so swapping two arguments here would fail to compile
    // rather than silently mis-wire.
    return Preconditions.checkNotNull(
        module.presenter(
            viewProvider.get(),
            rxBusProvider.get(),
            rxSchedulersProvider.get(),
            studyApiProvider.get(),
            localPhotoVocabRepositoryProvider.get(),
            offlineWelcomeDataRepositoryProvider.get(),
            localPhotoVocabExerciseRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * A static form of the constructor that does no null checks. A null provider passed here fails
   * only later, with a NullPointerException inside get.
   */
  public static UseExampleModule_PresenterFactory create(
      UseExampleModule module,
      Provider<UseExampleView> viewProvider,
      Provider<RxBus> rxBusProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<StudyApi> studyApiProvider,
      Provider<LocalPhotoVocabRepository> localPhotoVocabRepositoryProvider,
      Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider,
      Provider<LocalPhotoVocabExerciseRepository> localPhotoVocabExerciseRepositoryProvider) {
    return new UseExampleModule_PresenterFactory(
        module,
        viewProvider,
        rxBusProvider,
        rxSchedulersProvider,
        studyApiProvider,
        localPhotoVocabRepositoryProvider,
        offlineWelcomeDataRepositoryProvider,
        localPhotoVocabExerciseRepositoryProvider);
  }

  /**
   * Skips the providers entirely and passes the given values straight to the module's presenter
   * method, applying the same null check on the result.
   */
  public static UseExamplePresenter proxyPresenter(
      UseExampleModule instance,
      UseExampleView view,
      RxBus rxBus,
      RxSchedulers rxSchedulers,
      StudyApi studyApi,
      LocalPhotoVocabRepository localPhotoVocabRepository,
      OfflineWelcomeDataRepository offlineWelcomeDataRepository,
      LocalPhotoVocabExerciseRepository localPhotoVocabExerciseRepository) {
    return Preconditions.checkNotNull(
        instance.presenter(
            view,
            rxBus,
            rxSchedulers,
            studyApi,
            localPhotoVocabRepository,
            offlineWelcomeDataRepository,
            localPhotoVocabExerciseRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
