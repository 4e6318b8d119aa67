/*
 * Builds a GrammarPresenter for Dagger by reading a view, schedulers, an event bus and a video
 * booster repository from four providers and passing them to GrammarModule.presenter. get() reads
 * every provider again on each call, so whether objects are reused depends on how the providers
 * are wrapped. A null result from the module method throws a NullPointerException with the given
 * message instead of reaching the caller. proxyPresenter does the same construction and null check
 * for callers that already hold the four values.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.grammar;

import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.exercise.LocalVideoBoosterRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GrammarModule_PresenterFactory implements Factory<GrammarPresenter> {
  /**
   * Module instance whose presenter method does the actual construction.
   */
  private final GrammarModule module;

  private final Provider<GrammarView> viewProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<RxBus> rxBusProvider;

  private final Provider<LocalVideoBoosterRepository> videoBoosterRepositoryProvider;

  public GrammarModule_PresenterFactory(
      GrammarModule module,
      Provider<GrammarView> viewProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<RxBus> rxBusProvider,
      Provider<LocalVideoBoosterRepository> videoBoosterRepositoryProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.rxBusProvider = rxBusProvider;
    this.videoBoosterRepositoryProvider = videoBoosterRepositoryProvider;
  }

  @Override
  public GrammarPresenter get() {
    // Arguments are passed by position in GrammarModule.presenter's parameter order: view,
    // schedulers, bus, repository.
    return Preconditions.checkNotNull(
        module.presenter(
            viewProvider.get(),
            rxSchedulersProvider.get(),
            rxBusProvider.get(),
            videoBoosterRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only forwards to the constructor; nothing is read from the providers until get() runs.
   */
  public static GrammarModule_PresenterFactory create(
      GrammarModule module,
      Provider<GrammarView> viewProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<RxBus> rxBusProvider,
      Provider<LocalVideoBoosterRepository> videoBoosterRepositoryProvider) {
    return new GrammarModule_PresenterFactory(
        module,
        viewProvider,
        rxSchedulersProvider,
        rxBusProvider,
        videoBoosterRepositoryProvider);
  }

  /** Proxies {@link GrammarModule#presenter(GrammarView, RxSchedulers, RxBus, LocalVideoBoosterRepository)}. */
  public static GrammarPresenter proxyPresenter(
      GrammarModule instance,
      GrammarView view,
      RxSchedulers rxSchedulers,
      RxBus rxBus,
      LocalVideoBoosterRepository videoBoosterRepository) {
    return Preconditions.checkNotNull(
        instance.presenter(view, rxSchedulers, rxBus, videoBoosterRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
