/*
 * Produces a VideoPresenter by calling VideoModule.presenter with one value drawn from each of six
 * providers, and throws NullPointerException on a null result. get() resolves every dependency
 * again on each call; caching is left to the wrapper, as DaggerVideoComponent does with
 * DoubleCheck. proxyPresenter performs the same module call and null check for callers that
 * already hold all six values.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.video;

import android.content.Context;

import com.galvitro.eaandroid.data.api.StudyApi;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.LocalVideoBoosterRepository;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VideoModule_PresenterFactory implements Factory<VideoPresenter> {
  private final VideoModule module;

  private final Provider<VideoView> viewProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<Context> contextProvider;

  private final Provider<LocalVideoBoosterRepository> localVideoBoosterRepositoryProvider;

  private final Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider;

  private final Provider<StudyApi> studyApiProvider;

  /**
   * The providers are stored, not resolved, so building the factory touches none of the
   * dependencies.
   */
  public VideoModule_PresenterFactory(VideoModule module, Provider<VideoView> viewProvider, Provider<RxSchedulers> rxSchedulersProvider, Provider<Context> contextProvider, Provider<LocalVideoBoosterRepository> localVideoBoosterRepositoryProvider, Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider, Provider<StudyApi> studyApiProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.contextProvider = contextProvider;
    this.localVideoBoosterRepositoryProvider = localVideoBoosterRepositoryProvider;
    this.offlineWelcomeDataRepositoryProvider = offlineWelcomeDataRepositoryProvider;
    this.studyApiProvider = studyApiProvider;
  }

  @Override
  public VideoPresenter get() {
    // Values are pulled in parameter order: view, schedulers, context, video booster repository,
    // welcome data repository, study API. If any provider throws, the call stops before the module
    // method runs.
    return Preconditions.checkNotNull(
        module.presenter(viewProvider.get(), rxSchedulersProvider.get(), contextProvider.get(), localVideoBoosterRepositoryProvider.get(), offlineWelcomeDataRepositoryProvider.get(), studyApiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static VideoModule_PresenterFactory create(VideoModule module, Provider<VideoView> viewProvider, Provider<RxSchedulers> rxSchedulersProvider, Provider<Context> contextProvider, Provider<LocalVideoBoosterRepository> localVideoBoosterRepositoryProvider, Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider, Provider<StudyApi> studyApiProvider) {
    return new VideoModule_PresenterFactory(module, viewProvider, rxSchedulersProvider, contextProvider, localVideoBoosterRepositoryProvider, offlineWelcomeDataRepositoryProvider, studyApiProvider);
  }

  /** Proxies {@link VideoModule#presenter(VideoView, RxSchedulers, Context, LocalVideoBoosterRepository, OfflineWelcomeDataRepository, StudyApi)}. */
  public static VideoPresenter proxyPresenter(VideoModule instance, VideoView view, RxSchedulers rxSchedulers, Context context, LocalVideoBoosterRepository localVideoBoosterRepository, OfflineWelcomeDataRepository offlineWelcomeDataRepository, StudyApi studyApi) {
    // Unlike get(), this resolves nothing. The caller supplies each value, and only the module's
    // result is null-checked.
    return Preconditions.checkNotNull(
        instance.presenter(view, rxSchedulers, context, localVideoBoosterRepository, offlineWelcomeDataRepository, studyApi),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
