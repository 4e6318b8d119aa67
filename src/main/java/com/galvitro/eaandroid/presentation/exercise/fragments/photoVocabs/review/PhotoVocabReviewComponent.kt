/*
 * Dagger component that combines AppComponent's bindings with the review module to inject the
 * photo-vocab review fragment.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.photoVocabs.review

import com.galvitro.eaandroid.application.builder.AppComponent
import dagger.Component

@PhotoVocabReviewScope
@Component(dependencies = [AppComponent::class],modules = [PhotoVocabReviewModule::class])
interface PhotoVocabReviewComponent {
    fun inject(activity: PhotoVocabReviewFragment)
}
