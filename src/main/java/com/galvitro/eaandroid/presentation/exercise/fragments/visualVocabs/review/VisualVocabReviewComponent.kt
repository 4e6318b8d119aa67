/*
 * Dagger component that joins app-wide bindings with the review module and injects the review
 * fragment.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.visualVocabs.review

import com.galvitro.eaandroid.application.builder.AppComponent

import dagger.Component

@VisualVocabReviewScope
@Component(dependencies = [AppComponent::class], modules = [VisualVocabReviewModule::class])
interface VisualVocabReviewComponent {
    fun inject(activity: VisualVocabReviewFragment)
}
