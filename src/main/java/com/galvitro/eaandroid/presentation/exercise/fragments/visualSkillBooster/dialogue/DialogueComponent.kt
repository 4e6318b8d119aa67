/*
 * Dagger component that builds the dialogue graph on top of the app component and injects the
 * fragment.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.visualSkillBooster.dialogue

import com.galvitro.eaandroid.application.builder.AppComponent

import dagger.Component

@DialogueScope
@Component(dependencies = [AppComponent::class], modules = [DialogueModule::class])
interface DialogueComponent {
    fun inject(fragment: VisualDialogueFragment)
}
