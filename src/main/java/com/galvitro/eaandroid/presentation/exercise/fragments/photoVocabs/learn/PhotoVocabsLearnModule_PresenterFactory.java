/*
 * Creates a PhotoVocabsLearnPresenter by resolving five providers (the view, RxSchedulers and
 * three repositories) and passing their values, in that order, to
 * PhotoVocabsLearnModule.presenter. A null result from the module raises NullPointerException with
 * the message shown. Nothing is cached: each get resolves all five providers and calls the module
 * again, so DaggerPhotoVocabsLearnComponent wraps this factory in DoubleCheck to keep one
 * presenter. proxyPresenter runs the same module call with values supplied directly.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.photoVocabs.learn;

import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.LocalPhotoVocabExerciseRepository;
import com.galvitro.eaandroid.domain.repository.exercise.LocalPhotoVocabRepository;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PhotoVocabsLearnModule_PresenterFactory implements Factory<PhotoVocabsLearnPresenter> {
  private final PhotoVocabsLearnModule module;
  private final Provider<PhotoVocabsLearnView> viewProvider;
  private final Provider<RxSchedulers> rxSchedulersProvider;
  private final Provider<LocalPhotoVocabRepository> localPhotoVocabRepositoryProvider;
  private final Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider;
  /**
   * All fields are final and set only in the constructor. None is checked for null, so a null
   * provider fails only when get dereferences it.
   */
  private final Provider<LocalPhotoVocabExerciseRepository> localPhotoVocabExerciseRepositoryProvider;

  public PhotoVocabsLearnModule_PresenterFactory(
          PhotoVocabsLearnModule module,
          Provider<PhotoVocabsLearnView> viewProvider,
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
  public PhotoVocabsLearnPresenter get() {
    // Arguments are evaluated left to right, so the view is resolved before the AppComponent is
    // asked for schedulers and repositories. If any get throws, the later providers are not
    // reached and the module method is never called.
    return Preconditions.checkNotNull(
        module.presenter(
            viewProvider.get(),
            rxSchedulersProvider.get(),
            localPhotoVocabRepositoryProvider.get(),
            offlineWelcomeDataRepositoryProvider.get(),
            localPhotoVocabExerciseRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PhotoVocabsLearnModule_PresenterFactory create(
          PhotoVocabsLearnModule module,
          Provider<PhotoVocabsLearnView> viewProvider,
          Provider<RxSchedulers> rxSchedulersProvider,
          Provider<LocalPhotoVocabRepository> localPhotoVocabRepositoryProvider,
          Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider,
          Provider<LocalPhotoVocabExerciseRepository> localPhotoVocabExerciseRepositoryProvider) {
    // create takes the same six arguments in the same order as the constructor and adds no checks
    // of its own.
    return new PhotoVocabsLearnModule_PresenterFactory(
        module,
        viewProvider,
        rxSchedulersProvider,
        localPhotoVocabRepositoryProvider,
        offlineWelcomeDataRepositoryProvider,
        localPhotoVocabExerciseRepositoryProvider);
  }

  /**
   * Proxies {@link PhotoVocabsLearnModule#presenter(PhotoVocabsLearnView, RxSchedulers, LocalPhotoVocabRepository, OfflineWelcomeDataRepository,
           LocalPhotoVocabExerciseRepository)}.
   */
  public static PhotoVocabsLearnPresenter proxyPresenter(
          PhotoVocabsLearnModule instance,
          PhotoVocabsLearnView view,
          RxSchedulers rxSchedulers,
          LocalPhotoVocabRepository localPhotoVocabRepository,
          OfflineWelcomeDataRepository offlineWelcomeDataRepository,
          LocalPhotoVocabExerciseRepository localPhotoVocabExerciseRepository) {
    // This applies the same null check as get, for callers that already hold the five values. No
    // provider is consulted, so nothing is looked up or cached.
    return Preconditions.checkNotNull(
        instance.presenter(view, rxSchedulers, localPhotoVocabRepository, offlineWelcomeDataRepository,
                localPhotoVocabExerciseRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
