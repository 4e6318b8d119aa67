/*
 * Dagger component that injects a BuildingSentencesFragment from BuildingSentencesModule plus what
 * AppComponent exposes.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.buildingSentences

import com.galvitro.eaandroid.application.builder.AppComponent

import dagger.Component

/**
 * Bindings marked with this scope get one instance per component.
 */
@BuildingSentencesScope
@Component(dependencies = [AppComponent::class], modules = [BuildingSentencesModule::class])
interface BuildingSentencesComponent {
    fun inject(fragment: BuildingSentencesFragment)
}
