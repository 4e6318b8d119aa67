/*
 * Supplies the VisualBonusView from VisualBonusModule.view(), rejecting null, either through the
 * Provider-style get() or the static proxyView for a module held directly.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.visualSkillBooster.bonus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VisualBonusModule_ViewFactory implements Factory<VisualBonusView> {
    private final VisualBonusModule module;

    public VisualBonusModule_ViewFactory(VisualBonusModule module) {
        this.module = module;
    }

    @Override
    public VisualBonusView get() {
        // No caching here: every call asks the module again, which is why the component wraps this
        // factory to keep one view.
        return Preconditions.checkNotNull(this.module.view(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static VisualBonusModule_ViewFactory create(VisualBonusModule module) {
        return new VisualBonusModule_ViewFactory(module);
    }

    public static VisualBonusView proxyView(VisualBonusModule instance) {
        return Preconditions.checkNotNull(instance.view(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
