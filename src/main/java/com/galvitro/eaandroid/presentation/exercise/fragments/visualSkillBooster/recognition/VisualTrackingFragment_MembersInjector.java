/*
 * Sets the fragment's presenter and visualTrackingView fields in one of two ways. injectMembers
 * reads them from two providers; the static helpers take values the caller has already resolved,
 * which is how the component uses them.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.visualSkillBooster.recognition;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VisualTrackingFragment_MembersInjector implements MembersInjector<VisualTrackingFragment> {
    private final Provider<VisualTrackingPresenter> presenterProvider;
    private final Provider<VisualTrackingView> viewProvider;

    public VisualTrackingFragment_MembersInjector(Provider<VisualTrackingPresenter> presenterProvider, Provider<VisualTrackingView> viewProvider) {
        this.presenterProvider = presenterProvider;
        this.viewProvider = viewProvider;
    }

    public static MembersInjector<VisualTrackingFragment> create(Provider<VisualTrackingPresenter> presenterProvider, Provider<VisualTrackingView> viewProvider) {
        return new VisualTrackingFragment_MembersInjector(presenterProvider, viewProvider);
    }

    @Override
    public void injectMembers(VisualTrackingFragment instance) {
        // Each call pulls values from the providers again; whether they repeat depends on the
        // providers passed in, such as the caching ones the component builds.
        injectPresenter(instance, this.presenterProvider.get());
        injectView(instance, this.viewProvider.get());
    }

    /**
     * Writes the field directly, so presenter and visualTrackingView must stay visible to this
     * package.
     */
    public static void injectPresenter(VisualTrackingFragment instance, VisualTrackingPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectView(VisualTrackingFragment instance, VisualTrackingView view) {
        instance.visualTrackingView = view;
    }
}
