/*
 * Adapts ItemDownloadModule.presenter into a Factory by resolving eleven providers and passing
 * their values, in a fixed order, to that method. create stores providers without resolving
 * anything; resolution happens only in get(). This class caches nothing: every get() builds a new
 * presenter, and sharing comes only from the DoubleCheck wrapper the component puts around it.
 * proxyPresenter performs the same module call with values that are already resolved.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.downloads.downloads;

import com.galvitro.eaandroid.data.api.LanguageApi;
import com.galvitro.eaandroid.data.api.UserApi;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.LocalPhotoVocabRepository;
import com.galvitro.eaandroid.domain.repository.exercise.LocalSkillBoosterRepository;
import com.galvitro.eaandroid.domain.repository.exercise.LocalStarterLabRepository;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.domain.repository.exercise.VideoVocabRepository;
import com.galvitro.eaandroid.domain.repository.exercise.VisualSkillBoosterRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Holds the module plus one provider per parameter of ItemDownloadModule.presenter, in that
 * method's parameter order.
 */
public final class ItemDownloadModule_PresenterFactory implements Factory<ItemDownloadPresenter> {
  private final ItemDownloadModule module;

  private final Provider<ItemDownloadView> viewProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<LocalSkillBoosterRepository> localSkillBoosterRepositoryProvider;

  private final Provider<LocalStarterLabRepository> localStarterLabRepositoryProvider;

  private final Provider<LocalPhotoVocabRepository> localPhotoVocabRepositoryProvider;

  private final Provider<VideoVocabRepository> videoVocabRepositoryProvider;

  private final Provider<VisualSkillBoosterRepository> visualSkillBoosterRepositoryProvider;

  private final Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider;

  private final Provider<UserApi> userApiProvider;

  private final Provider<LanguageApi> languageApiProvider;

  private final Provider<RxBus> rxBusProvider;

  /**
   * Only stores references; no provider is called here, so providers may still be unusable at this
   * point as long as they work by the first get().
   */
  public ItemDownloadModule_PresenterFactory(
      ItemDownloadModule module,
      Provider<ItemDownloadView> viewProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<LocalSkillBoosterRepository> localSkillBoosterRepositoryProvider,
      Provider<LocalStarterLabRepository> localStarterLabRepositoryProvider,
      Provider<LocalPhotoVocabRepository> localPhotoVocabRepositoryProvider,
      Provider<VideoVocabRepository> videoVocabRepositoryProvider,
      Provider<VisualSkillBoosterRepository> visualSkillBoosterRepositoryProvider,
      Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider,
      Provider<UserApi> userApiProvider,
      Provider<LanguageApi> languageApiProvider,
      Provider<RxBus> rxBusProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.localSkillBoosterRepositoryProvider = localSkillBoosterRepositoryProvider;
    this.localStarterLabRepositoryProvider = localStarterLabRepositoryProvider;
    this.localPhotoVocabRepositoryProvider = localPhotoVocabRepositoryProvider;
    this.videoVocabRepositoryProvider = videoVocabRepositoryProvider;
    this.visualSkillBoosterRepositoryProvider = visualSkillBoosterRepositoryProvider;
    this.offlineWelcomeDataRepositoryProvider = offlineWelcomeDataRepositoryProvider;
    this.userApiProvider = userApiProvider;
    this.languageApiProvider = languageApiProvider;
    this.rxBusProvider = rxBusProvider;
  }

  /**
   * Calls every provider's get() on each invocation, left to right in parameter order, so a
   * provider with side effects, such as the memoized view, runs here. If module.presenter returns
   * null, NullPointerException is thrown with the given message rather than returning null.
   */
  @Override
  public ItemDownloadPresenter get() {
    return Preconditions.checkNotNull(
        module.presenter(
            viewProvider.get(),
            rxSchedulersProvider.get(),
            localSkillBoosterRepositoryProvider.get(),
            localStarterLabRepositoryProvider.get(),
            localPhotoVocabRepositoryProvider.get(),
            videoVocabRepositoryProvider.get(),
            visualSkillBoosterRepositoryProvider.get(),
            offlineWelcomeDataRepositoryProvider.get(),
            userApiProvider.get(),
            languageApiProvider.get(),
            rxBusProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point equal to the constructor; the component calls this from initialize.
   */
  public static ItemDownloadModule_PresenterFactory create(
      ItemDownloadModule module,
      Provider<ItemDownloadView> viewProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<LocalSkillBoosterRepository> localSkillBoosterRepositoryProvider,
      Provider<LocalStarterLabRepository> localStarterLabRepositoryProvider,
      Provider<LocalPhotoVocabRepository> localPhotoVocabRepositoryProvider,
      Provider<VideoVocabRepository> videoVocabRepositoryProvider,
      Provider<VisualSkillBoosterRepository> visualSkillBoosterRepositoryProvider,
      Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider,
      Provider<UserApi> userApiProvider,
      Provider<LanguageApi> languageApiProvider,
      Provider<RxBus> rxBusProvider) {
    return new ItemDownloadModule_PresenterFactory(
        module,
        viewProvider,
        rxSchedulersProvider,
        localSkillBoosterRepositoryProvider,
        localStarterLabRepositoryProvider,
        localPhotoVocabRepositoryProvider,
        videoVocabRepositoryProvider,
        visualSkillBoosterRepositoryProvider,
        offlineWelcomeDataRepositoryProvider,
        userApiProvider,
        languageApiProvider,
        rxBusProvider);
  }

  /**
   * Same null-checked module call, but with resolved values instead of providers, so no provider
   * is touched and nothing is cached.
   */
  public static ItemDownloadPresenter proxyPresenter(
      ItemDownloadModule instance,
      ItemDownloadView view,
      RxSchedulers rxSchedulers,
      LocalSkillBoosterRepository localSkillBoosterRepository,
      LocalStarterLabRepository localStarterLabRepository,
      LocalPhotoVocabRepository localPhotoVocabRepository,
      VideoVocabRepository videoVocabRepository,
      VisualSkillBoosterRepository visualSkillBoosterRepository,
      OfflineWelcomeDataRepository offlineWelcomeDataRepository,
      UserApi userApi,
      LanguageApi languageApi,
      RxBus rxBus) {
    return Preconditions.checkNotNull(
        instance.presenter(
            view,
            rxSchedulers,
            localSkillBoosterRepository,
            localStarterLabRepository,
            localPhotoVocabRepository,
            videoVocabRepository,
            visualSkillBoosterRepository,
            offlineWelcomeDataRepository,
            userApi,
            languageApi,
            rxBus),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
