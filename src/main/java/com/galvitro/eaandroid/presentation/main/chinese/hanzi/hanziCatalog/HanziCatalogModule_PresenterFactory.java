/*
 * Creates a HanziCatalogPresenter by asking HanziCatalogModule.presenter for one, fed with a view,
 * RxSchedulers and a HanziCalls drawn from providers. Each get() resolves those three providers
 * and calls the module anew. Caching is left to the DoubleCheck wrapper that the component puts
 * around this factory, and proxyPresenter makes the same call with dependencies the caller already
 * holds.
 */
package com.galvitro.eaandroid.presentation.main.chinese.hanzi.hanziCatalog;

import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.teaching.HanziCalls;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HanziCatalogModule_PresenterFactory implements Factory<HanziCatalogPresenter> {
  private final HanziCatalogModule module;

  private final Provider<HanziCatalogView> viewProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<HanziCalls> hanziCallsProvider;

  public HanziCatalogModule_PresenterFactory(
      HanziCatalogModule module,
      Provider<HanziCatalogView> viewProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<HanziCalls> hanziCallsProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.hanziCallsProvider = hanziCallsProvider;
  }

  @Override
  public HanziCatalogPresenter get() {
    // When the component supplies its cached view and HanziCalls providers, only RxSchedulers may
    // differ between calls. A null presenter from the module fails here with the given message.
    return Preconditions.checkNotNull(
        module.presenter(viewProvider.get(), rxSchedulersProvider.get(), hanziCallsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HanziCatalogModule_PresenterFactory create(
      HanziCatalogModule module,
      Provider<HanziCatalogView> viewProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<HanziCalls> hanziCallsProvider) {
    return new HanziCatalogModule_PresenterFactory(
        module, viewProvider, rxSchedulersProvider, hanziCallsProvider);
  }

  /** Proxies {@link HanziCatalogModule#presenter}. */
  public static HanziCatalogPresenter proxyPresenter(
      HanziCatalogModule instance,
      HanziCatalogView view,
      RxSchedulers rxSchedulers,
      HanziCalls hanziCalls) {
    return Preconditions.checkNotNull(
        instance.presenter(view, rxSchedulers, hanziCalls),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
