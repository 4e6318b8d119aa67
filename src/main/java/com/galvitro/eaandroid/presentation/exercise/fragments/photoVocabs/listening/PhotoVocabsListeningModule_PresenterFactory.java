/*
 * Builds the listening presenter by calling the module's presenter method with seven dependencies,
 * each pulled from its own provider at call time. The factory itself caches nothing, so every
 * get() calls the module again. The component wraps it in DoubleCheck, which limits that call to
 * once per component. proxyPresenter performs the same call for a caller that already holds
 * resolved values rather than providers.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.photoVocabs.listening;

import com.galvitro.eaandroid.data.api.StudyApi;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.LocalPhotoVocabExerciseRepository;
import com.galvitro.eaandroid.domain.repository.exercise.LocalPhotoVocabRepository;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PhotoVocabsListeningModule_PresenterFactory
    implements Factory<PhotoVocabsListeningPresenter> {
  /**
   * This is the module whose presenter() is invoked. It is not null-checked here, because the
   * component's Builder ensures it is non-null.
   */
  private final PhotoVocabsListeningModule module;

  private final Provider<PhotoVocabsListeningView> viewProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<RxBus> rxBusProvider;

  private final Provider<StudyApi> studyApiProvider;

  private final Provider<LocalPhotoVocabRepository> localPhotoVocabRepositoryProvider;

  private final Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider;

  private final Provider<LocalPhotoVocabExerciseRepository>
      localPhotoVocabExerciseRepositoryProvider;

  /**
   * The constructor only stores the providers and resolves none of them. Nothing is fetched until
   * get() runs, so a provider that would fail does not fail at construction.
   */
  public PhotoVocabsListeningModule_PresenterFactory(
      PhotoVocabsListeningModule module,
      Provider<PhotoVocabsListeningView> viewProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<RxBus> rxBusProvider,
      Provider<StudyApi> studyApiProvider,
      Provider<LocalPhotoVocabRepository> localPhotoVocabRepositoryProvider,
      Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider,
      Provider<LocalPhotoVocabExerciseRepository> localPhotoVocabExerciseRepositoryProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.rxBusProvider = rxBusProvider;
    this.studyApiProvider = studyApiProvider;
    this.localPhotoVocabRepositoryProvider = localPhotoVocabRepositoryProvider;
    this.offlineWelcomeDataRepositoryProvider = offlineWelcomeDataRepositoryProvider;
    this.localPhotoVocabExerciseRepositoryProvider = localPhotoVocabExerciseRepositoryProvider;
  }

  @Override
  public PhotoVocabsListeningPresenter get() {
    // The seven get() calls run in argument order, with the view first. If any of them throws,
    // module.presenter() is never reached. If the module returns null, NullPointerException is
    // thrown with the @Provides message.
    return Preconditions.checkNotNull(
        module.presenter(
            viewProvider.get(),
            rxSchedulersProvider.get(),
            rxBusProvider.get(),
            studyApiProvider.get(),
            localPhotoVocabRepositoryProvider.get(),
            offlineWelcomeDataRepositoryProvider.get(),
            localPhotoVocabExerciseRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor. It is the entry point the component uses when building its
   * memoized presenter provider.
   */
  public static PhotoVocabsListeningModule_PresenterFactory create(
      PhotoVocabsListeningModule module,
      Provider<PhotoVocabsListeningView> viewProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<RxBus> rxBusProvider,
      Provider<StudyApi> studyApiProvider,
      Provider<LocalPhotoVocabRepository> localPhotoVocabRepositoryProvider,
      Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider,
      Provider<LocalPhotoVocabExerciseRepository> localPhotoVocabExerciseRepositoryProvider) {
    return new PhotoVocabsListeningModule_PresenterFactory(
        module,
        viewProvider,
        rxSchedulersProvider,
        rxBusProvider,
        studyApiProvider,
        localPhotoVocabRepositoryProvider,
        offlineWelcomeDataRepositoryProvider,
        localPhotoVocabExerciseRepositoryProvider);
  }

  /**
   * Like get(), but the caller supplies ready instances, so no provider is consulted. The same
   * null check applies to the module's result.
   */
  public static PhotoVocabsListeningPresenter proxyPresenter(
      PhotoVocabsListeningModule instance,
      PhotoVocabsListeningView view,
      RxSchedulers rxSchedulers,
      RxBus rxBus,
      StudyApi studyApi,
      LocalPhotoVocabRepository localPhotoVocabRepository,
      OfflineWelcomeDataRepository offlineWelcomeDataRepository,
      LocalPhotoVocabExerciseRepository localPhotoVocabExerciseRepository) {
    return Preconditions.checkNotNull(
        instance.presenter(
            view,
            rxSchedulers,
            rxBus,
            studyApi,
            localPhotoVocabRepository,
            offlineWelcomeDataRepository,
            localPhotoVocabExerciseRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
