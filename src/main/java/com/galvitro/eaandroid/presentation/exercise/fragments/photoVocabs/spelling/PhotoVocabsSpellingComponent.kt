/*
 * Dagger component that builds the spelling screen's graph from the app component and the spelling
 * module, then injects the fragment.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.photoVocabs.spelling

import com.galvitro.eaandroid.application.builder.AppComponent
import dagger.Component

@PhotoVocabsSpellingScope
@Component(
    dependencies = [AppComponent::class],
    modules = [PhotoVocabsSpellingModule::class]
)
interface PhotoVocabsSpellingComponent {
    fun inject(activity: PhotoVocabsSpellingFragment)
}
