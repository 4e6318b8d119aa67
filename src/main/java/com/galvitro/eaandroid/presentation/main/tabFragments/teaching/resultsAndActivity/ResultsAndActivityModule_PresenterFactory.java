/*
 * Builds a ResultsAndActivityPresenter by calling ResultsAndActivityModule.presenter with a view,
 * an RxBus, RxSchedulers and a results repository. get() resolves all four inputs from their
 * providers on every call and caches nothing, so a caller that needs a single presenter must wrap
 * this factory in a caching provider. proxyPresenter runs the same module method with values the
 * caller already holds.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.resultsAndActivity;

import com.galvitro.eaandroid.domain.entities.rx.RxBus;
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers;
import com.galvitro.eaandroid.domain.repository.teaching.ResultsAndActivityRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ResultsAndActivityModule_PresenterFactory implements Factory<ResultsAndActivityPresenter> {
    private final ResultsAndActivityModule module;
    private final Provider<ResultsAndActivityView> viewProvider;
    private final Provider<RxBus> rxBusProvider;
    private final Provider<RxSchedulers> rxSchedulersProvider;
    private final Provider<ResultsAndActivityRepository> resultsRepoProvider;

    public ResultsAndActivityModule_PresenterFactory(ResultsAndActivityModule module, Provider<ResultsAndActivityView> viewProvider, Provider<RxBus> rxBusProvider, Provider<RxSchedulers> rxSchedulersProvider, Provider<ResultsAndActivityRepository> resultsRepoProvider) {
        this.module = module;
        this.viewProvider = viewProvider;
        this.rxBusProvider = rxBusProvider;
        this.rxSchedulersProvider = rxSchedulersProvider;
        this.resultsRepoProvider = resultsRepoProvider;
    }

    @Override
    public ResultsAndActivityPresenter get() {
        // The module method may not return null: Preconditions.checkNotNull throws a
        // NullPointerException with this message rather than let null reach the fragment.
        return Preconditions.checkNotNull(
                module.presenter(viewProvider.get(), rxBusProvider.get(), rxSchedulersProvider.get(), resultsRepoProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ResultsAndActivityModule_PresenterFactory create(ResultsAndActivityModule module, Provider<ResultsAndActivityView> viewProvider, Provider<RxBus> rxBusProvider, Provider<RxSchedulers> rxSchedulersProvider, Provider<ResultsAndActivityRepository> resultsRepoProvider) {
        return new ResultsAndActivityModule_PresenterFactory(module, viewProvider, rxBusProvider, rxSchedulersProvider, resultsRepoProvider);
    }

    /**
     * Applies the same null rule as get() but skips the providers, so the caller must supply every
     * argument.
     */
    public static ResultsAndActivityPresenter proxyPresenter(ResultsAndActivityModule instance, ResultsAndActivityView view, RxBus rxBus, RxSchedulers rxSchedulers, ResultsAndActivityRepository resultsRepo) {
        return Preconditions.checkNotNull(
                instance.presenter(view, rxBus, rxSchedulers, resultsRepo), "Cannot return null from a non-@Nullable @Provides method");
    }
}
