/*
 * Supplies the connection skills test view by calling the module's view method on every get and
 * throws a NullPointerException if that method returns null. Caching is left to the caller; the
 * component wraps this factory so that every injection through one component sees the same view.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.skillsTest.connectionExercise;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConnectionSkillsTestModule_ViewFactory implements Factory<ConnectionSkillsTestView> {
    private final ConnectionSkillsTestModule module;

    public ConnectionSkillsTestModule_ViewFactory(ConnectionSkillsTestModule module) {
        this.module = module;
    }

    @Override
    public ConnectionSkillsTestView get() {
        return Preconditions.checkNotNull(module.view(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ConnectionSkillsTestModule_ViewFactory create(ConnectionSkillsTestModule module) {

        return new ConnectionSkillsTestModule_ViewFactory(module);
    }


    public static ConnectionSkillsTestView proxyView(ConnectionSkillsTestModule instance) {
        return Preconditions.checkNotNull(instance.view(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
