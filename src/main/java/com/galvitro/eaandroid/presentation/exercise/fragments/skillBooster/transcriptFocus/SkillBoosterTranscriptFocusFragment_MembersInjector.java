/*
 * Sets the presenter and view fields of a SkillBoosterTranscriptFocusFragment. It does this either
 * from two providers through injectMembers or directly through the static helpers that the
 * component calls.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.transcriptFocus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SkillBoosterTranscriptFocusFragment_MembersInjector implements MembersInjector<SkillBoosterTranscriptFocusFragment> {
    private final Provider<TranscriptFocusPresenter> presenterProvider;
    private final Provider<TranscriptFocusView> viewProvider;

    public SkillBoosterTranscriptFocusFragment_MembersInjector(Provider<TranscriptFocusPresenter> presenterProvider, Provider<TranscriptFocusView> viewProvider) {
        this.presenterProvider = presenterProvider;
        this.viewProvider = viewProvider;
    }

    public static MembersInjector<SkillBoosterTranscriptFocusFragment> create(Provider<TranscriptFocusPresenter> presenterProvider, Provider<TranscriptFocusView> viewProvider) {
        return new SkillBoosterTranscriptFocusFragment_MembersInjector(presenterProvider, viewProvider);
    }

    /**
     * Reads each provider on every call, so any sharing or caching depends entirely on the
     * providers passed to create. The presenter is set before the view.
     */
    public void injectMembers(SkillBoosterTranscriptFocusFragment instance) {
        injectPresenter(instance, this.presenterProvider.get());
        injectView(instance, this.viewProvider.get());
    }

    /**
     * Writes the field directly, so the fragment field must be reachable from this package; a null
     * argument is stored as is.
     */
    public static void injectPresenter(SkillBoosterTranscriptFocusFragment instance, TranscriptFocusPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectView(SkillBoosterTranscriptFocusFragment instance, TranscriptFocusView view) {
        instance.view = view;
    }
}
