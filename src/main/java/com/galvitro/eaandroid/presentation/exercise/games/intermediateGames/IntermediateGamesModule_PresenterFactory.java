/*
 * Builds the intermediate games presenter by resolving four dependencies from providers and
 * passing them to the module's presenter method. A null result is rejected. get() builds a new
 * presenter on every call; the component wraps this factory in DoubleCheck so that only one is
 * built. proxyPresenter does the same with values the caller has already resolved.
 */
package com.galvitro.eaandroid.presentation.exercise.games.intermediateGames;

import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.LocalPhotoVocabRepository;
import com.galvitro.eaandroid.domain.repository.exercise.LocalVideoBoosterRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IntermediateGamesModule_PresenterFactory implements Factory<IntermediateGamesPresenter> {
  private final IntermediateGamesModule module;
  private final Provider<IntermediateGamesView> viewProvider;
  private final Provider<RxSchedulers> rxSchedulersProvider;
  private final Provider<LocalPhotoVocabRepository> localPhotoVocabRepositoryProvider;
  private final Provider<LocalVideoBoosterRepository> videoBoosterRepositoryProvider;

  public IntermediateGamesModule_PresenterFactory(IntermediateGamesModule module, Provider<IntermediateGamesView> viewProvider, Provider<RxSchedulers> rxSchedulersProvider, Provider<LocalPhotoVocabRepository> localPhotoVocabRepositoryProvider, Provider<LocalVideoBoosterRepository> videoBoosterRepositoryProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.localPhotoVocabRepositoryProvider = localPhotoVocabRepositoryProvider;
    this.videoBoosterRepositoryProvider = videoBoosterRepositoryProvider;
  }

  @Override
  public IntermediateGamesPresenter get() {
    return Preconditions.checkNotNull(
        module.presenter(viewProvider.get(), rxSchedulersProvider.get(), localPhotoVocabRepositoryProvider.get(), videoBoosterRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static IntermediateGamesModule_PresenterFactory create(IntermediateGamesModule module, Provider<IntermediateGamesView> viewProvider, Provider<RxSchedulers> rxSchedulersProvider, Provider<LocalPhotoVocabRepository> localPhotoVocabRepositoryProvider, Provider<LocalVideoBoosterRepository> videoBoosterRepositoryProvider) {
    return new IntermediateGamesModule_PresenterFactory(module, viewProvider, rxSchedulersProvider, localPhotoVocabRepositoryProvider, videoBoosterRepositoryProvider);
  }

  /**
   * Applies the same null check as get(), but no provider is consulted, so the caller controls
   * every argument.
   */
  public static IntermediateGamesPresenter proxyPresenter(IntermediateGamesModule instance, IntermediateGamesView view, RxSchedulers rxSchedulers, LocalPhotoVocabRepository localPhotoVocabRepository, LocalVideoBoosterRepository videoBoosterRepository) {
    return Preconditions.checkNotNull(instance.presenter(view, rxSchedulers, localPhotoVocabRepository, videoBoosterRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
