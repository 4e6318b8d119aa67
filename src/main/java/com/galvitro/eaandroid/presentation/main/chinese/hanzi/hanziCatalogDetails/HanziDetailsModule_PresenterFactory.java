/*
 * Supplies HanziDetailsPresenter by resolving a view, schedulers and HanziCalls from providers and
 * passing them to HanziDetailsModule.presenter, rejecting a null result. In the component, the
 * view and HanziCalls providers are cached, so the presenter receives the same view the activity
 * is given.
 */
package com.galvitro.eaandroid.presentation.main.chinese.hanzi.hanziCatalogDetails;

import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.teaching.HanziCalls;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HanziDetailsModule_PresenterFactory implements Factory<HanziDetailsPresenter> {
  private final HanziDetailsModule module;

  private final Provider<HanziDetailsView> viewProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<HanziCalls> hanziCallsProvider;

  public HanziDetailsModule_PresenterFactory(
      HanziDetailsModule module,
      Provider<HanziDetailsView> viewProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<HanziCalls> hanziCallsProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.hanziCallsProvider = hanziCallsProvider;
  }

  /**
   * Each call asks the module for a presenter again; any reuse comes from caching outside this
   * class.
   */
  @Override
  public HanziDetailsPresenter get() {
    return Preconditions.checkNotNull(
        module.presenter(
            viewProvider.get(), rxSchedulersProvider.get(), hanziCallsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Stores references only; no provider is called until get().
   */
  public static HanziDetailsModule_PresenterFactory create(
      HanziDetailsModule module,
      Provider<HanziDetailsView> viewProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<HanziCalls> hanziCallsProvider) {
    return new HanziDetailsModule_PresenterFactory(
        module, viewProvider, rxSchedulersProvider, hanziCallsProvider);
  }

  /** Proxies {@link HanziDetailsModule#presenter(HanziDetailsView, RxSchedulers, HanziCalls)}. */
  public static HanziDetailsPresenter proxyPresenter(
      HanziDetailsModule instance,
      HanziDetailsView view,
      RxSchedulers rxSchedulers,
      HanziCalls hanziCalls) {
    // Lets callers holding all three values skip the providers while keeping the non-null rule.
    return Preconditions.checkNotNull(
        instance.presenter(view, rxSchedulers, hanziCalls),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
