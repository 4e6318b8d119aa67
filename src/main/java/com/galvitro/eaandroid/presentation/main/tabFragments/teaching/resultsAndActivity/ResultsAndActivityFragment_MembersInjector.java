/*
 * Assigns a ResultsAndActivityFragment's presenter and view fields from two Provider instances.
 * injectMembers takes one value from each provider and passes it to the static setters, presenter
 * first and then view. Callers that already hold both values can call the static setters directly
 * and skip the providers.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.resultsAndActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResultsAndActivityFragment_MembersInjector implements MembersInjector<ResultsAndActivityFragment> {
    private final Provider<ResultsAndActivityPresenter> presenterProvider;
    private final Provider<ResultsAndActivityView> viewProvider;

    public ResultsAndActivityFragment_MembersInjector(Provider<ResultsAndActivityPresenter> presenterProvider, Provider<ResultsAndActivityView> viewProvider) {
        this.presenterProvider = presenterProvider;
        this.viewProvider = viewProvider;
    }

    public static MembersInjector<ResultsAndActivityFragment> create(Provider<ResultsAndActivityPresenter> presenterProvider, Provider<ResultsAndActivityView> viewProvider) {
        return new ResultsAndActivityFragment_MembersInjector(
                presenterProvider, viewProvider);
    }

    @Override
    public void injectMembers(ResultsAndActivityFragment instance) {
        // Each injectMembers call invokes get() on both providers, so whether the fragment gets a
        // fresh or a shared instance depends on how those providers were built.
        injectPresenter(instance, presenterProvider.get());
        injectView(instance, viewProvider.get());
    }

    public static void injectPresenter(ResultsAndActivityFragment instance, ResultsAndActivityPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectView(ResultsAndActivityFragment instance, ResultsAndActivityView view) {
        instance.view = view;
    }
}
