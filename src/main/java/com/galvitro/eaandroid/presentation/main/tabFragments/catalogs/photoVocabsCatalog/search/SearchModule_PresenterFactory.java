/*
 * Supplies a PhotoVocabSearchPresenter to a Dagger object graph by holding the SearchModule and
 * eight providers, one of them for the search view the presenter is given. The get method resolves
 * each provider in the order the presenter method takes its arguments and passes the values
 * through proxyPresenter to SearchModule.presenter. A null presenter is rejected with a
 * NullPointerException. The view provider takes any Provider of PhotoVocabSearchView, a type that
 * SearchModule_ViewFactory also produces.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.catalogs.photoVocabsCatalog.search;

import com.galvitro.eaandroid.data.api.LanguageApi;
import com.galvitro.eaandroid.data.api.UserApi;
import com.galvitro.eaandroid.data.prefs.SharedPrefUtil;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.ExerciseInfoRepository;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchModule_PresenterFactory implements Factory<PhotoVocabSearchPresenter> {
  /**
   * The module whose presenter method holds the construction logic.
   */
  private final SearchModule module;

  /**
   * The presenter's view comes from a provider, like the other dependencies, so it is resolved
   * only when get is called.
   */
  private final Provider<PhotoVocabSearchView> viewPhotoVocabProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<SharedPrefUtil> sharedPrefUtilProvider;

  private final Provider<UserApi> userApiProvider;

  private final Provider<LanguageApi> languageApiProvider;

  private final Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider;

  private final Provider<ExerciseInfoRepository> localExerciseInfoRepositoryProvider;

  private final Provider<RxBus> rxBusProvider;

  public SearchModule_PresenterFactory(SearchModule module,
      Provider<PhotoVocabSearchView> viewPhotoVocabProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<SharedPrefUtil> sharedPrefUtilProvider, Provider<UserApi> userApiProvider,
      Provider<LanguageApi> languageApiProvider,
      Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider,
      Provider<ExerciseInfoRepository> localExerciseInfoRepositoryProvider,
      Provider<RxBus> rxBusProvider) {
    // References are stored without checks, and a null provider only fails when get calls it.
    this.module = module;
    this.viewPhotoVocabProvider = viewPhotoVocabProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.sharedPrefUtilProvider = sharedPrefUtilProvider;
    this.userApiProvider = userApiProvider;
    this.languageApiProvider = languageApiProvider;
    this.welcomeDataRepositoryProvider = welcomeDataRepositoryProvider;
    this.localExerciseInfoRepositoryProvider = localExerciseInfoRepositoryProvider;
    this.rxBusProvider = rxBusProvider;
  }

  @Override
  public PhotoVocabSearchPresenter get() {
    // Each call resolves all eight dependencies, view first, and builds a new presenter through
    // SearchModule.presenter, since nothing is cached here.
    return proxyPresenter(module, viewPhotoVocabProvider.get(), rxSchedulersProvider.get(), sharedPrefUtilProvider.get(), userApiProvider.get(), languageApiProvider.get(), welcomeDataRepositoryProvider.get(), localExerciseInfoRepositoryProvider.get(), rxBusProvider.get());
  }

  public static SearchModule_PresenterFactory create(SearchModule module,
      Provider<PhotoVocabSearchView> viewPhotoVocabProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<SharedPrefUtil> sharedPrefUtilProvider, Provider<UserApi> userApiProvider,
      Provider<LanguageApi> languageApiProvider,
      Provider<OfflineWelcomeDataRepository> welcomeDataRepositoryProvider,
      Provider<ExerciseInfoRepository> localExerciseInfoRepositoryProvider,
      Provider<RxBus> rxBusProvider) {
    // Static equivalent of the constructor, which calls none of the providers.
    return new SearchModule_PresenterFactory(module, viewPhotoVocabProvider, rxSchedulersProvider, sharedPrefUtilProvider, userApiProvider, languageApiProvider, welcomeDataRepositoryProvider, localExerciseInfoRepositoryProvider, rxBusProvider);
  }

  public static PhotoVocabSearchPresenter proxyPresenter(SearchModule instance,
      PhotoVocabSearchView viewPhotoVocab, RxSchedulers rxSchedulers,
      SharedPrefUtil sharedPrefUtil, UserApi userApi, LanguageApi languageApi,
      OfflineWelcomeDataRepository welcomeDataRepository,
      ExerciseInfoRepository localExerciseInfoRepository, RxBus rxBus) {
    // A null from SearchModule.presenter becomes a NullPointerException with this message rather
    // than reaching the caller.
    return Preconditions.checkNotNull(instance.presenter(viewPhotoVocab, rxSchedulers, sharedPrefUtil, userApi, languageApi, welcomeDataRepository, localExerciseInfoRepository, rxBus), "Cannot return null from a non-@Nullable @Provides method");
  }
}
