/*
 * Supplies SelectPresenter by resolving a SelectView, RxBus, RxSchedulers, HanziCalls and Context
 * and handing them to SelectModule.presenter. Resolving hanziCallsProvider can in turn build
 * HanziCalls from its own four providers, so the first get() may create most of the screen's
 * graph. Each get() asks the module again; the single shared presenter comes from the DoubleCheck
 * wrapper in DaggerSelectComponent.
 */
package com.galvitro.eaandroid.presentation.main.chinese.hanzi.hanziExercises.firstExercise;

import android.content.Context;

import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.teaching.HanziCalls;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SelectModule_PresenterFactory implements Factory<SelectPresenter> {
  private final SelectModule module;

  private final Provider<SelectView> viewProvider;

  private final Provider<RxBus> rxBusProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<HanziCalls> hanziCallsProvider;

  private final Provider<Context> contextProvider;

  public SelectModule_PresenterFactory(
      SelectModule module,
      Provider<SelectView> viewProvider,
      Provider<RxBus> rxBusProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<HanziCalls> hanziCallsProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.rxBusProvider = rxBusProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.hanziCallsProvider = hanziCallsProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SelectPresenter get() {
    // If SelectModule.presenter returns null, checkNotNull throws a NullPointerException with this
    // message instead of letting a null presenter reach the fragment.
    return Preconditions.checkNotNull(
        module.presenter(
            viewProvider.get(),
            rxBusProvider.get(),
            rxSchedulersProvider.get(),
            hanziCallsProvider.get(),
            contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Stores the providers without calling them, so nothing is built until get(); null providers are
   * not checked here.
   */
  public static SelectModule_PresenterFactory create(
      SelectModule module,
      Provider<SelectView> viewProvider,
      Provider<RxBus> rxBusProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<HanziCalls> hanziCallsProvider,
      Provider<Context> contextProvider) {
    return new SelectModule_PresenterFactory(
        module,
        viewProvider,
        rxBusProvider,
        rxSchedulersProvider,
        hanziCallsProvider,
        contextProvider);
  }

  /**
   * For callers that already hold all five objects: no provider is touched, and the same null rule
   * applies to the module's result.
   */
  public static SelectPresenter proxyPresenter(
      SelectModule instance,
      SelectView view,
      RxBus rxBus,
      RxSchedulers rxSchedulers,
      HanziCalls hanziCalls,
      Context context) {
    return Preconditions.checkNotNull(
        instance.presenter(view, rxBus, rxSchedulers, hanziCalls, context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
