/*
 * Returns the gap skills test view from the module's view method on each get and throws a
 * NullPointerException with this message if it is null. The factory holds no result, so the
 * component's caching wrapper is what gives one component a single view.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.skillsTest.gapExercise;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GapSkillsTestModule_ViewFactory implements Factory<GapSkillsTestView> {
    private final GapSkillsTestModule module;

    public GapSkillsTestModule_ViewFactory(GapSkillsTestModule module) {
        this.module = module;
    }

    @Override
    public GapSkillsTestView get() {
        return Preconditions.checkNotNull(module.view(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static GapSkillsTestModule_ViewFactory create(GapSkillsTestModule module) {

        return new GapSkillsTestModule_ViewFactory(module);
    }


    public static GapSkillsTestView proxyView(GapSkillsTestModule instance) {
        return Preconditions.checkNotNull(instance.view(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
