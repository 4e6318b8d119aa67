/*
 * Supplies a ResultsAndActivityView by calling the module's view() method and rejects a null
 * result with a NullPointerException. get() and proxyView differ only in where the module comes
 * from: this factory's field or the caller.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.resultsAndActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ResultsAndActivityModule_ViewFactory implements Factory<ResultsAndActivityView> {
    private final ResultsAndActivityModule module;

    public ResultsAndActivityModule_ViewFactory(ResultsAndActivityModule module) {
        this.module = module;
    }

    @Override
    public ResultsAndActivityView get() {
        // Nothing is cached here, so every get() calls module.view() again.
        return Preconditions.checkNotNull(
                module.view(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ResultsAndActivityModule_ViewFactory create(ResultsAndActivityModule module) {
        return new ResultsAndActivityModule_ViewFactory(module);
    }

    public static ResultsAndActivityView proxyView(ResultsAndActivityModule instance) {
        return Preconditions.checkNotNull(
                instance.view(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
