/*
 * Creates a TinderGamePresenter by taking one value from each of six providers and passing them,
 * in a fixed order, to TinderGameModule.presenter. Only the module and providers are stored, so
 * every get() builds again unless the caller caches, as the component does with DoubleCheck.
 * proxyPresenter runs the same null-checked call when the six values are already at hand.
 */
package com.galvitro.eaandroid.presentation.exercise.games.tinderGame;

import com.galvitro.eaandroid.data.api.StudyApi;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.LocalPhotoVocabRepository;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.domain.repository.multimedia.MediaLocalRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * A {@link Factory} for creating instances of {@link TinderGamePresenter}.
 */
public final class TinderGameModule_PresenterFactory implements Factory<TinderGamePresenter> {
  /**
   * Performs the construction through its presenter method.
   */
  private final TinderGameModule module;

  private final Provider<TinderGameView> viewProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  /**
   * Supplies the StudyApi argument. Its position between the schedulers and the welcome-data
   * repository must match the module method's parameters.
   */
  private final Provider<StudyApi> studyApiProvider;

  private final Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider;

  private final Provider<LocalPhotoVocabRepository> localPhotoVocabRepositoryProvider;

  private final Provider<MediaLocalRepository> mediaLocalRepositoryProvider;

  public TinderGameModule_PresenterFactory(
      TinderGameModule module,
      Provider<TinderGameView> viewProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<StudyApi> studyApiProvider,
      Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider,
      Provider<LocalPhotoVocabRepository> localPhotoVocabRepositoryProvider,
      Provider<MediaLocalRepository> mediaLocalRepositoryProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.studyApiProvider = studyApiProvider;
    this.welcomeDataRepositoryProvider = welcomeDataRepositoryProvider;
    this.localPhotoVocabRepositoryProvider = localPhotoVocabRepositoryProvider;
    this.mediaLocalRepositoryProvider = mediaLocalRepositoryProvider;
  }

  @Override
  public TinderGamePresenter get() {
    // Providers are called in argument order: view, schedulers, study API, welcome data, photo
    // vocabulary, then media. An exception from any of them aborts construction, and a null
    // presenter raises a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.presenter(
            viewProvider.get(),
            rxSchedulersProvider.get(),
            studyApiProvider.get(),
            welcomeDataRepositoryProvider.get(),
            localPhotoVocabRepositoryProvider.get(),
                mediaLocalRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor. Callers must keep the same argument order.
   */
  public static TinderGameModule_PresenterFactory create(
      TinderGameModule module,
      Provider<TinderGameView> viewProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<StudyApi> studyApiProvider,
      Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider,
      Provider<LocalPhotoVocabRepository> localPhotoVocabRepositoryProvider,
      Provider<MediaLocalRepository> mediaLocalRepositoryProvider) {
    return new TinderGameModule_PresenterFactory(
        module, viewProvider, rxSchedulersProvider, studyApiProvider, welcomeDataRepositoryProvider, localPhotoVocabRepositoryProvider, mediaLocalRepositoryProvider);
  }

  /**
   * Proxies {@link TinderGameModule#presenter}.
   */
  public static TinderGamePresenter proxyPresenter(
      TinderGameModule instance,
      TinderGameView view,
      RxSchedulers rxSchedulers,
      StudyApi studyApi,
      OfflineWelcomeDataRepository welcomeDataRepository,
      LocalPhotoVocabRepository localPhotoVocabRepository,
      MediaLocalRepository mediaLocalRepository) {
    // Null-checks like get(), but the caller passes the values in, so no provider is asked.
    return Preconditions.checkNotNull(
        instance.presenter(view, rxSchedulers, studyApi, welcomeDataRepository, localPhotoVocabRepository, mediaLocalRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
