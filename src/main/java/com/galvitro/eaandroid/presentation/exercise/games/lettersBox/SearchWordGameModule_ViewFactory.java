/*
 * Supplies the search-word game view by asking the module for it on every get() and turning a null
 * result into a NullPointerException. The static proxyView does the same for a module the caller
 * passes in, without needing a factory instance.
 */
package com.galvitro.eaandroid.presentation.exercise.games.lettersBox;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchWordGameModule_ViewFactory implements Factory<SearchWordGameView> {
    private final SearchWordGameModule module;

    public SearchWordGameModule_ViewFactory(SearchWordGameModule module) {
        this.module = module;
    }

    @Override
    public SearchWordGameView get() {
        return Preconditions.checkNotNull(
                module.view(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static SearchWordGameModule_ViewFactory create(SearchWordGameModule module) {
        return new SearchWordGameModule_ViewFactory(module);
    }

    public static SearchWordGameView proxyView(SearchWordGameModule instance) {
        return Preconditions.checkNotNull(
                instance.view(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
