/*
 * Supplies the building-sentences view by calling the module's view method, either through get()
 * on the stored module or through proxyView on a module passed in. Both paths throw if the module
 * returns null.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.starterLab.buildingSentences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StarterLabBuildingSentencesModule_ViewFactory
        implements
        Factory<StarterLabBuildingSentencesView> {
    private final StarterLabBuildingSentencesModule module;

    public StarterLabBuildingSentencesModule_ViewFactory(
            StarterLabBuildingSentencesModule module) {
        this.module = module;
    }

    /**
     * Calls module.view() again on every get(); whether that yields one shared view depends on the
     * module or on a caching wrapper around this factory.
     */
    @Override
    public StarterLabBuildingSentencesView get() {
        return Preconditions.checkNotNull(
                module.view(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static StarterLabBuildingSentencesModule_ViewFactory create(
            StarterLabBuildingSentencesModule module) {
        return new StarterLabBuildingSentencesModule_ViewFactory(module);
    }

    public static StarterLabBuildingSentencesView proxyView(
            StarterLabBuildingSentencesModule instance) {
        return Preconditions.checkNotNull(
                instance.view(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
