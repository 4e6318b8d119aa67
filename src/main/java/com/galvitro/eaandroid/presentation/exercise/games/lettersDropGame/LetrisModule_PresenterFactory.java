/*
 * Creates the letters-drop presenter by resolving seven providers and passing the results to the
 * module's presenter method. The view comes first, then the schedulers and the five repositories.
 * Nothing is resolved at construction. Each get() call resolves every provider again and calls the
 * module again, so sharing one presenter depends on the caller caching this factory, as the
 * component in this package does with DoubleCheck. The static proxyPresenter takes
 * already-resolved values and applies the same non-null rule.
 */
package com.galvitro.eaandroid.presentation.exercise.games.lettersDropGame;

import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.ExerciseInfoRepository;
import com.galvitro.eaandroid.domain.repository.exercise.LocalPhotoVocabRepository;
import com.galvitro.eaandroid.domain.repository.exercise.LocalVideoBoosterRepository;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.domain.repository.exercise.StudyRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LetrisModule_PresenterFactory implements Factory<LettersDropPresenter> {
  /**
   * Held for the factory's lifetime; every presenter produced here comes from this one module
   * instance.
   */
  private final LetrisModule module;

  private final Provider<LettersDropView> viewProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<StudyRepository> studyRepoProvider;

  private final Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider;

  private final Provider<LocalPhotoVocabRepository> localPhotoVocabRepositoryProvider;

  private final Provider<LocalVideoBoosterRepository> videoBoosterRepositoryProvider;

  private final Provider<ExerciseInfoRepository> exerciseInfoRepositoryProvider;

  public LetrisModule_PresenterFactory(
      LetrisModule module,
      Provider<LettersDropView> viewProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<StudyRepository> studyRepoProvider,
      Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider,
      Provider<LocalPhotoVocabRepository> localPhotoVocabRepositoryProvider,
      Provider<LocalVideoBoosterRepository> videoBoosterRepositoryProvider,
      Provider<ExerciseInfoRepository> exerciseInfoRepositoryProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.studyRepoProvider = studyRepoProvider;
    this.welcomeDataRepositoryProvider = welcomeDataRepositoryProvider;
    this.localPhotoVocabRepositoryProvider = localPhotoVocabRepositoryProvider;
    this.videoBoosterRepositoryProvider = videoBoosterRepositoryProvider;
    this.exerciseInfoRepositoryProvider = exerciseInfoRepositoryProvider;
  }

  @Override
  public LettersDropPresenter get() {
    // The arguments are positional, so they must follow the module's parameter order, with the
    // schedulers second and the study repository third; a null return throws a
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.presenter(
            viewProvider.get(),
            rxSchedulersProvider.get(),
            studyRepoProvider.get(),
            welcomeDataRepositoryProvider.get(),
            localPhotoVocabRepositoryProvider.get(),
            videoBoosterRepositoryProvider.get(),
            exerciseInfoRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor; the component builds the factory through here with its cached view
   * provider and the app-level adapters.
   */
  public static LetrisModule_PresenterFactory create(
      LetrisModule module,
      Provider<LettersDropView> viewProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<StudyRepository> studyRepoProvider,
      Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider,
      Provider<LocalPhotoVocabRepository> localPhotoVocabRepositoryProvider,
      Provider<LocalVideoBoosterRepository> videoBoosterRepositoryProvider,
      Provider<ExerciseInfoRepository> exerciseInfoRepositoryProvider) {
    return new LetrisModule_PresenterFactory(
        module,
        viewProvider,
        rxSchedulersProvider,
        studyRepoProvider,
        welcomeDataRepositoryProvider,
        localPhotoVocabRepositoryProvider,
        videoBoosterRepositoryProvider,
        exerciseInfoRepositoryProvider);
  }

  /**
   * For callers that already hold the dependencies: no provider is touched, but a null from the
   * module still throws.
   */
  public static LettersDropPresenter proxyPresenter(
      LetrisModule instance,
      LettersDropView view,
      RxSchedulers rxSchedulers,
      StudyRepository studyRepo,
      OfflineWelcomeDataRepository welcomeDataRepository,
      LocalPhotoVocabRepository localPhotoVocabRepository,
      LocalVideoBoosterRepository videoBoosterRepository,
      ExerciseInfoRepository exerciseInfoRepository) {
    return Preconditions.checkNotNull(
        instance.presenter(
            view,
            rxSchedulers,
            studyRepo,
            welcomeDataRepository,
            localPhotoVocabRepository,
            videoBoosterRepository,
            exerciseInfoRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
