/*
 * Turns ExerciseModule.scoreUiController into a Factory so a component can supply an
 * ExerciseUiScoreController through a Provider. create() stores the module and three providers,
 * and get() resolves the view, schedulers and bus in that order before passing them to the module
 * method. proxyScoreUiController makes the same call for objects already in hand.
 */
package com.galvitro.eaandroid.presentation.exercise;

import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds an ExerciseUiScoreController through ExerciseModule.scoreUiController. Nothing is cached
 * here, so every get() calls the module method again.
 */
public final class ExerciseModule_ScoreUiControllerFactory
    implements Factory<ExerciseUiScoreController> {
  /**
   * The module that receives every call. It is kept as given, so its own fields are visible to
   * each get().
   */
  private final ExerciseModule module;

  private final Provider<ExerciseView> viewProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<RxBus> rxBusProvider;

  public ExerciseModule_ScoreUiControllerFactory(
      ExerciseModule module,
      Provider<ExerciseView> viewProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<RxBus> rxBusProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.rxBusProvider = rxBusProvider;
  }

  @Override
  public ExerciseUiScoreController get() {
    // A provider that throws stops get() before the module method is reached. A null controller
    // from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.scoreUiController(viewProvider.get(), rxSchedulersProvider.get(), rxBusProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ExerciseModule_ScoreUiControllerFactory create(
      ExerciseModule module,
      Provider<ExerciseView> viewProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<RxBus> rxBusProvider) {
    return new ExerciseModule_ScoreUiControllerFactory(module, viewProvider, rxSchedulersProvider, rxBusProvider);
  }

  /** Proxies {@link ExerciseModule#scoreUiController(ExerciseView, RxSchedulers, RxBus)}. */
  public static ExerciseUiScoreController proxyScoreUiController(
      ExerciseModule instance, ExerciseView view, RxSchedulers rxSchedulers, RxBus rxBus) {
    return Preconditions.checkNotNull(
        instance.scoreUiController(view, rxSchedulers, rxBus),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
