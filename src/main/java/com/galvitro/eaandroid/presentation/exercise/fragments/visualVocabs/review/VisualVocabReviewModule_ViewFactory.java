/*
 * Supplies the review screen's view by delegating to the module's view method, either through get
 * for provider-based wiring or through the static proxyView for a direct call; both throw a
 * NullPointerException if the module returns null.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.visualVocabs.review;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VisualVocabReviewModule_ViewFactory implements Factory<VisualVocabReviewView> {
    private final VisualVocabReviewModule module;

    public VisualVocabReviewModule_ViewFactory(VisualVocabReviewModule module) {
        this.module = module;
    }

    @Override
    public VisualVocabReviewView get() {
        // There is no caching here: each get asks the module again.
        return Preconditions.checkNotNull(
                module.view(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static VisualVocabReviewModule_ViewFactory create(VisualVocabReviewModule module) {
        return new VisualVocabReviewModule_ViewFactory(module);
    }

    public static VisualVocabReviewView proxyView(VisualVocabReviewModule instance) {
        return Preconditions.checkNotNull(
                instance.view(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
