/*
 * Dagger component that builds the vocab quick-view graph from AppComponent's bindings and
 * VocabQuickViewModule, then injects the fragment.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.vocabquick

import com.galvitro.eaandroid.application.builder.AppComponent

import dagger.Component

@VocabQuickViewScope
@Component(
    dependencies = [AppComponent::class],
    modules = [VocabQuickViewModule::class]
)
interface VocabQuickViewComponent {

    fun inject(activity: VideoBoosterVocabQuickFragment)
}
