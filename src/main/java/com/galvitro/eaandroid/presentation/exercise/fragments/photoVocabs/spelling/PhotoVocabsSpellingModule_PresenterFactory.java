/*
 * Supplies PhotoVocabsSpellingPresenter instances by passing a view, schedulers and two local
 * photo-vocabulary repositories to PhotoVocabsSpellingModule.presenter. get reads each of the four
 * providers once per call and does not keep the result, so any single-instance behaviour comes
 * from the caller. In DaggerPhotoVocabsSpellingComponent this factory is wrapped in DoubleCheck
 * and receives the cached view provider. proxyPresenter makes the same call with ready-made
 * values.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.photoVocabs.spelling;

import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.LocalPhotoVocabExerciseRepository;
import com.galvitro.eaandroid.domain.repository.exercise.LocalPhotoVocabRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PhotoVocabsSpellingModule_PresenterFactory
    implements Factory<PhotoVocabsSpellingPresenter> {
  private final PhotoVocabsSpellingModule module;

  private final Provider<PhotoVocabsSpellingView> viewProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<LocalPhotoVocabRepository> localPhotoVocabRepositoryProvider;

  private final Provider<LocalPhotoVocabExerciseRepository>
      localPhotoVocabExerciseRepositoryProvider;

  /**
   * Arguments are stored without null checks, so a null provider fails only when get calls it.
   */
  public PhotoVocabsSpellingModule_PresenterFactory(
      PhotoVocabsSpellingModule module,
      Provider<PhotoVocabsSpellingView> viewProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<LocalPhotoVocabRepository> localPhotoVocabRepositoryProvider,
      Provider<LocalPhotoVocabExerciseRepository> localPhotoVocabExerciseRepositoryProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.localPhotoVocabRepositoryProvider = localPhotoVocabRepositoryProvider;
    this.localPhotoVocabExerciseRepositoryProvider = localPhotoVocabExerciseRepositoryProvider;
  }

  @Override
  public PhotoVocabsSpellingPresenter get() {
    // The view provider is asked first, and when it is the component's cached provider, this is
    // the call that creates the view. A null presenter from the module raises a
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.presenter(
            viewProvider.get(),
            rxSchedulersProvider.get(),
            localPhotoVocabRepositoryProvider.get(),
            localPhotoVocabExerciseRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PhotoVocabsSpellingModule_PresenterFactory create(
      PhotoVocabsSpellingModule module,
      Provider<PhotoVocabsSpellingView> viewProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<LocalPhotoVocabRepository> localPhotoVocabRepositoryProvider,
      Provider<LocalPhotoVocabExerciseRepository> localPhotoVocabExerciseRepositoryProvider) {
    return new PhotoVocabsSpellingModule_PresenterFactory(
        module,
        viewProvider,
        rxSchedulersProvider,
        localPhotoVocabRepositoryProvider,
        localPhotoVocabExerciseRepositoryProvider);
  }

  public static PhotoVocabsSpellingPresenter proxyPresenter(
      PhotoVocabsSpellingModule instance,
      PhotoVocabsSpellingView view,
      RxSchedulers rxSchedulers,
      LocalPhotoVocabRepository localPhotoVocabRepository,
      LocalPhotoVocabExerciseRepository localPhotoVocabExerciseRepository) {
    // Applies the same null rule as get, so callers that bypass the providers see the same failure
    // behaviour.
    return Preconditions.checkNotNull(
        instance.presenter(
            view, rxSchedulers, localPhotoVocabRepository, localPhotoVocabExerciseRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
