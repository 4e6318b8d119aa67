/*
 * Produces the HanziCongratulationsPresenter by calling the module's presenter method with a view,
 * schedulers, a HanziCalls and an Android Context. The four providers are kept at construction and
 * read only when get runs. Each get therefore resolves view, schedulers, HanziCalls and context in
 * that order before the module is asked. Any caching comes from those providers or from a wrapper
 * around this factory, and a null presenter from the module fails with a NullPointerException.
 */
package com.galvitro.eaandroid.presentation.main.chinese.hanzi.hanziCongratulations;

import android.content.Context;

import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.teaching.HanziCalls;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HanziCongratulationsModule_PresenterFactory implements Factory<HanziCongratulationsPresenter> {
  private final HanziCongratulationsModule module;

  private final Provider<HanziCongratulationsView> viewProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<HanziCalls> hanziCallsProvider;

  private final Provider<Context> contextProvider;

  public HanziCongratulationsModule_PresenterFactory(
      HanziCongratulationsModule module, 
      Provider<HanziCongratulationsView> viewProvider, 
      Provider<RxSchedulers> rxSchedulersProvider, 
      Provider<HanziCalls> hanziCallsProvider, 
      Provider<Context> contextProvider) {  
    this.module = module;
    this.viewProvider = viewProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.hanziCallsProvider = hanziCallsProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public HanziCongratulationsPresenter get() {    
    // When the component wires this factory, the view and HanziCalls providers are cached.
    // Repeated gets then pass the same view and HanziCalls even if the module builds a new
    // presenter each time.
    return Preconditions.checkNotNull(
        module.presenter(viewProvider.get(), rxSchedulersProvider.get(), hanziCallsProvider.get(), contextProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HanziCongratulationsModule_PresenterFactory create(
      HanziCongratulationsModule module, 
      Provider<HanziCongratulationsView> viewProvider, 
      Provider<RxSchedulers> rxSchedulersProvider, 
      Provider<HanziCalls> hanziCallsProvider, 
      Provider<Context> contextProvider) {  
    return new HanziCongratulationsModule_PresenterFactory(module, viewProvider, rxSchedulersProvider, hanziCallsProvider, contextProvider);
  }

  /** Proxies {@link HanziCongratulationsModule#presenter(HanziCongratulationsView, RxSchedulers, HanziCalls, Context)}. */
  public static HanziCongratulationsPresenter proxyPresenter(HanziCongratulationsModule instance, HanziCongratulationsView view, RxSchedulers rxSchedulers, HanziCalls hanziCalls, Context context) {
    // This variant takes ready objects and uses no provider, but it keeps the same rule against a
    // null result.
    return Preconditions.checkNotNull(
        instance.presenter(view, rxSchedulers, hanziCalls, context), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
