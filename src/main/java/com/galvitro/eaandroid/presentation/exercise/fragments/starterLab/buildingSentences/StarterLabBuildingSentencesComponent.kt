/*
 * Dagger component that injects the building sentences fragment, using its module plus bindings
 * exposed by AppComponent, and holds scoped instances once per component.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.starterLab.buildingSentences

import com.galvitro.eaandroid.application.builder.AppComponent

import dagger.Component

@StarterLabBuildingSentencesScope
@Component(
    dependencies = [AppComponent::class],
    modules = [StarterLabBuildingSentencesModule::class]
)
interface StarterLabBuildingSentencesComponent {
    fun inject(activity: StarterLabBuildingSentencesFragment)
}
