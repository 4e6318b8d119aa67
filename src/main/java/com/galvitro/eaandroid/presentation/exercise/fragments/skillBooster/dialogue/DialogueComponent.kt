/*
 * Dagger component scoped to DialogueScope that combines DialogueModule with bindings exposed by
 * AppComponent and injects them into a SkillBoosterDialogueFragment.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.dialogue

import com.galvitro.eaandroid.application.builder.AppComponent

import dagger.Component

@DialogueScope
@Component (
    dependencies = [
        AppComponent::class
    ],
    modules = [
        DialogueModule::class
    ]
)

interface DialogueComponent {

    fun inject(activity: SkillBoosterDialogueFragment)

}
