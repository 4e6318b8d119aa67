/*
 * Supplies the comprehension view from the module's view method, through get() on the stored
 * module or proxyView on a given one. A null result throws instead of being returned.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.starterLab.comprehension;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ComprehensionViewModule_ViewFactory
        implements
        Factory<StarterLabComprehensionView> {
    private final ComprehensionViewModule module;

    public ComprehensionViewModule_ViewFactory(
            ComprehensionViewModule module) {
        this.module = module;
    }

    /**
     * Nothing is cached here; DaggerComprehensionViewComponent wraps this factory in DoubleCheck
     * so the fragment and the presenter share one view.
     */
    @Override
    public StarterLabComprehensionView get() {
        return Preconditions.checkNotNull(
                module.view(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ComprehensionViewModule_ViewFactory create(
            ComprehensionViewModule module) {
        return new ComprehensionViewModule_ViewFactory(module);
    }

    public static StarterLabComprehensionView proxyView(
            ComprehensionViewModule instance) {
        return Preconditions.checkNotNull(
                instance.view(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
