/*
 * Exposes SkillBoosterBadgesFragmentModule.view through a Provider so the component can obtain the
 * screen's view. create gives the factory route, and proxyView gives a direct route to the same
 * call.
 */
package com.galvitro.eaandroid.presentation.accountManagement.dashboards.skillBoosterBadges;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SkillBoosterBadgesFragmentModule_ViewFactory implements Factory<SkillBoosterBadgesView> {
    private final SkillBoosterBadgesFragmentModule module;

    public SkillBoosterBadgesFragmentModule_ViewFactory(SkillBoosterBadgesFragmentModule module) {
        this.module = module;
    }

    @Override
    public SkillBoosterBadgesView get() {
        // Calls the module on every get with no caching; a null view throws NullPointerException
        // here.
        return Preconditions.checkNotNull(module.view(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static SkillBoosterBadgesFragmentModule_ViewFactory create(SkillBoosterBadgesFragmentModule module) {
        return new SkillBoosterBadgesFragmentModule_ViewFactory(module);
    }

    public static SkillBoosterBadgesView proxyView(SkillBoosterBadgesFragmentModule instance) {
        return Preconditions.checkNotNull(instance.view(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
