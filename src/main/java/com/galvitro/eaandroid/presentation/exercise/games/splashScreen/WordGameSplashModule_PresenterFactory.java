/*
 * Produces a GameZoneSplashPresenter by asking each of its four providers for a value and passing
 * them, in fixed order, to WordGameSplashModule.presenter. It stores only the module and the
 * providers, so each get() calls the module method again. Any reuse comes from a wrapper such as
 * the component's DoubleCheck. proxyPresenter makes the same null-checked call for a caller that
 * already holds the four arguments.
 */
package com.galvitro.eaandroid.presentation.exercise.games.splashScreen;

import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.LocalPhotoVocabRepository;
import com.galvitro.eaandroid.domain.repository.exercise.LocalVideoBoosterRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * A {@link Factory} for creating instances of {@link GameZoneSplashPresenter}.
 */
public final class WordGameSplashModule_PresenterFactory implements Factory<GameZoneSplashPresenter> {
  /**
   * Does the actual construction through its presenter method.
   */
  private final WordGameSplashModule module;

  private final Provider<GameZoneSplashView> viewProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<LocalPhotoVocabRepository> localPhotoVocabRepositoryProvider;

  private final Provider<LocalVideoBoosterRepository> videoBoosterRepositoryProvider;

  public WordGameSplashModule_PresenterFactory(
      WordGameSplashModule module,
      Provider<GameZoneSplashView> viewProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<LocalPhotoVocabRepository> localPhotoVocabRepositoryProvider,
      Provider<LocalVideoBoosterRepository> videoBoosterRepositoryProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.localPhotoVocabRepositoryProvider = localPhotoVocabRepositoryProvider;
    this.videoBoosterRepositoryProvider = videoBoosterRepositoryProvider;
  }

  @Override
  public GameZoneSplashPresenter get() {
    // Providers are queried in argument order: view, schedulers, photo-vocabulary repository, then
    // video-booster repository. If any of them throws, construction stops. A null from the module
    // becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.presenter(
            viewProvider.get(),
            rxSchedulersProvider.get(),
            localPhotoVocabRepositoryProvider.get(),
            videoBoosterRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as calling the constructor with these arguments.
   */
  public static WordGameSplashModule_PresenterFactory create(
      WordGameSplashModule module,
      Provider<GameZoneSplashView> viewProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<LocalPhotoVocabRepository> localPhotoVocabRepositoryProvider,
      Provider<LocalVideoBoosterRepository> videoBoosterRepositoryProvider) {
    return new WordGameSplashModule_PresenterFactory(
        module, viewProvider, rxSchedulersProvider, localPhotoVocabRepositoryProvider, videoBoosterRepositoryProvider);
  }

  /**
   * Proxies {@link WordGameSplashModule#presenter}.
   */
  public static GameZoneSplashPresenter proxyPresenter(
      WordGameSplashModule instance,
      GameZoneSplashView view,
      RxSchedulers rxSchedulers,
      LocalPhotoVocabRepository localPhotoVocabRepository,
      LocalVideoBoosterRepository videoBoosterRepository) {
    // Same null check as get(), but the values are passed in directly, so no provider is
    // consulted.
    return Preconditions.checkNotNull(
        instance.presenter(view, rxSchedulers, localPhotoVocabRepository, videoBoosterRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
