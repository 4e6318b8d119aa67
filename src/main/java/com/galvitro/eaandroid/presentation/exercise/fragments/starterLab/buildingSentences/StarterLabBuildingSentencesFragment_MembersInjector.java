/*
 * Fills a fragment's presenter and view fields from two providers, so a component can hand the
 * fragment its dependencies after the fragment is constructed. injectMembers takes one value from
 * each provider and passes it to the matching static setter, and each setter writes the field
 * directly. The static setters can also be called on their own with values the caller already
 * holds.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.starterLab.buildingSentences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StarterLabBuildingSentencesFragment_MembersInjector
        implements
        MembersInjector<StarterLabBuildingSentencesFragment> {
    private final Provider<StarterLabBuildingSentencesPresenter> presenterProvider;

    private final Provider<StarterLabBuildingSentencesView> viewProvider;

    public StarterLabBuildingSentencesFragment_MembersInjector(
            Provider<StarterLabBuildingSentencesPresenter> presenterProvider,
            Provider<StarterLabBuildingSentencesView> viewProvider) {
        this.presenterProvider = presenterProvider;
        this.viewProvider = viewProvider;
    }

    public static
    MembersInjector<StarterLabBuildingSentencesFragment> create(
            Provider<StarterLabBuildingSentencesPresenter> presenterProvider,
            Provider<StarterLabBuildingSentencesView> viewProvider) {
        return new StarterLabBuildingSentencesFragment_MembersInjector(
                presenterProvider,
                viewProvider);
    }

    /**
     * Resolves both providers on every call; whether the fragment gets a fresh or a shared
     * presenter and view depends on how those providers were built.
     */
    @Override
    public void injectMembers(StarterLabBuildingSentencesFragment instance) {
        injectPresenter(instance, presenterProvider.get());
        injectView(instance, viewProvider.get());
    }

    /**
     * Overwrites any presenter already in the field, so a second injection replaces the first
     * value instead of keeping it.
     */
    public static void injectPresenter(StarterLabBuildingSentencesFragment instance,
                                       StarterLabBuildingSentencesPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectView(StarterLabBuildingSentencesFragment instance,
                                  StarterLabBuildingSentencesView view) {
        instance.view = view;
    }
}
