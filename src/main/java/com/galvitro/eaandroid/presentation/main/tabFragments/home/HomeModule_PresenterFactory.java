/*
 * Produces a HomePresenter by collecting the view, three APIs, schedulers, the bus and two
 * repositories from their providers and handing them to HomeModule.presenter. The instance holds
 * only the module and the providers, and nothing is built until get() runs. The static
 * proxyPresenter builds a presenter from values already in hand. Its null check makes a module
 * that returns null fail at once.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.home;

import com.galvitro.eaandroid.data.api.LanguageApi;
import com.galvitro.eaandroid.data.api.StudyApi;
import com.galvitro.eaandroid.data.api.UserApi;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.FavouriteRepository;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomeModule_PresenterFactory implements Factory<HomePresenter> {
  /**
   * Does the actual construction through its presenter method; the factory itself only fetches the
   * arguments.
   */
  private final HomeModule module;

  private final Provider<HomeView> viewProvider;

  private final Provider<UserApi> userApiProvider;

  private final Provider<LanguageApi> languageApiProvider;

  private final Provider<StudyApi> studyApiProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<RxBus> rxBusProvider;

  private final Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider;

  private final Provider<FavouriteRepository> favouriteRepositoryProvider;

  public HomeModule_PresenterFactory(HomeModule module, Provider<HomeView> viewProvider,
      Provider<UserApi> userApiProvider, Provider<LanguageApi> languageApiProvider,
      Provider<StudyApi> studyApiProvider, Provider<RxSchedulers> rxSchedulersProvider,
      Provider<RxBus> rxBusProvider,
      Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider,
      Provider<FavouriteRepository> favouriteRepositoryProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.userApiProvider = userApiProvider;
    this.languageApiProvider = languageApiProvider;
    this.studyApiProvider = studyApiProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.rxBusProvider = rxBusProvider;
    this.offlineWelcomeDataRepositoryProvider = offlineWelcomeDataRepositoryProvider;
    this.favouriteRepositoryProvider = favouriteRepositoryProvider;
  }

  /**
   * Not cached: every call fetches all eight arguments again and calls the module again. A caller
   * that wants one shared presenter must wrap this factory, as DaggerHomeComponent does with
   * DoubleCheck.
   */
  @Override
  public HomePresenter get() {
    // Arguments are fetched left to right in parameter order, so the view is resolved before any
    // API, the schedulers, the bus or either repository.
    return proxyPresenter(module, viewProvider.get(), userApiProvider.get(), languageApiProvider.get(), studyApiProvider.get(), rxSchedulersProvider.get(), rxBusProvider.get(), offlineWelcomeDataRepositoryProvider.get(), favouriteRepositoryProvider.get());
  }

  public static HomeModule_PresenterFactory create(HomeModule module,
      Provider<HomeView> viewProvider, Provider<UserApi> userApiProvider,
      Provider<LanguageApi> languageApiProvider, Provider<StudyApi> studyApiProvider,
      Provider<RxSchedulers> rxSchedulersProvider, Provider<RxBus> rxBusProvider,
      Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider,
      Provider<FavouriteRepository> favouriteRepositoryProvider) {
    return new HomeModule_PresenterFactory(module, viewProvider, userApiProvider, languageApiProvider, studyApiProvider, rxSchedulersProvider, rxBusProvider, offlineWelcomeDataRepositoryProvider, favouriteRepositoryProvider);
  }

  public static HomePresenter proxyPresenter(HomeModule instance, HomeView view, UserApi userApi,
      LanguageApi languageApi, StudyApi studyApi, RxSchedulers rxSchedulers, RxBus rxBus,
      OfflineWelcomeDataRepository welcomeDataRepository,
      FavouriteRepository favouriteRepository) {
    // Throws a NullPointerException with this message if the module returns null, so callers of
    // this path never receive a null HomePresenter.
    return Preconditions.checkNotNull(instance.presenter(view, userApi, languageApi, studyApi, rxSchedulers, rxBus, welcomeDataRepository, favouriteRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
