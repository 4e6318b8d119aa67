/*
 * Scoped Dagger component that injects the listening fragment from AppComponent dependencies and
 * the module's view and presenter bindings.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.photoVocabs.listening

import com.galvitro.eaandroid.application.builder.AppComponent
import dagger.Component

@PhotoVocabsListeningScope
@Component(dependencies = [AppComponent::class], modules = [PhotoVocabsListeningModule::class])
interface PhotoVocabsListeningComponent {
    fun inject(activity: PhotoVocabsListeningFragment)
}
