/*
 * Supplies a MainHelper by asking WrapperModule.helper for one, using twelve dependencies, each
 * read from its own Provider at the moment get() runs. The constructor and create only store the
 * module and the providers; no dependency is fetched before get(). Every get() call asks the
 * module for a new helper, so any caching comes from a wrapper such as the DoubleCheck that
 * DaggerWrapperComponent applies. proxyHelper makes the same null-checked module call for callers
 * that already hold resolved values.
 */
package com.galvitro.eaandroid.presentation.main.assessments;

import com.galvitro.eaandroid.data.api.LanguageApi;
import com.galvitro.eaandroid.data.api.StudyApi;
import com.galvitro.eaandroid.data.api.UserApi;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.ExerciseInfoRepository;
import com.galvitro.eaandroid.domain.repository.exercise.FavouriteRepository;
import com.galvitro.eaandroid.domain.repository.exercise.LocalPhotoVocabRepository;
import com.galvitro.eaandroid.domain.repository.exercise.LocalSkillBoosterRepository;
import com.galvitro.eaandroid.domain.repository.exercise.LocalStarterLabRepository;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.domain.repository.exercise.VideoVocabRepository;
import com.galvitro.eaandroid.presentation.main.MainHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WrapperModule_HelperFactory implements Factory<MainHelper> {
  /**
   * The module whose helper method builds every result of get() and proxyHelper.
   */
  private final WrapperModule module;
  /**
   * Each provider field is read only inside get(), so a provider passed in may be lazy, and
   * nothing it supplies is created at construction time.
   */
  private final Provider<UserApi> userApiProvider;
  private final Provider<RxSchedulers> rxSchedulersProvider;
  private final Provider<LanguageApi> languageApiProvider;
  private final Provider<StudyApi> studyApiProvider;
  private final Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider;
  private final Provider<FavouriteRepository> favouriteRepositoryProvider;
  private final Provider<LocalPhotoVocabRepository> localPhotoVocabRepositoryProvider;
  private final Provider<LocalSkillBoosterRepository> localSkillBoosterRepositoryProvider;
  private final Provider<LocalStarterLabRepository> localStarterLabRepositoryProvider;
  private final Provider<ExerciseInfoRepository> exerciseInfoRepositoryProvider;
  private final Provider<VideoVocabRepository> videoVocabRepositoryProvider;
  private final Provider<RxBus> rxBusProvider;

  /**
   * Stores its arguments without null checks, so a null provider fails only when get() later calls
   * it.
   */
  public WrapperModule_HelperFactory(
      WrapperModule module,
      Provider<UserApi> userApiProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<LanguageApi> languageApiProvider,
      Provider<StudyApi> studyApiProvider,
      Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider,
      Provider<FavouriteRepository> favouriteRepositoryProvider,
      Provider<LocalPhotoVocabRepository> localPhotoVocabRepositoryProvider,
      Provider<LocalSkillBoosterRepository> localSkillBoosterRepositoryProvider,
      Provider<LocalStarterLabRepository> localStarterLabRepositoryProvider,
      Provider<ExerciseInfoRepository> exerciseInfoRepositoryProvider,
      Provider<VideoVocabRepository> videoVocabRepositoryProvider,
      Provider<RxBus> rxBusProvider) {
    this.module = module;
    this.userApiProvider = userApiProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.languageApiProvider = languageApiProvider;
    this.studyApiProvider = studyApiProvider;
    this.welcomeDataRepositoryProvider = welcomeDataRepositoryProvider;
    this.favouriteRepositoryProvider = favouriteRepositoryProvider;
    this.localPhotoVocabRepositoryProvider = localPhotoVocabRepositoryProvider;
    this.localSkillBoosterRepositoryProvider = localSkillBoosterRepositoryProvider;
    this.localStarterLabRepositoryProvider = localStarterLabRepositoryProvider;
    this.exerciseInfoRepositoryProvider = exerciseInfoRepositoryProvider;
    this.videoVocabRepositoryProvider = videoVocabRepositoryProvider;
    this.rxBusProvider = rxBusProvider;
  }

  @Override
  public MainHelper get() {
    // Java evaluates the twelve get() calls left to right in parameter order before module.helper
    // runs. If, say, the studyApi provider throws, the providers after it are never queried. A
    // null result from module.helper becomes a NullPointerException with this message instead of
    // reaching the injected field.
    return Preconditions.checkNotNull(
        module.helper(
            userApiProvider.get(),
            rxSchedulersProvider.get(),
            languageApiProvider.get(),
            studyApiProvider.get(),
            welcomeDataRepositoryProvider.get(),
            favouriteRepositoryProvider.get(),
            localPhotoVocabRepositoryProvider.get(),
            localSkillBoosterRepositoryProvider.get(),
            localStarterLabRepositoryProvider.get(),
            exerciseInfoRepositoryProvider.get(),
            videoVocabRepositoryProvider.get(),
            rxBusProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that DaggerWrapperComponent calls; it is equivalent to the constructor,
   * with the arguments in the same order.
   */
  public static WrapperModule_HelperFactory create(
      WrapperModule module,
      Provider<UserApi> userApiProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<LanguageApi> languageApiProvider,
      Provider<StudyApi> studyApiProvider,
      Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider,
      Provider<FavouriteRepository> favouriteRepositoryProvider,
      Provider<LocalPhotoVocabRepository> localPhotoVocabRepositoryProvider,
      Provider<LocalSkillBoosterRepository> localSkillBoosterRepositoryProvider,
      Provider<LocalStarterLabRepository> localStarterLabRepositoryProvider,
      Provider<ExerciseInfoRepository> exerciseInfoRepositoryProvider,
      Provider<VideoVocabRepository> videoVocabRepositoryProvider,
      Provider<RxBus> rxBusProvider) {
    return new WrapperModule_HelperFactory(
        module,
        userApiProvider,
        rxSchedulersProvider,
        languageApiProvider,
        studyApiProvider,
        welcomeDataRepositoryProvider,
        favouriteRepositoryProvider,
        localPhotoVocabRepositoryProvider,
        localSkillBoosterRepositoryProvider,
        localStarterLabRepositoryProvider,
        exerciseInfoRepositoryProvider,
        videoVocabRepositoryProvider,
        rxBusProvider);
  }

  /**
   * Bypasses providers entirely: the caller passes ready values, and the only check is on the
   * returned helper, not on the arguments.
   */
  public static MainHelper proxyHelper(
      WrapperModule instance,
      UserApi userApi,
      RxSchedulers rxSchedulers,
      LanguageApi languageApi,
      StudyApi studyApi,
      OfflineWelcomeDataRepository welcomeDataRepository,
      FavouriteRepository favouriteRepository,
      LocalPhotoVocabRepository localPhotoVocabRepository,
      LocalSkillBoosterRepository localSkillBoosterRepository,
      LocalStarterLabRepository localStarterLabRepository,
      ExerciseInfoRepository exerciseInfoRepository,
      VideoVocabRepository videoVocabRepository,
      RxBus rxBus) {
    return Preconditions.checkNotNull(
        instance.helper(
            userApi,
            rxSchedulers,
            languageApi,
            studyApi,
            welcomeDataRepository,
            favouriteRepository,
            localPhotoVocabRepository,
            localSkillBoosterRepository,
            localStarterLabRepository,
            exerciseInfoRepository,
            videoVocabRepository,
            rxBus),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
