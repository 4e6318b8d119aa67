/*
 * Produces a LanguagesPresenter by pulling one value from each of ten providers and passing them
 * to LanguagesModule.presenter. The instance path, get, resolves from the providers stored at
 * construction; the static proxyPresenter path takes values the caller already holds. Both paths
 * reject a null result with a NullPointerException. Nothing is resolved until get is called, so a
 * factory can be created before its dependencies are usable.
 */
package com.galvitro.eaandroid.presentation.main.languages;

import com.galvitro.eaandroid.data.api.LanguageApi;
import com.galvitro.eaandroid.data.api.StudyApi;
import com.galvitro.eaandroid.data.api.UserApi;
import com.galvitro.eaandroid.data.prefs.SharedPrefUtil;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.LocalPhotoVocabExerciseRepository;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.domain.repository.user.LinguaRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LanguagesModule_PresenterFactory implements Factory<LanguagesPresenter> {
  private final LanguagesModule module;

  private final Provider<LanguagesView> viewProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider;

  private final Provider<SharedPrefUtil> sharedPrefUtilProvider;

  private final Provider<UserApi> userApiProvider;

  private final Provider<StudyApi> studyApiProvider;

  private final Provider<LanguageApi> languageApiProvider;

  private final Provider<RxBus> rxBusProvider;

  private final Provider<LinguaRepository> linguaRepoProvider;

  private final Provider<LocalPhotoVocabExerciseRepository> localPhotoVocabExerciseRepositoryProvider;

  /**
   * Only stores references; no provider is called here, so a broken dependency is not detected
   * until get runs.
   */
  public LanguagesModule_PresenterFactory(LanguagesModule module, Provider<LanguagesView> viewProvider, Provider<RxSchedulers> rxSchedulersProvider, Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider, Provider<SharedPrefUtil> sharedPrefUtilProvider, Provider<UserApi> userApiProvider, Provider<StudyApi> studyApiProvider, Provider<LanguageApi> languageApiProvider, Provider<RxBus> rxBusProvider, Provider<LinguaRepository> linguaRepoProvider, Provider<LocalPhotoVocabExerciseRepository> localPhotoVocabExerciseRepositoryProvider) {  
    this.module = module;
    this.viewProvider = viewProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.offlineWelcomeDataRepositoryProvider = offlineWelcomeDataRepositoryProvider;
    this.sharedPrefUtilProvider = sharedPrefUtilProvider;
    this.userApiProvider = userApiProvider;
    this.studyApiProvider = studyApiProvider;
    this.languageApiProvider = languageApiProvider;
    this.rxBusProvider = rxBusProvider;
    this.linguaRepoProvider = linguaRepoProvider;
    this.localPhotoVocabExerciseRepositoryProvider = localPhotoVocabExerciseRepositoryProvider;
  }

  @Override
  public LanguagesPresenter get() {  
    // Each call resolves all ten dependencies in parameter order and calls the module method anew,
    // so a provider that throws stops the call before the module is reached. Example: with the
    // component's memoized view provider, two calls here receive the same LanguagesView but run
    // module.presenter twice, which is why the component wraps this factory in DoubleCheck.
    return Preconditions.checkNotNull(
        module.presenter(viewProvider.get(), rxSchedulersProvider.get(), offlineWelcomeDataRepositoryProvider.get(), sharedPrefUtilProvider.get(), userApiProvider.get(), studyApiProvider.get(), languageApiProvider.get(), rxBusProvider.get(), linguaRepoProvider.get(), localPhotoVocabExerciseRepositoryProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor, taking the same arguments in the same order; the
   * component builds its presenter provider through this.
   */
  public static LanguagesModule_PresenterFactory create(LanguagesModule module, Provider<LanguagesView> viewProvider, Provider<RxSchedulers> rxSchedulersProvider, Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider, Provider<SharedPrefUtil> sharedPrefUtilProvider, Provider<UserApi> userApiProvider, Provider<StudyApi> studyApiProvider, Provider<LanguageApi> languageApiProvider, Provider<RxBus> rxBusProvider, Provider<LinguaRepository> linguaRepoProvider, Provider<LocalPhotoVocabExerciseRepository> localPhotoVocabExerciseRepositoryProvider) {  
    return new LanguagesModule_PresenterFactory(module, viewProvider, rxSchedulersProvider, offlineWelcomeDataRepositoryProvider, sharedPrefUtilProvider, userApiProvider, studyApiProvider, languageApiProvider, rxBusProvider, linguaRepoProvider, localPhotoVocabExerciseRepositoryProvider);
  }

  /** Proxies {@link LanguagesModule#presenter(LanguagesView, RxSchedulers, OfflineWelcomeDataRepository, SharedPrefUtil, UserApi, StudyApi, LanguageApi, RxBus, LinguaRepository, LocalPhotoVocabExerciseRepository)}. */
  public static LanguagesPresenter proxyPresenter(LanguagesModule instance, LanguagesView view, RxSchedulers rxSchedulers, OfflineWelcomeDataRepository offlineWelcomeDataRepository, SharedPrefUtil sharedPrefUtil, UserApi userApi, StudyApi studyApi, LanguageApi languageApi, RxBus rxBus, LinguaRepository linguaRepo, LocalPhotoVocabExerciseRepository localPhotoVocabExerciseRepository) {  
    // Same null check as get, for callers that already hold every dependency and so skip the
    // providers.
    return Preconditions.checkNotNull(
        instance.presenter(view, rxSchedulers, offlineWelcomeDataRepository, sharedPrefUtil, userApi, studyApi, languageApi, rxBus, linguaRepo, localPhotoVocabExerciseRepository), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
