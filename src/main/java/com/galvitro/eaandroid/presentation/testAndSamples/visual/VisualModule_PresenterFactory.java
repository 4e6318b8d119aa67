/*
 * Supplies VisualPresenter instances for Dagger by delegating to VisualModule.presenter. On each
 * call, get resolves a VisualView and an RxBus from their providers and passes both to the module.
 * proxyPresenter does the same with values the caller already holds. Both paths turn a null result
 * into a NullPointerException, because the provider method is not marked nullable.
 */
package com.galvitro.eaandroid.presentation.testAndSamples.visual;

import com.galvitro.eaandroid.domain.entities.rx.RxBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VisualModule_PresenterFactory implements Factory<VisualPresenter> {
    private final VisualModule module;

    private final Provider<VisualView> viewProvider;

    private final Provider<RxBus> rxBusProvider;

    public VisualModule_PresenterFactory(VisualModule module, Provider<VisualView> viewProvider,
                                         Provider<RxBus> rxBusProvider) {

        this.module = module;
        this.viewProvider = viewProvider;
        this.rxBusProvider = rxBusProvider;
    }

    @Override
    public VisualPresenter get() {
        // The view provider is queried before the bus provider, so any work done while resolving
        // them happens in that order. Nothing is cached here, so each get builds a fresh call to
        // the module.
        VisualPresenter provided = module.presenter(viewProvider.get(), rxBusProvider.get());
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static VisualModule_PresenterFactory create(VisualModule module,
                                                       Provider<VisualView> viewProvider,
                                                       Provider<RxBus> rxBusProvider) {

        return new VisualModule_PresenterFactory(module, viewProvider, rxBusProvider);
    }

    public static VisualPresenter proxyPresenter(VisualModule instance,
                                                 VisualView view, RxBus rxBus) {

        VisualPresenter provided = instance.presenter(view, rxBus);
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }
}
