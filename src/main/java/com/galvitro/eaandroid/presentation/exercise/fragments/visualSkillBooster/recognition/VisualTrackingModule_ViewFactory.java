/*
 * Adapts VisualTrackingModule.view() to a Provider and rejects a null result with
 * NullPointerException. The component's DoubleCheck wrapper limits it to one call per component.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.visualSkillBooster.recognition;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VisualTrackingModule_ViewFactory implements Factory<VisualTrackingView> {
    private final VisualTrackingModule module;

    public VisualTrackingModule_ViewFactory(VisualTrackingModule module) {
        this.module = module;
    }

    @Override
    public VisualTrackingView get() {
        return Preconditions.checkNotNull(this.module.view(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static VisualTrackingModule_ViewFactory create(VisualTrackingModule module) {
        return new VisualTrackingModule_ViewFactory(module);
    }

    /**
     * Applies the same null check without a factory object, for callers that already hold the
     * module.
     */
    public static VisualTrackingView proxyView(VisualTrackingModule instance) {
        return Preconditions.checkNotNull(instance.view(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
