/*
 * Produces a HanziGapPresenter by calling the module's presenter method with a view, RxSchedulers,
 * RxBus, HanziCalls and Context. get resolves all five providers and calls the module again on
 * each call; the component caches the result through DoubleCheck. proxyPresenter does the same
 * with values passed in directly.
 */
package com.galvitro.eaandroid.presentation.main.chinese.hanzi.hanziExercises.secondExercise;

import android.content.Context;

import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.teaching.HanziCalls;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HanziGapModule_PresenterFactory implements Factory<HanziGapPresenter> {
  private final HanziGapModule module;

  private final Provider<HanziGapView> viewProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<RxBus> rxBusProvider;

  private final Provider<HanziCalls> hanziCallsProvider;

  private final Provider<Context> contextProvider;

  public HanziGapModule_PresenterFactory(HanziGapModule module, Provider<HanziGapView> viewProvider, Provider<RxSchedulers> rxSchedulersProvider, Provider<RxBus> rxBusProvider, Provider<HanziCalls> hanziCallsProvider, Provider<Context> contextProvider) {  
    this.module = module;
    this.viewProvider = viewProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.rxBusProvider = rxBusProvider;
    this.hanziCallsProvider = hanziCallsProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Here schedulers come before the bus, the reverse of the HanziCalls factory, so check argument
   * order against each module method separately when editing. A null presenter throws
   * NullPointerException.
   */
  @Override
  public HanziGapPresenter get() {  
    return Preconditions.checkNotNull(
        module.presenter(viewProvider.get(), rxSchedulersProvider.get(), rxBusProvider.get(), hanziCallsProvider.get(), contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HanziGapModule_PresenterFactory create(HanziGapModule module, Provider<HanziGapView> viewProvider, Provider<RxSchedulers> rxSchedulersProvider, Provider<RxBus> rxBusProvider, Provider<HanziCalls> hanziCallsProvider, Provider<Context> contextProvider) {  
    return new HanziGapModule_PresenterFactory(module, viewProvider, rxSchedulersProvider, rxBusProvider, hanziCallsProvider, contextProvider);
  }

  /** Proxies {@link HanziGapModule#presenter(HanziGapView, RxSchedulers, RxBus, HanziCalls, Context)}. */
  public static HanziGapPresenter proxyPresenter(HanziGapModule instance, HanziGapView view, RxSchedulers rxSchedulers, RxBus rxBus, HanziCalls hanziCalls, Context context) {  
    // Applies the same non-null check as get to a directly supplied set of dependencies.
    return Preconditions.checkNotNull(
        instance.presenter(view, rxSchedulers, rxBus, hanziCalls, context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
