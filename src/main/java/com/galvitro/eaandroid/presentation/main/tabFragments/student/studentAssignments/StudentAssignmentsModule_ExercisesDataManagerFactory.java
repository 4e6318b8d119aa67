/*
 * Builds a StudentExerciseDataManager for Dagger. get() takes one value from each of the five
 * providers and passes them to StudentAssignmentsModule.exercisesDataManager. No instance is kept
 * here, so each get() calls the module method again and returns whatever it gives back. A null
 * return is rejected by Preconditions.checkNotNull, which throws NullPointerException with the
 * message below instead of injecting null.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.student.studentAssignments;

import com.galvitro.eaandroid.data.api.StudyApi;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.ExerciseInfoRepository;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StudentAssignmentsModule_ExercisesDataManagerFactory implements Factory<StudentExerciseDataManager> {
  /**
   * Module instance whose exercisesDataManager method builds the result.
   */
  private final StudentAssignmentsModule module;

  /**
   * The providers are held rather than resolved, so each dependency is fetched only when get()
   * runs.
   */
  private final Provider<RxBus> rxBusProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<StudyApi> studyApiProvider;

  private final Provider<ExerciseInfoRepository> exerciseInfoRepositoryProvider;

  private final Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider;

  public StudentAssignmentsModule_ExercisesDataManagerFactory(
      StudentAssignmentsModule module,
      Provider<RxBus> rxBusProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<StudyApi> studyApiProvider,
      Provider<ExerciseInfoRepository> exerciseInfoRepositoryProvider,
      Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider) {
    // The fields are final, so the providers a factory receives at creation are the ones it uses
    // for its whole life.
    this.module = module;
    this.rxBusProvider = rxBusProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.studyApiProvider = studyApiProvider;
    this.exerciseInfoRepositoryProvider = exerciseInfoRepositoryProvider;
    this.welcomeDataRepositoryProvider = welcomeDataRepositoryProvider;
  }

  @Override
  public StudentExerciseDataManager get() {
    // Each provider's get() is called again on every call of this get().
    return Preconditions.checkNotNull(
        module.exercisesDataManager(
            rxBusProvider.get(),
            rxSchedulersProvider.get(),
            studyApiProvider.get(),
            exerciseInfoRepositoryProvider.get(),
            welcomeDataRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor; nothing is resolved until get() is called.
   */
  public static StudentAssignmentsModule_ExercisesDataManagerFactory create(
      StudentAssignmentsModule module,
      Provider<RxBus> rxBusProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<StudyApi> studyApiProvider,
      Provider<ExerciseInfoRepository> exerciseInfoRepositoryProvider,
      Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider) {
    return new StudentAssignmentsModule_ExercisesDataManagerFactory(
        module,
        rxBusProvider,
        rxSchedulersProvider,
        studyApiProvider,
        exerciseInfoRepositoryProvider,
        welcomeDataRepositoryProvider);
  }

  /**
   * Calls the module method with instances already in hand, skipping the providers, under the same
   * null check as get().
   */
  public static StudentExerciseDataManager proxyExercisesDataManager(
      StudentAssignmentsModule instance,
      RxBus rxBus,
      RxSchedulers rxSchedulers,
      StudyApi studyApi,
      ExerciseInfoRepository exerciseInfoRepository,
      OfflineWelcomeDataRepository welcomeDataRepository) {
    return Preconditions.checkNotNull(
        instance.exercisesDataManager(
            rxBus, rxSchedulers, studyApi, exerciseInfoRepository, welcomeDataRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
