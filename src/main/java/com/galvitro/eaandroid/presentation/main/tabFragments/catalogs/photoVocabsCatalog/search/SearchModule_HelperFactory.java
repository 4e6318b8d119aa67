/*
 * Supplies a MainHelper to a Dagger object graph by holding the SearchModule plus one javax.inject
 * Provider for each dependency that the module's helper method needs. Calling get asks every
 * provider for its value in a fixed order and hands the results to proxyHelper. proxyHelper calls
 * SearchModule.helper and turns a null result into a NullPointerException through
 * Preconditions.checkNotNull. The constructor and create only store references, so no dependency
 * is resolved until get runs.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.photoVocabsCatalog.search;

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

public final class SearchModule_HelperFactory implements Factory<MainHelper> {
  /**
   * The module whose helper method builds the MainHelper; this class does no building of its own.
   */
  private final SearchModule module;

  /**
   * The twelve providers below are stored, not called, so each dependency is looked up only when
   * get runs. Their order matches the argument order of proxyHelper and SearchModule.helper.
   */
  private final Provider<UserApi> userApiProvider;

  private final Provider<LanguageApi> languageApiProvider;

  private final Provider<StudyApi> studyApiProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider;

  private final Provider<FavouriteRepository> favouriteRepositoryProvider;

  private final Provider<LocalPhotoVocabRepository> localPhotoVocabRepositoryProvider;

  private final Provider<LocalSkillBoosterRepository> localSkillBoosterRepositoryProvider;

  private final Provider<LocalStarterLabRepository> localStarterLabRepositoryProvider;

  private final Provider<VideoVocabRepository> videoVocabRepositoryProvider;

  private final Provider<ExerciseInfoRepository> exerciseInfoRepositoryProvider;

  private final Provider<RxBus> rxBusProvider;

  public SearchModule_HelperFactory(SearchModule module, Provider<UserApi> userApiProvider,
      Provider<LanguageApi> languageApiProvider, Provider<StudyApi> studyApiProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider,
      Provider<FavouriteRepository> favouriteRepositoryProvider,
      Provider<LocalPhotoVocabRepository> localPhotoVocabRepositoryProvider,
      Provider<LocalSkillBoosterRepository> localSkillBoosterRepositoryProvider,
      Provider<LocalStarterLabRepository> localStarterLabRepositoryProvider,
      Provider<VideoVocabRepository> videoVocabRepositoryProvider,
      Provider<ExerciseInfoRepository> exerciseInfoRepositoryProvider,
      Provider<RxBus> rxBusProvider) {
    // Nothing is checked for null here, so a null module or provider only surfaces as a
    // NullPointerException once get runs.
    this.module = module;
    this.userApiProvider = userApiProvider;
    this.languageApiProvider = languageApiProvider;
    this.studyApiProvider = studyApiProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.welcomeDataRepositoryProvider = welcomeDataRepositoryProvider;
    this.favouriteRepositoryProvider = favouriteRepositoryProvider;
    this.localPhotoVocabRepositoryProvider = localPhotoVocabRepositoryProvider;
    this.localSkillBoosterRepositoryProvider = localSkillBoosterRepositoryProvider;
    this.localStarterLabRepositoryProvider = localStarterLabRepositoryProvider;
    this.videoVocabRepositoryProvider = videoVocabRepositoryProvider;
    this.exerciseInfoRepositoryProvider = exerciseInfoRepositoryProvider;
    this.rxBusProvider = rxBusProvider;
  }

  @Override
  public MainHelper get() {
    // Nothing is cached in this class, so every get call asks all twelve providers again and runs
    // SearchModule.helper again.
    return proxyHelper(module, userApiProvider.get(), languageApiProvider.get(), studyApiProvider.get(), rxSchedulersProvider.get(), welcomeDataRepositoryProvider.get(), favouriteRepositoryProvider.get(), localPhotoVocabRepositoryProvider.get(), localSkillBoosterRepositoryProvider.get(), localStarterLabRepositoryProvider.get(), videoVocabRepositoryProvider.get(), exerciseInfoRepositoryProvider.get(), rxBusProvider.get());
  }

  public static SearchModule_HelperFactory create(SearchModule module,
      Provider<UserApi> userApiProvider, Provider<LanguageApi> languageApiProvider,
      Provider<StudyApi> studyApiProvider, Provider<RxSchedulers> rxSchedulersProvider,
      Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider,
      Provider<FavouriteRepository> favouriteRepositoryProvider,
      Provider<LocalPhotoVocabRepository> localPhotoVocabRepositoryProvider,
      Provider<LocalSkillBoosterRepository> localSkillBoosterRepositoryProvider,
      Provider<LocalStarterLabRepository> localStarterLabRepositoryProvider,
      Provider<VideoVocabRepository> videoVocabRepositoryProvider,
      Provider<ExerciseInfoRepository> exerciseInfoRepositoryProvider,
      Provider<RxBus> rxBusProvider) {
    // Static entry point equivalent to the constructor. It only wraps the given module and
    // providers and calls none of them.
    return new SearchModule_HelperFactory(module, userApiProvider, languageApiProvider, studyApiProvider, rxSchedulersProvider, welcomeDataRepositoryProvider, favouriteRepositoryProvider, localPhotoVocabRepositoryProvider, localSkillBoosterRepositoryProvider, localStarterLabRepositoryProvider, videoVocabRepositoryProvider, exerciseInfoRepositoryProvider, rxBusProvider);
  }

  /**
   * Callers that already hold resolved dependencies can use this directly, skipping the providers,
   * and still get the same null check as get.
   */
  public static MainHelper proxyHelper(SearchModule instance, UserApi userApi,
      LanguageApi languageApi, StudyApi studyApi, RxSchedulers rxSchedulers,
      OfflineWelcomeDataRepository welcomeDataRepository,
      FavouriteRepository favouriteRepository,
      LocalPhotoVocabRepository localPhotoVocabRepository,
      LocalSkillBoosterRepository localSkillBoosterRepository,
      LocalStarterLabRepository localStarterLabRepository,
      VideoVocabRepository videoVocabRepository,
      ExerciseInfoRepository exerciseInfoRepository, RxBus rxBus) {
    // If helper returns null, checkNotNull throws a NullPointerException carrying this message
    // instead of passing the null on to the object graph.
    return Preconditions.checkNotNull(instance.helper(userApi, languageApi, studyApi, rxSchedulers, welcomeDataRepository, favouriteRepository, localPhotoVocabRepository, localSkillBoosterRepository, localStarterLabRepository, videoVocabRepository, exerciseInfoRepository, rxBus), "Cannot return null from a non-@Nullable @Provides method");
  }
}
