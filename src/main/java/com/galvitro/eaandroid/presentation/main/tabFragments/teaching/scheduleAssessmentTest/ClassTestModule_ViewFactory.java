package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.scheduleAssessmentTest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the ClassTestView from the module's view method and rejects a null return with
 * NullPointerException.
 */
public final class ClassTestModule_ViewFactory implements Factory<ClassTestView> {
    private final ClassTestModule module;

    public ClassTestModule_ViewFactory(ClassTestModule module) {
        this.module = module;
    }

    @Override
    public ClassTestView get() {
        return Preconditions
                .checkNotNull(module.view(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ClassTestModule_ViewFactory create(ClassTestModule module) {
        return new ClassTestModule_ViewFactory(module);
    }

    /**
     * Static form for callers that hold the module instance.
     */
    public static ClassTestView proxyView(ClassTestModule instance) {
        return Preconditions
                .checkNotNull(instance.view(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
