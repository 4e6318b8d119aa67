/*
 * Adapts the module's presenter method into a Factory for StudentProgressPresenter. get reads one
 * value from each of nine providers in parameter order, calls the module once with them and
 * rejects a null result. The static proxy does the same with values already in hand. Whether the
 * presenter shares its view and data manager with others depends on the providers passed in; the
 * component passes memoized ones for both.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.student.studentProgressManagment.studentProgressFragment;

import android.content.Context;

import com.galvitro.eaandroid.data.api.LanguageApi;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.ExerciseInfoRepository;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.domain.repository.teaching.MissionRepository;
import com.galvitro.eaandroid.domain.repository.teaching.StudentMissionRepository;
import com.galvitro.eaandroid.presentation.main.tabFragments.student.studentAssignments.StudentExerciseDataManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Holds only the module and the provider references; nothing here caches a built presenter.
 */
public final class StudentProgressModule_PresenterFactory implements Factory<StudentProgressPresenter> {
  private final StudentProgressModule module;

  /**
   * The component passes the same memoized view provider that it later uses to inject the
   * fragment's view.
   */
  private final Provider<StudentProgressView> viewProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<LanguageApi> languageApiProvider;

  private final Provider<OfflineWelcomeDataRepository> welcomeRepoProvider;

  private final Provider<ExerciseInfoRepository> exerciseInfoRepoProvider;

  private final Provider<StudentMissionRepository> studentMissionRepositoryProvider;

  private final Provider<MissionRepository> missionRepoProvider;

  /**
   * The component passes its memoized data manager provider here, so the data manager is built on
   * the first presenter get if it doesn't exist yet.
   */
  private final Provider<StudentExerciseDataManager> exerciseDataManagerProvider;

  private final Provider<Context> contextProvider;

  public StudentProgressModule_PresenterFactory(
      StudentProgressModule module,
      Provider<StudentProgressView> viewProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<LanguageApi> languageApiProvider,
      Provider<OfflineWelcomeDataRepository> welcomeRepoProvider,
      Provider<ExerciseInfoRepository> exerciseInfoRepoProvider,
      Provider<StudentMissionRepository> studentMissionRepositoryProvider,
      Provider<MissionRepository> missionRepoProvider,
      Provider<StudentExerciseDataManager> exerciseDataManagerProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.languageApiProvider = languageApiProvider;
    this.welcomeRepoProvider = welcomeRepoProvider;
    this.exerciseInfoRepoProvider = exerciseInfoRepoProvider;
    this.studentMissionRepositoryProvider = studentMissionRepositoryProvider;
    this.missionRepoProvider = missionRepoProvider;
    this.exerciseDataManagerProvider = exerciseDataManagerProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Every call builds a new presenter through the module; the component's DoubleCheck wrapper is
   * what limits this to one call per component.
   */
  @Override
  public StudentProgressPresenter get() {
    // Java evaluates the arguments left to right, so a provider that throws stops the later ones
    // from being read and the module from being called; a null result throws NullPointerException
    // with this message.
    return Preconditions.checkNotNull(
        module.presenter(
            viewProvider.get(),
            rxSchedulersProvider.get(),
            languageApiProvider.get(),
            welcomeRepoProvider.get(),
            exerciseInfoRepoProvider.get(),
            studentMissionRepositoryProvider.get(),
            missionRepoProvider.get(),
            exerciseDataManagerProvider.get(),
            contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Just wraps the ten arguments; no provider is read until get, so the component may pass
   * providers that have not resolved anything yet.
   */
  public static StudentProgressModule_PresenterFactory create(
      StudentProgressModule module,
      Provider<StudentProgressView> viewProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<LanguageApi> languageApiProvider,
      Provider<OfflineWelcomeDataRepository> welcomeRepoProvider,
      Provider<ExerciseInfoRepository> exerciseInfoRepoProvider,
      Provider<StudentMissionRepository> studentMissionRepositoryProvider,
      Provider<MissionRepository> missionRepoProvider,
      Provider<StudentExerciseDataManager> exerciseDataManagerProvider,
      Provider<Context> contextProvider) {
    return new StudentProgressModule_PresenterFactory(
        module,
        viewProvider,
        rxSchedulersProvider,
        languageApiProvider,
        welcomeRepoProvider,
        exerciseInfoRepoProvider,
        studentMissionRepositoryProvider,
        missionRepoProvider,
        exerciseDataManagerProvider,
        contextProvider);
  }

  /**
   * Calls the module with values the caller already holds, bypassing every provider, yet still
   * turns a null result into a NullPointerException.
   */
  public static StudentProgressPresenter proxyPresenter(
      StudentProgressModule instance,
      StudentProgressView view,
      RxSchedulers rxSchedulers,
      LanguageApi languageApi,
      OfflineWelcomeDataRepository welcomeRepo,
      ExerciseInfoRepository exerciseInfoRepo,
      StudentMissionRepository studentMissionRepository,
      MissionRepository missionRepo,
      StudentExerciseDataManager exerciseDataManager,
      Context context) {
    return Preconditions.checkNotNull(
        instance.presenter(
            view,
            rxSchedulers,
            languageApi,
            welcomeRepo,
            exerciseInfoRepo,
            studentMissionRepository,
            missionRepo,
            exerciseDataManager,
            context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
