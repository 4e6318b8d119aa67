/*
 * Dagger component, scoped to AssociationVocabScope, that builds the association exercise graph on
 * top of AppComponent and injects the fragment.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.visualVocabs.asociationVocab

import com.galvitro.eaandroid.application.builder.AppComponent

import dagger.Component

@AssociationVocabScope
@Component(dependencies = [AppComponent::class], modules = [AssociationVocabModule::class])
interface AssociationVocabComponent {
    fun inject(activity: AssociationVocabFragment)
}
