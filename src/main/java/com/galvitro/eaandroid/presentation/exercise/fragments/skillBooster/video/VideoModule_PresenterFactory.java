/*
 * Builds a VideoPresenter by asking each of ten providers for its value on every get and passing
 * those values, with the module, to VideoModule.presenter. The static proxyPresenter performs that
 * call and the null check, so get and any direct caller share one path. The factory itself caches
 * nothing; caching depends on how the caller wraps it, as DoubleCheck does in the component.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.video;

import android.content.Context;

import com.galvitro.eaandroid.data.api.StudyApi;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.LocalSkillBoosterRepository;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.domain.repository.exercise.VisualSkillBoosterRepository;
import com.galvitro.eaandroid.domain.repository.multimedia.MediaLocalRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VideoModule_PresenterFactory implements Factory<VideoPresenter> {
  /**
   * The module whose presenter method does the construction. It is not null-checked here, so a
   * null module fails only when get runs.
   */
  private final VideoModule module;

  private final Provider<VideoView> viewProvider;

  private final Provider<RxBus> rxBusProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<Context> contextProvider;

  private final Provider<LocalSkillBoosterRepository> localSkillBoosterRepositoryProvider;

  private final Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider;

  private final Provider<MediaLocalRepository> mediaLocalRepositoryProvider;

  private final Provider<VisualSkillBoosterRepository> visualSkillBoosterRepositoryProvider;

  /**
   * The parameter types are all distinct and the component passes them in this same order, so a
   * swapped argument fails to compile.
   */
  private final Provider<StudyApi> studyApiProvider;

  /**
   * Stores references only and calls no provider, so construction triggers no dependency work.
   */
  public VideoModule_PresenterFactory(
      VideoModule module,
      Provider<VideoView> viewProvider,
      Provider<RxBus> rxBusProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<Context> contextProvider,
      Provider<LocalSkillBoosterRepository> localSkillBoosterRepositoryProvider,
      Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider,
      Provider<MediaLocalRepository> mediaLocalRepositoryProvider,
      Provider<VisualSkillBoosterRepository> visualSkillBoosterRepositoryProvider,
      Provider<StudyApi> studyApiProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.rxBusProvider = rxBusProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.contextProvider = contextProvider;
    this.localSkillBoosterRepositoryProvider = localSkillBoosterRepositoryProvider;
    this.offlineWelcomeDataRepositoryProvider = offlineWelcomeDataRepositoryProvider;
    this.mediaLocalRepositoryProvider = mediaLocalRepositoryProvider;
    this.visualSkillBoosterRepositoryProvider = visualSkillBoosterRepositoryProvider;
    this.studyApiProvider = studyApiProvider;
  }

  /**
   * Calls every provider once per invocation, in parameter order from view to studyApi. If any
   * provider throws, such as an AppComponent-backed one whose accessor returned null, no presenter
   * is built. Each call to get invokes module.presenter again.
   */
  @Override
  public VideoPresenter get() {
    return proxyPresenter(
        module,
        viewProvider.get(),
        rxBusProvider.get(),
        rxSchedulersProvider.get(),
        contextProvider.get(),
        localSkillBoosterRepositoryProvider.get(),
        offlineWelcomeDataRepositoryProvider.get(),
        mediaLocalRepositoryProvider.get(),
        visualSkillBoosterRepositoryProvider.get(),
        studyApiProvider.get());
  }

  /**
   * Static entry point used by the component; it is equivalent to calling the constructor.
   */
  public static VideoModule_PresenterFactory create(
      VideoModule module,
      Provider<VideoView> viewProvider,
      Provider<RxBus> rxBusProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<Context> contextProvider,
      Provider<LocalSkillBoosterRepository> localSkillBoosterRepositoryProvider,
      Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider,
      Provider<MediaLocalRepository> mediaLocalRepositoryProvider,
      Provider<VisualSkillBoosterRepository> visualSkillBoosterRepositoryProvider,
      Provider<StudyApi> studyApiProvider) {
    return new VideoModule_PresenterFactory(
        module,
        viewProvider,
        rxBusProvider,
        rxSchedulersProvider,
        contextProvider,
        localSkillBoosterRepositoryProvider,
        offlineWelcomeDataRepositoryProvider,
        mediaLocalRepositoryProvider,
        visualSkillBoosterRepositoryProvider,
        studyApiProvider);
  }

  /**
   * Performs the construction, so callers that already hold the values can skip the providers. A
   * null from module.presenter raises a NullPointerException with the message below, so a null
   * presenter cannot reach the fragment.
   */
  public static VideoPresenter proxyPresenter(
      VideoModule instance,
      VideoView view,
      RxBus rxBus,
      RxSchedulers rxSchedulers,
      Context context,
      LocalSkillBoosterRepository localSkillBoosterRepository,
      OfflineWelcomeDataRepository offlineWelcomeDataRepository,
      MediaLocalRepository mediaLocalRepository,
      VisualSkillBoosterRepository visualSkillBoosterRepository,
      StudyApi studyApi) {
    return Preconditions.checkNotNull(
        instance.presenter(
            view,
            rxBus,
            rxSchedulers,
            context,
            localSkillBoosterRepository,
            offlineWelcomeDataRepository,
            mediaLocalRepository,
            visualSkillBoosterRepository,
            studyApi),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
