/*
 * Builds a MemoryGamePresenter by calling MemoryGameModule.presenter with one view and seven
 * services taken from providers. The factory keeps the module and eight providers, and get()
 * resolves them all before making the module call, so every get() reaches the module again.
 * Caching, when wanted, comes from wrapping the factory, as DaggerMemoryGameComponent does with
 * DoubleCheck. proxyPresenter offers the same module call for values a caller already holds, and
 * both paths turn a null presenter into a NullPointerException.
 */
package com.galvitro.eaandroid.presentation.exercise.games.memoryGame;

import com.galvitro.eaandroid.data.api.StudyApi;
import com.galvitro.eaandroid.data.prefs.SharedPrefUtil;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.LocalPhotoVocabExerciseRepository;
import com.galvitro.eaandroid.domain.repository.exercise.LocalPhotoVocabRepository;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.domain.repository.multimedia.MediaLocalRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MemoryGameModule_PresenterFactory implements Factory<MemoryGamePresenter> {
  /**
   * Module instance whose presenter method does the actual construction; it is held as given,
   * since neither the constructor nor create checks it for null.
   */
  private final MemoryGameModule module;

  private final Provider<MemoryGameView> viewProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<SharedPrefUtil> sharedPrefUtilProvider;

  private final Provider<StudyApi> studyApiProvider;

  private final Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider;

  private final Provider<LocalPhotoVocabRepository> localPhotoVocabRepositoryProvider;

  private final Provider<LocalPhotoVocabExerciseRepository> localPhotoVocabExerciseRepositoryProvider;

  private final Provider<MediaLocalRepository> mediaLocalRepositoryProvider;

  /**
   * Stores references only; no provider is called here, so construction never triggers
   * AppComponent or module work.
   */
  public MemoryGameModule_PresenterFactory(
      MemoryGameModule module,
      Provider<MemoryGameView> viewProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<SharedPrefUtil> sharedPrefUtilProvider,
      Provider<StudyApi> studyApiProvider,
      Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider,
      Provider<LocalPhotoVocabRepository> localPhotoVocabRepositoryProvider,
      Provider<LocalPhotoVocabExerciseRepository> localPhotoVocabExerciseRepositoryProvider,
      Provider<MediaLocalRepository> mediaLocalRepositoryProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.sharedPrefUtilProvider = sharedPrefUtilProvider;
    this.studyApiProvider = studyApiProvider;
    this.welcomeDataRepositoryProvider = welcomeDataRepositoryProvider;
    this.localPhotoVocabRepositoryProvider = localPhotoVocabRepositoryProvider;
    this.localPhotoVocabExerciseRepositoryProvider = localPhotoVocabExerciseRepositoryProvider;
    this.mediaLocalRepositoryProvider = mediaLocalRepositoryProvider;
  }

  @Override
  public MemoryGamePresenter get() {
    // Provider order matches the module method's parameter order: view, schedulers, shared prefs,
    // study API, then the four repositories. If any provider throws, the module method is never
    // reached; if the module returns null, checkNotNull throws NullPointerException carrying the
    // message below.
    return Preconditions.checkNotNull(
        module.presenter(
            viewProvider.get(),
            rxSchedulersProvider.get(),
            sharedPrefUtilProvider.get(),
            studyApiProvider.get(),
            welcomeDataRepositoryProvider.get(),
            localPhotoVocabRepositoryProvider.get(),
            localPhotoVocabExerciseRepositoryProvider.get(),
            mediaLocalRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor; DaggerMemoryGameComponent.initialize uses it, passing
   * its memoized view provider and the seven AppComponent adapters.
   */
  public static MemoryGameModule_PresenterFactory create(
      MemoryGameModule module,
      Provider<MemoryGameView> viewProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<SharedPrefUtil> sharedPrefUtilProvider,
      Provider<StudyApi> studyApiProvider,
      Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider,
      Provider<LocalPhotoVocabRepository> localPhotoVocabRepositoryProvider,
      Provider<LocalPhotoVocabExerciseRepository> localPhotoVocabExerciseRepositoryProvider,
      Provider<MediaLocalRepository> mediaLocalRepositoryProvider) {
    return new MemoryGameModule_PresenterFactory(
        module,
        viewProvider,
        rxSchedulersProvider,
        sharedPrefUtilProvider,
        studyApiProvider,
        welcomeDataRepositoryProvider,
        localPhotoVocabRepositoryProvider,
        localPhotoVocabExerciseRepositoryProvider,
        mediaLocalRepositoryProvider);
  }

  /** Proxies {@link MemoryGameModule#presenter(MemoryGameView, RxSchedulers, SharedPrefUtil, StudyApi, OfflineWelcomeDataRepository, LocalPhotoVocabRepository, LocalPhotoVocabExerciseRepository, MediaLocalRepository)}. */
  public static MemoryGamePresenter proxyPresenter(
      MemoryGameModule instance,
      MemoryGameView view,
      RxSchedulers rxSchedulers,
      SharedPrefUtil sharedPrefUtil,
      StudyApi studyApi,
      OfflineWelcomeDataRepository welcomeDataRepository,
      LocalPhotoVocabRepository localPhotoVocabRepository,
      LocalPhotoVocabExerciseRepository localPhotoVocabExerciseRepository,
      MediaLocalRepository mediaLocalRepository) {
    // Same module call and null check as get(), but with caller-supplied values, so no provider is
    // consulted and each call reaches the module exactly once.
    return Preconditions.checkNotNull(
        instance.presenter(
            view,
            rxSchedulers,
            sharedPrefUtil,
            studyApi,
            welcomeDataRepository,
            localPhotoVocabRepository,
            localPhotoVocabExerciseRepository,
            mediaLocalRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
