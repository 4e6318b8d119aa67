/*
 * Dagger component that injects SeeVocabularyFragment, taking app-wide bindings from AppComponent
 * and screen bindings from SeeVocabularyModule.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.photoVocabs.useExample.seeVocabulary

import com.galvitro.eaandroid.application.builder.AppComponent

import dagger.Component

@SeeVocabularyScope
@Component(dependencies = [AppComponent::class], modules = [SeeVocabularyModule::class])
interface SeeVocabularyComponent {

    fun inject(activity: SeeVocabularyFragment)
}
