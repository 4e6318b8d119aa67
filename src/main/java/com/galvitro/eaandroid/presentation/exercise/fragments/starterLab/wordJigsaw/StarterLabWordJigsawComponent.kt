/*
 * Dagger component for the word jigsaw screen that draws shared bindings from AppComponent, adds
 * the module's scoped view and presenter, and injects them into the fragment.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.starterLab.wordJigsaw

import com.galvitro.eaandroid.application.builder.AppComponent

import dagger.Component

@StarterLabWordJigsawScope
@Component(
    dependencies = [AppComponent::class],
    modules = [StarterLabWordJigsawModule::class]
)
interface StarterLabWordJigsawComponent {
    fun inject(activity: StarterLabWordJigsawFragment)
}
