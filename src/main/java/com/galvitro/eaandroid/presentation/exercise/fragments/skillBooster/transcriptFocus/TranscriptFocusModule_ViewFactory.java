/*
 * Supplies the TranscriptFocusView by calling the module's view method, and rejects a null result
 * with a NullPointerException.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.transcriptFocus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TranscriptFocusModule_ViewFactory implements Factory<TranscriptFocusView> {
    private final TranscriptFocusModule module;

    public TranscriptFocusModule_ViewFactory(TranscriptFocusModule module) {
        this.module = module;
    }

    /**
     * Calls module.view() on every get. The single shared view comes only from the DoubleCheck
     * wrapper the component places around this factory.
     */
    public TranscriptFocusView get() {
        return Preconditions.checkNotNull(this.module.view(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static TranscriptFocusModule_ViewFactory create(TranscriptFocusModule module) {
        return new TranscriptFocusModule_ViewFactory(module);
    }

    /**
     * Applies the same null check as get, but to a module passed in rather than the stored one.
     */
    public static TranscriptFocusView proxyView(TranscriptFocusModule instance) {
        return Preconditions.checkNotNull(instance.view(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
