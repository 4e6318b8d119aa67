/*
 * Dagger component that takes app-wide bindings from AppComponent and dialogue bindings from its
 * module, then injects the dialogue fragment.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.starterLab.dialogue

import com.galvitro.eaandroid.application.builder.AppComponent

import dagger.Component

@StarterLabDialogueScope
@Component(dependencies = arrayOf(AppComponent::class), modules = arrayOf(StarterLabDialogueModule::class))
interface StarterLabDialogueComponent {
    fun inject(activity: StarterLabDialogueFragment)
}
