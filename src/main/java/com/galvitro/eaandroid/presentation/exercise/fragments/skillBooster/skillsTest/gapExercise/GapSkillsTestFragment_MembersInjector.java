/*
 * Fills a gap skills test fragment's presenter field and its gapView field from two providers.
 * injectMembers fetches one value from each provider on every call, presenter first, and assigns
 * them directly. The static helpers make the same assignments with ready values and are what the
 * component uses, so the component's caching decides sharing.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.skillsTest.gapExercise;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GapSkillsTestFragment_MembersInjector implements MembersInjector<GapSkillsTestFragment> {
    private final Provider<GapSkillsTestPresenter> presenterProvider;
    private final Provider<GapSkillsTestView> viewProvider;

    public GapSkillsTestFragment_MembersInjector(Provider<GapSkillsTestPresenter> presenterProvider, Provider<GapSkillsTestView> viewProvider) {
        this.presenterProvider = presenterProvider;
        this.viewProvider = viewProvider;
    }

    public static MembersInjector<GapSkillsTestFragment> create(Provider<GapSkillsTestPresenter> presenterProvider, Provider<GapSkillsTestView> viewProvider) {
        return new GapSkillsTestFragment_MembersInjector(presenterProvider, viewProvider);
    }

    @Override
    public void injectMembers(GapSkillsTestFragment instance) {
        injectPresenter(instance, presenterProvider.get());
        injectView(instance, viewProvider.get());
    }

    public static void injectPresenter(GapSkillsTestFragment instance, GapSkillsTestPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectView(GapSkillsTestFragment instance, GapSkillsTestView view) {
        // The view goes into the fragment's gapView field, not a field named view, so a rename on
        // the fragment side has to follow this assignment.
        instance.gapView = view;
    }
}
