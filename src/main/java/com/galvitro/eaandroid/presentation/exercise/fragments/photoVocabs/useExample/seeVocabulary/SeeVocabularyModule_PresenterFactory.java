/*
 * Turns five providers into a SeeVocabularyPresenter by calling the module's presenter method. get
 * resolves the view, the schedulers and three repositories in that order and passes them in.
 * proxyPresenter makes the same call with values the caller has already resolved. Nothing is
 * cached here, so each get builds a new presenter; the component wraps this factory in DoubleCheck
 * to get a single instance.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.photoVocabs.useExample.seeVocabulary;

import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.LocalPhotoVocabExerciseRepository;
import com.galvitro.eaandroid.domain.repository.exercise.LocalPhotoVocabRepository;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SeeVocabularyModule_PresenterFactory implements Factory<SeeVocabularyPresenter> {
  private final SeeVocabularyModule module;

  private final Provider<SeeVocabularyView> viewProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<LocalPhotoVocabRepository> localPhotoVocabRepositoryProvider;

  private final Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider;

  private final Provider<LocalPhotoVocabExerciseRepository>
      localPhotoVocabExerciseRepositoryProvider;

  public SeeVocabularyModule_PresenterFactory(
      SeeVocabularyModule module,
      Provider<SeeVocabularyView> viewProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<LocalPhotoVocabRepository> localPhotoVocabRepositoryProvider,
      Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider,
      Provider<LocalPhotoVocabExerciseRepository> localPhotoVocabExerciseRepositoryProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.localPhotoVocabRepositoryProvider = localPhotoVocabRepositoryProvider;
    this.offlineWelcomeDataRepositoryProvider = offlineWelcomeDataRepositoryProvider;
    this.localPhotoVocabExerciseRepositoryProvider = localPhotoVocabExerciseRepositoryProvider;
  }

  @Override
  public SeeVocabularyPresenter get() {
    // Providers are resolved left to right before the module call. An exception from the
    // schedulers provider, for example, stops the repositories from ever being requested. A null
    // from the module throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.presenter(
            viewProvider.get(),
            rxSchedulersProvider.get(),
            localPhotoVocabRepositoryProvider.get(),
            offlineWelcomeDataRepositoryProvider.get(),
            localPhotoVocabExerciseRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Used by the component's initialize. It only stores the providers and calls none of them.
   */
  public static SeeVocabularyModule_PresenterFactory create(
      SeeVocabularyModule module,
      Provider<SeeVocabularyView> viewProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<LocalPhotoVocabRepository> localPhotoVocabRepositoryProvider,
      Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider,
      Provider<LocalPhotoVocabExerciseRepository> localPhotoVocabExerciseRepositoryProvider) {
    return new SeeVocabularyModule_PresenterFactory(
        module,
        viewProvider,
        rxSchedulersProvider,
        localPhotoVocabRepositoryProvider,
        offlineWelcomeDataRepositoryProvider,
        localPhotoVocabExerciseRepositoryProvider);
  }

  /** Proxies {@link SeeVocabularyModule#presenter(SeeVocabularyView, RxSchedulers, LocalPhotoVocabRepository, OfflineWelcomeDataRepository, LocalPhotoVocabExerciseRepository)}. */
  public static SeeVocabularyPresenter proxyPresenter(
      SeeVocabularyModule instance,
      SeeVocabularyView view,
      RxSchedulers rxSchedulers,
      LocalPhotoVocabRepository localPhotoVocabRepository,
      OfflineWelcomeDataRepository offlineWelcomeDataRepository,
      LocalPhotoVocabExerciseRepository localPhotoVocabExerciseRepository) {
    // Same null check as get, but the five values come from the caller, so no provider is
    // consulted.
    return Preconditions.checkNotNull(
        instance.presenter(
            view,
            rxSchedulers,
            localPhotoVocabRepository,
            offlineWelcomeDataRepository,
            localPhotoVocabExerciseRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
