/*
 * Obtains the ClassResultDetailsView from ClassResultDetailsModule.view() and refuses null with a
 * NullPointerException. The factory holds only the module, so every get() call asks the module
 * again.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.resultsAndActivity.classResultDetails;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClassResultDetailsModule_ViewFactory implements Factory<ClassResultDetailsView> {
    private final ClassResultDetailsModule module;

    public ClassResultDetailsModule_ViewFactory(ClassResultDetailsModule module) {
        this.module = module;
    }

    @Override
    public ClassResultDetailsView get() {
        return Preconditions.checkNotNull(
                module.view(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ClassResultDetailsModule_ViewFactory create(ClassResultDetailsModule module) {
        return new ClassResultDetailsModule_ViewFactory(module);
    }

    /**
     * Applies the same null rule as get(), for callers that pass the module in directly instead of
     * going through a factory instance.
     */
    public static ClassResultDetailsView proxyView(ClassResultDetailsModule instance) {
        return Preconditions.checkNotNull(
                instance.view(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
