/*
 * Builds the DragAndDropPresenter by passing the module a view, a scheduler set, a bus, HanziCalls
 * and a context, each taken from its own provider at get() time. Only get() touches the providers,
 * so constructing the factory has no side effects. The component caches its output with
 * DoubleCheck. proxyPresenter offers the same null-checked call for callers that already hold the
 * five values.
 */
package com.galvitro.eaandroid.presentation.main.chinese.hanzi.hanziExercises.thirdExercise;

import android.content.Context;

import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.teaching.HanziCalls;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DragAndDropModule_PresenterFactory implements Factory<DragAndDropPresenter> {
  private final DragAndDropModule module;

  private final Provider<DragAndDropView> viewProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<RxBus> rxBusProvider;

  private final Provider<HanziCalls> hanziCallsProvider;

  private final Provider<Context> contextProvider;

  public DragAndDropModule_PresenterFactory(
      DragAndDropModule module,
      Provider<DragAndDropView> viewProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<RxBus> rxBusProvider,
      Provider<HanziCalls> hanziCallsProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.rxBusProvider = rxBusProvider;
    this.hanziCallsProvider = hanziCallsProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public DragAndDropPresenter get() {
    // Getting hanziCallsProvider here triggers the HanziCalls chain and its four AppComponent
    // lookups if they have not run yet. A null presenter from the module becomes a
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.presenter(
            viewProvider.get(),
            rxSchedulersProvider.get(),
            rxBusProvider.get(),
            hanziCallsProvider.get(),
            contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DragAndDropModule_PresenterFactory create(
      DragAndDropModule module,
      Provider<DragAndDropView> viewProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<RxBus> rxBusProvider,
      Provider<HanziCalls> hanziCallsProvider,
      Provider<Context> contextProvider) {
    // Parameters follow the module's presenter method, with the view first and schedulers before
    // the bus, unlike the HanziCalls factory, where the bus comes first.
    return new DragAndDropModule_PresenterFactory(
        module, viewProvider, rxSchedulersProvider, rxBusProvider, hanziCallsProvider, contextProvider);
  }

  public static DragAndDropPresenter proxyPresenter(
      DragAndDropModule instance,
      DragAndDropView view,
      RxSchedulers rxSchedulers,
      RxBus rxBus,
      HanziCalls hanziCalls,
      Context context) {
    return Preconditions.checkNotNull(
        instance.presenter(view, rxSchedulers, rxBus, hanziCalls, context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
