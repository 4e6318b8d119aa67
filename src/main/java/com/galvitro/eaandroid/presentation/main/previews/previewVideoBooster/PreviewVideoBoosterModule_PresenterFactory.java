/*
 * Turns PreviewVideoBoosterModule.presenter into a Factory. It holds the module and six providers,
 * and get() resolves them in the method's parameter order before calling the module. A null result
 * is rejected with NullPointerException. create builds an instance from providers, while
 * proxyPresenter calls the module with values the caller already holds.
 */
package com.galvitro.eaandroid.presentation.main.previews.previewVideoBooster;

import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.ExerciseInfoRepository;
import com.galvitro.eaandroid.domain.repository.exercise.FavouriteRepository;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PreviewVideoBoosterModule_PresenterFactory implements Factory<PreviewVideoBoosterPresenter> {
  private final PreviewVideoBoosterModule module;

  private final Provider<PreviewVideoBoosterView> viewProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider;

  private final Provider<FavouriteRepository> favoriteRepositoryProvider;

  private final Provider<ExerciseInfoRepository> exerciseInfoRepositoryProvider;

  private final Provider<RxBus> rxBusProvider;

  /**
   * Only stores references; no provider is resolved until get(), so building the factory cannot
   * fail on an unavailable dependency.
   */
  public PreviewVideoBoosterModule_PresenterFactory(PreviewVideoBoosterModule module, Provider<PreviewVideoBoosterView> viewProvider, Provider<RxSchedulers> rxSchedulersProvider, Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider, Provider<FavouriteRepository> favoriteRepositoryProvider, Provider<ExerciseInfoRepository> exerciseInfoRepositoryProvider, Provider<RxBus> rxBusProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.offlineWelcomeDataRepositoryProvider = offlineWelcomeDataRepositoryProvider;
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
    this.exerciseInfoRepositoryProvider = exerciseInfoRepositoryProvider;
    this.rxBusProvider = rxBusProvider;
  }

  @Override
  public PreviewVideoBoosterPresenter get() {
    // There is no caching here. Each call resolves every dependency and calls module.presenter
    // again, so sharing one presenter depends on the caller wrapping this factory, as the
    // component does with DoubleCheck. The argument order is view, schedulers, welcome data,
    // favourites, exercise info, then bus.
    return Preconditions.checkNotNull(
        module.presenter(viewProvider.get(), rxSchedulersProvider.get(), offlineWelcomeDataRepositoryProvider.get(), favoriteRepositoryProvider.get(), exerciseInfoRepositoryProvider.get(), rxBusProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PreviewVideoBoosterModule_PresenterFactory create(PreviewVideoBoosterModule module, Provider<PreviewVideoBoosterView> viewProvider, Provider<RxSchedulers> rxSchedulersProvider, Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider, Provider<FavouriteRepository> favoriteRepositoryProvider, Provider<ExerciseInfoRepository> exerciseInfoRepositoryProvider, Provider<RxBus> rxBusProvider) {
    return new PreviewVideoBoosterModule_PresenterFactory(module, viewProvider, rxSchedulersProvider, offlineWelcomeDataRepositoryProvider, favoriteRepositoryProvider, exerciseInfoRepositoryProvider, rxBusProvider);
  }

  /** Proxies {@link PreviewVideoBoosterModule#presenter(PreviewVideoBoosterView, RxSchedulers,
   *     OfflineWelcomeDataRepository, FavouriteRepository, ExerciseInfoRepository, RxBus)}. */
  public static PreviewVideoBoosterPresenter proxyPresenter(PreviewVideoBoosterModule instance, PreviewVideoBoosterView view, RxSchedulers rxSchedulers, OfflineWelcomeDataRepository offlineWelcomeDataRepository, FavouriteRepository favoriteRepository, ExerciseInfoRepository exerciseInfoRepository, RxBus rxBus) {
    // Same null rule as get(), but the arguments are passed straight through with no providers
    // involved.
    return Preconditions.checkNotNull(
        instance.presenter(view, rxSchedulers, offlineWelcomeDataRepository, favoriteRepository, exerciseInfoRepository, rxBus), "Cannot return null from a non-@Nullable @Provides method");
  }
}
