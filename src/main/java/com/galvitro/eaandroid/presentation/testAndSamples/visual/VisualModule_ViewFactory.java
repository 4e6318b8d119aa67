/*
 * Supplies VisualView instances for Dagger from VisualModule.view. A factory made by create
 * reaches it through get, and proxyView reaches it directly with a module instance. Both paths
 * throw a NullPointerException when the module returns null.
 */
package com.galvitro.eaandroid.presentation.testAndSamples.visual;

import dagger.internal.Factory;

public final class VisualModule_ViewFactory implements Factory<VisualView> {
    private final VisualModule module;

    public VisualModule_ViewFactory(VisualModule module) {

        this.module = module;
    }

    @Override
    public VisualView get() {
        // Each get call invokes the module again, because no result is stored in this factory.
        VisualView provided = module.view();
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static VisualModule_ViewFactory create(VisualModule module) {

        return new VisualModule_ViewFactory(module);
    }

    public static VisualView proxyView(VisualModule instance) {

        VisualView provided = instance.view();
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }
}
