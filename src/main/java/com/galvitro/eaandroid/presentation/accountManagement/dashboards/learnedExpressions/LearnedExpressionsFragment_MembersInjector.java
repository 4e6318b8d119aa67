/*
 * Sets a LearnedExpressionsFragment's presenter and learnedExpressionsView fields. It does this
 * either through injectMembers, which takes one value from each of two providers and assigns the
 * presenter before the view, or through the static inject methods, which a component can call
 * directly with values it already holds.
 */
package com.galvitro.eaandroid.presentation.accountManagement.dashboards.learnedExpressions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LearnedExpressionsFragment_MembersInjector implements MembersInjector<LearnedExpressionsFragment> {
    private final Provider<LearnedExpressionsPresenter> presenterProvider;
    private final Provider<LearnedExpressionsView> viewProvider;

    public LearnedExpressionsFragment_MembersInjector(Provider<LearnedExpressionsPresenter> presenterProvider, Provider<LearnedExpressionsView> viewProvider) {
        this.presenterProvider = presenterProvider;
        this.viewProvider = viewProvider;
    }

    public static MembersInjector<LearnedExpressionsFragment> create(Provider<LearnedExpressionsPresenter> presenterProvider, Provider<LearnedExpressionsView> viewProvider) {
        return new LearnedExpressionsFragment_MembersInjector(presenterProvider, viewProvider);
    }


    @Override
    public void injectMembers(LearnedExpressionsFragment instance) {
        // Each call asks both providers again, so whether fragments share one presenter or view
        // depends on how the supplied providers behave, not on this class.
        injectPresenter(instance, presenterProvider.get());
        injectView(instance, viewProvider.get());
    }

    public static void injectPresenter(LearnedExpressionsFragment instance, LearnedExpressionsPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectView(LearnedExpressionsFragment instance, LearnedExpressionsView view) {
        instance.learnedExpressionsView = view;
    }
}
