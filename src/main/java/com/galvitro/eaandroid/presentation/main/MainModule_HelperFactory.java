/*
 * Builds a MainHelper by passing the current values of twelve providers to MainModule.helper and
 * turning a null result into an exception. The providers are stored when the factory is made and
 * are read only in get(). Whether calls share instances therefore depends on how each provider is
 * scoped. create only wraps the constructor, and proxyHelper makes the same null-checked call with
 * arguments the caller has already resolved.
 */
package com.galvitro.eaandroid.presentation.main;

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

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls MainModule.helper with twelve dependencies, resolved from the providers on each get().
 */
public final class MainModule_HelperFactory implements Factory<MainHelper> {
  /**
   * The module whose helper method does the actual construction, kept so that its state is used on
   * every call.
   */
  private final MainModule module;

  /**
   * Each provider field stays unresolved until this factory's get() runs, so building the factory
   * creates none of the twelve dependencies.
   */
  private final Provider<LanguageApi> languageApiProvider;

  private final Provider<StudyApi> studyApiProvider;

  private final Provider<UserApi> userApiProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  /**
   * The field is named for welcome data, while its type is OfflineWelcomeDataRepository. It fills
   * the fifth argument of helper.
   */
  private final Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider;

  private final Provider<FavouriteRepository> favouriteRepositoryProvider;

  private final Provider<LocalPhotoVocabRepository> localPhotoVocabRepositoryProvider;

  private final Provider<LocalSkillBoosterRepository> localSkillBoosterRepositoryProvider;

  private final Provider<LocalStarterLabRepository> localStarterLabRepositoryProvider;

  private final Provider<ExerciseInfoRepository> exerciseInfoRepositoryProvider;

  private final Provider<VideoVocabRepository> videoVocabRepositoryProvider;

  /**
   * Last of the twelve providers, and it feeds the last argument of helper.
   */
  private final Provider<RxBus> rxBusProvider;

  /**
   * Takes the module and the providers in helper's argument order. Nothing is resolved or checked
   * here, so a null provider fails only when get() dereferences it.
   */
  public MainModule_HelperFactory(MainModule module,
      Provider<LanguageApi> languageApiProvider,
      Provider<StudyApi> studyApiProvider,
      Provider<UserApi> userApiProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider,
      Provider<FavouriteRepository> favouriteRepositoryProvider,
      Provider<LocalPhotoVocabRepository> localPhotoVocabRepositoryProvider,
      Provider<LocalSkillBoosterRepository> localSkillBoosterRepositoryProvider,
      Provider<LocalStarterLabRepository> localStarterLabRepositoryProvider,
      Provider<ExerciseInfoRepository> exerciseInfoRepositoryProvider,
      Provider<VideoVocabRepository> videoVocabRepositoryProvider,
      Provider<RxBus> rxBusProvider) {
    // These are plain field stores, and the constructor does no validation.
    this.module = module;
    this.languageApiProvider = languageApiProvider;
    this.studyApiProvider = studyApiProvider;
    this.userApiProvider = userApiProvider;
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

  /**
   * Each call runs helper again, and any caching is up to whoever holds this factory.
   */
  @Override
  public MainHelper get() {
    // Providers are read left to right in helper's argument order, and if one throws, helper is
    // never called. A null return from helper becomes a NullPointerException with this message,
    // not a null MainHelper.
    return Preconditions.checkNotNull(
        module.helper(languageApiProvider.get(), studyApiProvider.get(), userApiProvider.get(), rxSchedulersProvider.get(), welcomeDataRepositoryProvider.get(), favouriteRepositoryProvider.get(), localPhotoVocabRepositoryProvider.get(), localSkillBoosterRepositoryProvider.get(), localStarterLabRepositoryProvider.get(), exerciseInfoRepositoryProvider.get(), videoVocabRepositoryProvider.get(), rxBusProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that returns a new factory on every call, just like the constructor.
   */
  public static MainModule_HelperFactory create(MainModule module,
      Provider<LanguageApi> languageApiProvider,
      Provider<StudyApi> studyApiProvider,
      Provider<UserApi> userApiProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider,
      Provider<FavouriteRepository> favouriteRepositoryProvider,
      Provider<LocalPhotoVocabRepository> localPhotoVocabRepositoryProvider,
      Provider<LocalSkillBoosterRepository> localSkillBoosterRepositoryProvider,
      Provider<LocalStarterLabRepository> localStarterLabRepositoryProvider,
      Provider<ExerciseInfoRepository> exerciseInfoRepositoryProvider,
      Provider<VideoVocabRepository> videoVocabRepositoryProvider,
      Provider<RxBus> rxBusProvider) {
    // The argument order is passed through unchanged, so it must stay the same as the
    // constructor's.
    return new MainModule_HelperFactory(module, languageApiProvider, studyApiProvider, userApiProvider, rxSchedulersProvider, welcomeDataRepositoryProvider, favouriteRepositoryProvider, localPhotoVocabRepositoryProvider, localSkillBoosterRepositoryProvider, localStarterLabRepositoryProvider, exerciseInfoRepositoryProvider, videoVocabRepositoryProvider, rxBusProvider);
  }

  /** Proxies {@link MainModule#helper}. */
  public static MainHelper proxyHelper(MainModule instance,
      LanguageApi languageApi,
      StudyApi studyApi,
      UserApi userApi,
      RxSchedulers rxSchedulers,
      OfflineWelcomeDataRepository welcomeDataRepository,
      FavouriteRepository favouriteRepository,
      LocalPhotoVocabRepository localPhotoVocabRepository,
      LocalSkillBoosterRepository localSkillBoosterRepository,
      LocalStarterLabRepository localStarterLabRepository,
      ExerciseInfoRepository exerciseInfoRepository,
      VideoVocabRepository videoVocabRepository,
      RxBus rxBus) {
    // Applies the same null check as get(), but the caller supplies resolved values, so no
    // provider is touched.
    return Preconditions.checkNotNull(
        instance.helper(languageApi, studyApi, userApi, rxSchedulers, welcomeDataRepository, favouriteRepository, localPhotoVocabRepository, localSkillBoosterRepository, localStarterLabRepository, exerciseInfoRepository, videoVocabRepository, rxBus), "Cannot return null from a non-@Nullable @Provides method");
  }
}
