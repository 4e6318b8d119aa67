/*
 * Builds a StarterLabVideoPresenter by calling the StarterLabVideoModule's presenter method with
 * seven dependencies. get resolves every provider at call time and rejects a null result with
 * NullPointerException. The factory does no caching itself, so one presenter per scope exists only
 * because the caller wraps it, as DaggerStarterLabVideoComponent does with DoubleCheck.
 * proxyPresenter applies the same null check to values the caller has already resolved.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.starterLab.video;

import android.content.Context;

import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.LocalStarterLabRepository;
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository;
import com.galvitro.eaandroid.domain.repository.exercise.StudyRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StarterLabVideoModule_PresenterFactory implements Factory<StarterLabVideoPresenter> {
  private final StarterLabVideoModule module;

  private final Provider<StarterLabVideoView> viewProvider;

  private final Provider<RxBus> rxBusProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<Context> contextProvider;

  private final Provider<LocalStarterLabRepository> localStarterLabRepositoryProvider;

  private final Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider;

  private final Provider<StudyRepository> studyRepoProvider;

  public StarterLabVideoModule_PresenterFactory(StarterLabVideoModule module, Provider<StarterLabVideoView> viewProvider, Provider<RxBus> rxBusProvider, Provider<RxSchedulers> rxSchedulersProvider, Provider<Context> contextProvider, Provider<LocalStarterLabRepository> localStarterLabRepositoryProvider, Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider, Provider<StudyRepository> studyRepoProvider) {  
    this.module = module;
    this.viewProvider = viewProvider;
    this.rxBusProvider = rxBusProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.contextProvider = contextProvider;
    this.localStarterLabRepositoryProvider = localStarterLabRepositoryProvider;
    this.offlineWelcomeDataRepositoryProvider = offlineWelcomeDataRepositoryProvider;
    this.studyRepoProvider = studyRepoProvider;
  }

  @Override
  public StarterLabVideoPresenter get() {  
    // Java evaluates the arguments left to right, so providers are asked in order: view, bus,
    // schedulers, context, local repository, welcome data repository, study repository. Each call
    // to get invokes the module again and may yield a new presenter.
    return Preconditions.checkNotNull(
        module.presenter(viewProvider.get(), rxBusProvider.get(), rxSchedulersProvider.get(), contextProvider.get(), localStarterLabRepositoryProvider.get(), offlineWelcomeDataRepositoryProvider.get(), studyRepoProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * No argument is null-checked here; a null provider surfaces only when get first dereferences
   * it.
   */
  public static StarterLabVideoModule_PresenterFactory create(StarterLabVideoModule module, Provider<StarterLabVideoView> viewProvider, Provider<RxBus> rxBusProvider, Provider<RxSchedulers> rxSchedulersProvider, Provider<Context> contextProvider, Provider<LocalStarterLabRepository> localStarterLabRepositoryProvider, Provider<OfflineWelcomeDataRepository> offlineWelcomeDataRepositoryProvider, Provider<StudyRepository> studyRepoProvider) {  
      return new StarterLabVideoModule_PresenterFactory(module, viewProvider, rxBusProvider, rxSchedulersProvider, contextProvider, localStarterLabRepositoryProvider, offlineWelcomeDataRepositoryProvider, studyRepoProvider);
  }

  /**
   * Calls the module's {@code @Provides} method directly with the given arguments.
   *
   * @throws NullPointerException if the proxied object is {@code null}. The {@code @Provides} method must return a non-null value.
   */
  public static StarterLabVideoPresenter proxyPresenter(StarterLabVideoModule instance, StarterLabVideoView view, RxBus rxBus, RxSchedulers rxSchedulers, Context context, LocalStarterLabRepository localStarterLabRepository, OfflineWelcomeDataRepository offlineWelcomeDataRepository, StudyRepository studyRepo) {  
    // Unlike get, this path touches no providers, so a caller can build a presenter from plain
    // instances without a component.
    return Preconditions.checkNotNull(
        instance.presenter(view, rxBus, rxSchedulers, context, localStarterLabRepository, offlineWelcomeDataRepository, studyRepo), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
