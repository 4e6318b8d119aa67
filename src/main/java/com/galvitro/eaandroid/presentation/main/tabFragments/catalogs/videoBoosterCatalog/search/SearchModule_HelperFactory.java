/*
 * Builds a MainHelper by passing twelve dependencies into SearchModule.helper, each pulled from
 * its own provider at call time. create and the constructor only store the module and the
 * providers; the work happens in get. get resolves every provider in parameter order and rejects a
 * null result from helper with a NullPointerException. proxyHelper makes the same call with values
 * that are already resolved instead of providers.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.videoBoosterCatalog.search;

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

/**
 * As a plain Factory, every get builds a new MainHelper, with no caching here.
 * DaggerSearchComponent wraps this factory in DoubleCheck to obtain a single instance per
 * component.
 */
public final class SearchModule_HelperFactory implements Factory<MainHelper> {
  /**
   * The helper method is invoked on this stored reference, so the module's state at the time get
   * runs is what matters, not its state at construction.
   */
  private final SearchModule module;

  private final Provider<StudyApi> studyApiProvider;

  private final Provider<UserApi> userApiProvider;

  private final Provider<LanguageApi> languageApiProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider;

  private final Provider<FavouriteRepository> favouriteRepositoryProvider;

  private final Provider<LocalPhotoVocabRepository> localPhotoVocabRepositoryProvider;

  /**
   * DaggerSearchComponent fills this slot from its field named skillBoosterRepositoryProvider.
   */
  private final Provider<LocalSkillBoosterRepository> localSkillBoosterRepositoryProvider;

  private final Provider<LocalStarterLabRepository> localStarterLabRepositoryProvider;

  private final Provider<ExerciseInfoRepository> exerciseInfoRepositoryProvider;

  private final Provider<VideoVocabRepository> videoVocabRepositoryProvider;

  private final Provider<RxBus> rxBusProvider;

  /**
   * Fields are stored without null checks. A null provider fails only when get dereferences it,
   * not here.
   */
  public SearchModule_HelperFactory(
      SearchModule module,
      Provider<StudyApi> studyApiProvider,
      Provider<UserApi> userApiProvider,
      Provider<LanguageApi> languageApiProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider,
      Provider<FavouriteRepository> favouriteRepositoryProvider,
      Provider<LocalPhotoVocabRepository> localPhotoVocabRepositoryProvider,
      Provider<LocalSkillBoosterRepository> localSkillBoosterRepositoryProvider,
      Provider<LocalStarterLabRepository> localStarterLabRepositoryProvider,
      Provider<ExerciseInfoRepository> exerciseInfoRepositoryProvider,
      Provider<VideoVocabRepository> videoVocabRepositoryProvider,
      Provider<RxBus> rxBusProvider) {
    this.module = module;
    this.studyApiProvider = studyApiProvider;
    this.userApiProvider = userApiProvider;
    this.languageApiProvider = languageApiProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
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
    // Java evaluates the arguments left to right, so studyApiProvider.get runs first and
    // rxBusProvider.get runs last. If any provider throws, helper is never called. If helper
    // returns null, checkNotNull throws NullPointerException with the message below instead of
    // returning null.
    return Preconditions.checkNotNull(
        module.helper(
            studyApiProvider.get(),
            userApiProvider.get(),
            languageApiProvider.get(),
            rxSchedulersProvider.get(),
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
   * Static equivalent of the constructor that does no extra work. DaggerSearchComponent calls it
   * with its own adapter providers, in this parameter order.
   */
  public static SearchModule_HelperFactory create(
      SearchModule module,
      Provider<StudyApi> studyApiProvider,
      Provider<UserApi> userApiProvider,
      Provider<LanguageApi> languageApiProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider,
      Provider<FavouriteRepository> favouriteRepositoryProvider,
      Provider<LocalPhotoVocabRepository> localPhotoVocabRepositoryProvider,
      Provider<LocalSkillBoosterRepository> localSkillBoosterRepositoryProvider,
      Provider<LocalStarterLabRepository> localStarterLabRepositoryProvider,
      Provider<ExerciseInfoRepository> exerciseInfoRepositoryProvider,
      Provider<VideoVocabRepository> videoVocabRepositoryProvider,
      Provider<RxBus> rxBusProvider) {
    return new SearchModule_HelperFactory(
        module,
        studyApiProvider,
        userApiProvider,
        languageApiProvider,
        rxSchedulersProvider,
        welcomeDataRepositoryProvider,
        favouriteRepositoryProvider,
        localPhotoVocabRepositoryProvider,
        localSkillBoosterRepositoryProvider,
        localStarterLabRepositoryProvider,
        exerciseInfoRepositoryProvider,
        videoVocabRepositoryProvider,
        rxBusProvider);
  }

  /** Proxies {@link SearchModule#helper(StudyApi, UserApi, LanguageApi, RxSchedulers, OfflineWelcomeDataRepository, FavouriteRepository, LocalPhotoVocabRepository, LocalSkillBoosterRepository, LocalStarterLabRepository, ExerciseInfoRepository, VideoVocabRepository, RxBus)} */
  public static MainHelper proxyHelper(
      SearchModule instance,
      StudyApi studyApi,
      UserApi userApi,
      LanguageApi languageApi,
      RxSchedulers rxSchedulers,
      OfflineWelcomeDataRepository welcomeDataRepository,
      FavouriteRepository favouriteRepository,
      LocalPhotoVocabRepository localPhotoVocabRepository,
      LocalSkillBoosterRepository localSkillBoosterRepository,
        LocalStarterLabRepository localStarterLabRepository,
        ExerciseInfoRepository exerciseInfoRepository,
        VideoVocabRepository videoVocabRepository,
        RxBus rxBus) {
    // Applies the same null rule as get, but to values already resolved by the caller. No provider
    // is consulted, so each call invokes helper once with exactly the given arguments.
    return Preconditions.checkNotNull(
        instance.helper(
            studyApi, userApi, languageApi, rxSchedulers, welcomeDataRepository, favouriteRepository, localPhotoVocabRepository, localSkillBoosterRepository,localStarterLabRepository, exerciseInfoRepository, videoVocabRepository, rxBus),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
