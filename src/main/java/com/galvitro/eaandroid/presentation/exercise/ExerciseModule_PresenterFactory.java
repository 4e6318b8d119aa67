/*
 * Adapts ExerciseModule's presenter method to Dagger's Factory interface, so a component can hand
 * out ExercisePresenter instances through a Provider. A component calls create() once with the
 * module and one Provider per dependency. Every later get() resolves those providers and passes
 * the results positionally to module.presenter, rejecting a null result. proxyPresenter is the
 * static route for callers that already hold the concrete objects: it skips the providers but
 * keeps the same null check. After construction the factory only reads its final fields, so one
 * instance can serve any number of get() calls.
 */
package com.galvitro.eaandroid.presentation.exercise;

import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.ExerciseInfoRepository;
import com.galvitro.eaandroid.domain.repository.exercise.LocalPhotoVocabExerciseRepository;
import com.galvitro.eaandroid.domain.repository.exercise.LocalPhotoVocabRepository;
import com.galvitro.eaandroid.domain.repository.exercise.LocalSkillBoosterRepository;
import com.galvitro.eaandroid.domain.repository.exercise.LocalStarterLabRepository;
import com.galvitro.eaandroid.domain.repository.exercise.LocalVideoBoosterRepository;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.domain.repository.exercise.StudyRepository;
import com.galvitro.eaandroid.domain.repository.exercise.VideoVocabRepository;
import com.galvitro.eaandroid.domain.repository.exercise.VisualSkillBoosterRepository;
import com.galvitro.eaandroid.domain.repository.multimedia.MediaLocalRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds an ExercisePresenter by handing fourteen provided dependencies to ExerciseModule.presenter.
 * Nothing is cached here, so every get() calls the module method again.
 */
public final class ExerciseModule_PresenterFactory
    implements Factory<ExercisePresenter> {
  /**
   * The module whose presenter method is called. The factory calls it on this exact object every
   * time, so whatever state the module keeps is what each get() sees.
   */
  private final ExerciseModule module;

  /**
   * Each provider is resolved only inside get(), never at construction. A provider memoized
   * upstream therefore supplies its shared instance, while an unmemoized one supplies a new object
   * for every presenter built.
   */
  private final Provider<ExerciseView> viewProvider;

  /**
   * The provider fields match the constructor parameters one to one and are final, so the set of
   * dependencies is fixed once create() returns.
   */
  private final Provider<StudyRepository> studyRepoProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<RxBus> rxBusProvider;

  private final Provider<LocalVideoBoosterRepository> localVideoBoosterRepositoryProvider;

  private final Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider;

  private final Provider<LocalSkillBoosterRepository> localSkillBoosterRepositoryProvider;

  private final Provider<LocalStarterLabRepository> localStarterLabRepositoryProvider;

  private final Provider<LocalPhotoVocabRepository> localPhotoVocabRepositoryProvider;

  private final Provider<LocalPhotoVocabExerciseRepository> localPhotoVocabExerciseRepositoryProvider;

  private final Provider<ExerciseInfoRepository> exerciseInfoRepositoryProvider;

  private final Provider<MediaLocalRepository> mediaLocalRepositoryProvider;

  private final Provider<VisualSkillBoosterRepository> visualSkillBoosterRepositoryProvider;

  private final Provider<VideoVocabRepository> videoVocabRepositoryProvider;

  /**
   * Only stores the references: no provider is called and nothing is validated. A null argument is
   * kept as-is and surfaces only when get() dereferences it.
   */
  public ExerciseModule_PresenterFactory(
      ExerciseModule module,
      Provider<ExerciseView> viewProvider,
      Provider<StudyRepository> studyRepoProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<RxBus> rxBusProvider,
      Provider<LocalVideoBoosterRepository> localVideoBoosterRepositoryProvider,
      Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider,
      Provider<LocalSkillBoosterRepository> localSkillBoosterRepositoryProvider,
      Provider<LocalStarterLabRepository> localStarterLabRepositoryProvider,
      Provider<LocalPhotoVocabRepository> localPhotoVocabRepositoryProvider,
      Provider<LocalPhotoVocabExerciseRepository> localPhotoVocabExerciseRepositoryProvider,
      Provider<ExerciseInfoRepository> exerciseInfoRepositoryProvider,
      Provider<MediaLocalRepository> mediaLocalRepositoryProvider,
      Provider<VisualSkillBoosterRepository> visualSkillBoosterRepositoryProvider,
      Provider<VideoVocabRepository> videoVocabRepositoryProvider) {
    // Each parameter is copied into its same-named field without reordering, so the field order
    // mirrors the argument order that get() uses when calling the module.
    this.module = module;
    this.viewProvider = viewProvider;
    this.studyRepoProvider = studyRepoProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.rxBusProvider = rxBusProvider;
    this.localVideoBoosterRepositoryProvider = localVideoBoosterRepositoryProvider;
    this.offlineWelcomeDataRepositoryProvider = offlineWelcomeDataRepositoryProvider;
    this.localSkillBoosterRepositoryProvider = localSkillBoosterRepositoryProvider;
    this.localStarterLabRepositoryProvider = localStarterLabRepositoryProvider;
    this.localPhotoVocabRepositoryProvider = localPhotoVocabRepositoryProvider;
    this.localPhotoVocabExerciseRepositoryProvider = localPhotoVocabExerciseRepositoryProvider;
    this.exerciseInfoRepositoryProvider = exerciseInfoRepositoryProvider;
    this.mediaLocalRepositoryProvider = mediaLocalRepositoryProvider;
    this.visualSkillBoosterRepositoryProvider = visualSkillBoosterRepositoryProvider;
    this.videoVocabRepositoryProvider = videoVocabRepositoryProvider;
  }

  @Override
  public ExercisePresenter get() {
    // Java evaluates arguments left to right, so the providers are called in declaration order,
    // view first and videoVocab last. An exception from any of them stops get() before
    // module.presenter runs. A null presenter from the module throws NullPointerException with the
    // message below.
    return Preconditions.checkNotNull(
        module.presenter(viewProvider.get(), studyRepoProvider.get(), rxSchedulersProvider.get(), rxBusProvider.get(), localVideoBoosterRepositoryProvider.get(), offlineWelcomeDataRepositoryProvider.get(), localSkillBoosterRepositoryProvider.get(), localStarterLabRepositoryProvider.get(), localPhotoVocabRepositoryProvider.get(), localPhotoVocabExerciseRepositoryProvider.get(), exerciseInfoRepositoryProvider.get(), mediaLocalRepositoryProvider.get(), visualSkillBoosterRepositoryProvider.get(), videoVocabRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point equivalent to the constructor, with the same parameter order. Every
   * parameter type is distinct, so putting two providers in the wrong slots fails to compile
   * rather than wiring the wrong dependency.
   */
  public static ExerciseModule_PresenterFactory create(
      ExerciseModule module,
      Provider<ExerciseView> viewProvider,
      Provider<StudyRepository> studyRepoProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<RxBus> rxBusProvider,
      Provider<LocalVideoBoosterRepository> localVideoBoosterRepositoryProvider,
      Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider,
      Provider<LocalSkillBoosterRepository> localSkillBoosterRepositoryProvider,
      Provider<LocalStarterLabRepository> localStarterLabRepositoryProvider,
      Provider<LocalPhotoVocabRepository> localPhotoVocabRepositoryProvider,
      Provider<LocalPhotoVocabExerciseRepository> localPhotoVocabExerciseRepositoryProvider,
      Provider<ExerciseInfoRepository> exerciseInfoRepositoryProvider,
      Provider<MediaLocalRepository> mediaLocalRepositoryProvider,
      Provider<VisualSkillBoosterRepository> visualSkillBoosterRepositoryProvider,
      Provider<VideoVocabRepository> videoVocabRepositoryProvider) {
    return new ExerciseModule_PresenterFactory(module, viewProvider, studyRepoProvider, rxSchedulersProvider, rxBusProvider, localVideoBoosterRepositoryProvider, offlineWelcomeDataRepositoryProvider, localSkillBoosterRepositoryProvider, localStarterLabRepositoryProvider, localPhotoVocabRepositoryProvider, localPhotoVocabExerciseRepositoryProvider, exerciseInfoRepositoryProvider, mediaLocalRepositoryProvider, visualSkillBoosterRepositoryProvider, videoVocabRepositoryProvider);
  }

  /** Proxies {@link ExerciseModule#presenter(ExerciseView, StudyRepository, RxSchedulers, RxBus, LocalVideoBoosterRepository, OfflineWelcomeDataRepository, LocalSkillBoosterRepository, LocalStarterLabRepository, LocalPhotoVocabRepository, LocalPhotoVocabExerciseRepository, ExerciseInfoRepository, MediaLocalRepository, VisualSkillBoosterRepository, VideoVocabRepository)}. */
  public static ExercisePresenter proxyPresenter(
      ExerciseModule instance,
      ExerciseView view,
      StudyRepository studyRepo,
      RxSchedulers rxSchedulers,
      RxBus rxBus,
      LocalVideoBoosterRepository localVideoBoosterRepository,
      OfflineWelcomeDataRepository offlineWelcomeDataRepository,
      LocalSkillBoosterRepository localSkillBoosterRepository,
      LocalStarterLabRepository localStarterLabRepository,
      LocalPhotoVocabRepository localPhotoVocabRepository,
      LocalPhotoVocabExerciseRepository localPhotoVocabExerciseRepository,
      ExerciseInfoRepository exerciseInfoRepository,
      MediaLocalRepository mediaLocalRepository,
      VisualSkillBoosterRepository visualSkillBoosterRepository,
      VideoVocabRepository videoVocabRepository) {
    // Calls the module directly with objects the caller has already resolved, bypassing the
    // providers, and applies the same null check as get(). Nothing is cached, so each call returns
    // whatever module.presenter returns for that call.
    return Preconditions.checkNotNull(
        instance.presenter(view, studyRepo, rxSchedulers, rxBus, localVideoBoosterRepository, offlineWelcomeDataRepository, localSkillBoosterRepository, localStarterLabRepository, localPhotoVocabRepository, localPhotoVocabExerciseRepository, exerciseInfoRepository, mediaLocalRepository, visualSkillBoosterRepository, videoVocabRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
