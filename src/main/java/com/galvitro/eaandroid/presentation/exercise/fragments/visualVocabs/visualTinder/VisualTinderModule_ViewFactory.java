/*
 * Exposes the visual tinder module's view as a Factory that calls the module's view method on
 * every get without caching; proxyView makes the same call directly. A null view causes a
 * NullPointerException with the given message. In the component this factory sits behind a caching
 * provider, so there the view method runs once.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.visualVocabs.visualTinder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VisualTinderModule_ViewFactory implements Factory<VisualTinderView> {
    private final VisualTinderModule module;

    public VisualTinderModule_ViewFactory(VisualTinderModule module) {
        this.module = module;
    }

    @Override
    public VisualTinderView get() {
        return Preconditions.checkNotNull(
                module.view(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static VisualTinderModule_ViewFactory create(VisualTinderModule module) {
        return new VisualTinderModule_ViewFactory(module);
    }

    public static VisualTinderView proxyView(VisualTinderModule instance) {
        return Preconditions.checkNotNull(
                instance.view(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
