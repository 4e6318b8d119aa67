/*
 * Dagger component that builds the learn screen's graph from AppComponent plus
 * PhotoVocabsLearnModule and injects the fragment.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.photoVocabs.learn

import com.galvitro.eaandroid.application.builder.AppComponent
import dagger.Component

@PhotoVocabsLearnScope
@Component(dependencies = [AppComponent::class], modules = [PhotoVocabsLearnModule::class])
interface PhotoVocabsLearnComponent {
    fun inject(activity: PhotoVocabsLearnFragment)
}
