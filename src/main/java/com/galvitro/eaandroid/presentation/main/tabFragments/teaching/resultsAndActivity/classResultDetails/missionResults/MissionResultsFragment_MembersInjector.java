/*
 * Fills a MissionResultsFragment's presenter and view fields from two providers. injectMembers
 * takes one value from each provider and hands it to the static setters, presenter first and then
 * view. The setters assign the field directly, so a caller that already holds the instances can
 * use them without providers.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.resultsAndActivity.classResultDetails.missionResults;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MissionResultsFragment_MembersInjector implements MembersInjector<MissionResultsFragment> {
    private final Provider<MissionResultsPresenter> presenterProvider;

    private final Provider<MissionResultsView> viewProvider;

    public MissionResultsFragment_MembersInjector(Provider<MissionResultsPresenter> presenterProvider,
                                                  Provider<MissionResultsView> viewProvider) {
        this.presenterProvider = presenterProvider;
        this.viewProvider = viewProvider;
    }

    public static MembersInjector<MissionResultsFragment> create(Provider<MissionResultsPresenter> presenterProvider,
                                                                 Provider<MissionResultsView> viewProvider) {
        return new MissionResultsFragment_MembersInjector(presenterProvider, viewProvider);
    }

    @Override
    public void injectMembers(MissionResultsFragment instance) {
        // Each call asks both providers again, so two injections may get different objects unless
        // the providers cache. Neither setter checks for null, so a null from a provider is stored
        // as it is.
        injectPresenter(instance, presenterProvider.get());
        injectView(instance, viewProvider.get());
    }

    public static void injectPresenter(MissionResultsFragment instance, MissionResultsPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectView(MissionResultsFragment instance, MissionResultsView view) {
        instance.view = view;
    }
}
