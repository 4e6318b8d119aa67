/*
 * Builds a StarterLabWordJigsawPresenter by resolving six providers and passing their values to
 * the module's presenter method, rejecting a null result. No result is kept, so each get resolves
 * every provider and calls the module again; single-instance behaviour comes from a caller that
 * memoizes, as the word jigsaw component does with DoubleCheck. proxyPresenter offers the same
 * call for values that are already resolved.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.starterLab.wordJigsaw;

import com.galvitro.eaandroid.data.api.StudyApi;
import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.LocalStarterLabRepository;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StarterLabWordJigsawModule_PresenterFactory implements Factory<StarterLabWordJigsawPresenter> {
  private final StarterLabWordJigsawModule module;

  private final Provider<StudyApi> studyApiProvider;

  private final Provider<RxBus> rxBusProvider;

  private final Provider<StarterLabWordJigsawView> viewProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<LocalStarterLabRepository> localStarterLabRepositoryProvider;

  private final Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider;

  /**
   * Only stores the module and providers; none is invoked until get, so construction makes no
   * calls into AppComponent.
   */
  public StarterLabWordJigsawModule_PresenterFactory(StarterLabWordJigsawModule module, Provider<StudyApi> studyApiProvider, Provider<RxBus> rxBusProvider, Provider<StarterLabWordJigsawView> viewProvider, Provider<RxSchedulers> rxSchedulersProvider, Provider<LocalStarterLabRepository> localStarterLabRepositoryProvider, Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider) {
    this.module = module;
    this.studyApiProvider = studyApiProvider;
    this.rxBusProvider = rxBusProvider;
    this.viewProvider = viewProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.localStarterLabRepositoryProvider = localStarterLabRepositoryProvider;
    this.offlineWelcomeDataRepositoryProvider = offlineWelcomeDataRepositoryProvider;
  }

  @Override
  public StarterLabWordJigsawPresenter get() {
    // Providers are called left to right as study API, bus, view, schedulers, local repository,
    // welcome repository; an exception from one, such as a null from AppComponent, stops the later
    // ones from running. A null presenter throws NullPointerException with the given message.
    return Preconditions.checkNotNull(module.presenter(studyApiProvider.get(), rxBusProvider.get(), viewProvider.get(), rxSchedulersProvider.get(), localStarterLabRepositoryProvider.get(), offlineWelcomeDataRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static StarterLabWordJigsawModule_PresenterFactory create(StarterLabWordJigsawModule module, Provider<StudyApi> studyApiProvider, Provider<RxBus> rxBusProvider, Provider<StarterLabWordJigsawView> viewProvider, Provider<RxSchedulers> rxSchedulersProvider, Provider<LocalStarterLabRepository> localStarterLabRepositoryProvider, Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider) {
    return new StarterLabWordJigsawModule_PresenterFactory(module, studyApiProvider, rxBusProvider, viewProvider, rxSchedulersProvider, localStarterLabRepositoryProvider, offlineWelcomeDataRepositoryProvider);
  }

  /**
   * Skips providers entirely; the caller supplies each value and gets the same null check as get.
   */
  public static StarterLabWordJigsawPresenter proxyPresenter(StarterLabWordJigsawModule instance, StudyApi studyApi, RxBus rxBus, StarterLabWordJigsawView view, RxSchedulers rxSchedulers, LocalStarterLabRepository localStarterLabRepository, OfflineWelcomeDataRepository offlineWelcomeDataRepository) {
    return Preconditions.checkNotNull(instance.presenter(studyApi, rxBus, view, rxSchedulers, localStarterLabRepository, offlineWelcomeDataRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
