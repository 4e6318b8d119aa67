/*
 * Supplies ExoPlayerPresenter objects by passing a view and an RxBus into
 * ExoPlayerModule.presenter. get() pulls both arguments from their providers on every call, view
 * first and bus second. A null result from the module is then rejected with a NullPointerException
 * carrying the message below. proxyPresenter applies the same check for callers that already hold
 * the view and the bus, and create is the static way to build the factory.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.fullScreenExoPlayer;

import com.galvitro.eaandroid.domain.entities.rx.RxBus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds an ExoPlayerPresenter through ExoPlayerModule.presenter. Nothing is cached here, so every
 * get() calls the module method again.
 */
public final class ExoPlayerModule_PresenterFactory implements Factory<ExoPlayerPresenter> {
  private final ExoPlayerModule module;

  private final Provider<ExoPlayerView> viewProvider;

  private final Provider<RxBus> rxBusProvider;

  public ExoPlayerModule_PresenterFactory(
      ExoPlayerModule module, Provider<ExoPlayerView> viewProvider, Provider<RxBus> rxBusProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.rxBusProvider = rxBusProvider;
  }

  @Override
  public ExoPlayerPresenter get() {
    // If module.presenter returned null, this throws instead of handing null to whoever asked for
    // a presenter.
    return Preconditions.checkNotNull(
        module.presenter(viewProvider.get(), rxBusProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ExoPlayerModule_PresenterFactory create(
      ExoPlayerModule module, Provider<ExoPlayerView> viewProvider, Provider<RxBus> rxBusProvider) {
    return new ExoPlayerModule_PresenterFactory(module, viewProvider, rxBusProvider);
  }

  /** Proxies {@link ExoPlayerModule#presenter(ExoPlayerView, RxBus)}. */
  public static ExoPlayerPresenter proxyPresenter(
      ExoPlayerModule instance, ExoPlayerView view, RxBus rxBus) {
    return Preconditions.checkNotNull(
        instance.presenter(view, rxBus), "Cannot return null from a non-@Nullable @Provides method");
  }
}
