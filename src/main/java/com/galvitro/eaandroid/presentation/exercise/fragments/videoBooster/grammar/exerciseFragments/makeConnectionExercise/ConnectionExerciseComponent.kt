/*
 * Dagger component for the connection exercise screen: it takes app-wide bindings from
 * AppComponent, adds ConnectionExerciseModule, and injects a ConnectionExerciseFragment.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.grammar.exerciseFragments.makeConnectionExercise

import com.galvitro.eaandroid.application.builder.AppComponent
import dagger.Component

@ConnectionExerciseScope
@Component(dependencies = [(AppComponent::class)],
        modules = [(ConnectionExerciseModule::class)])
interface ConnectionExerciseComponent {
    fun inject(activity: ConnectionExerciseFragment)
}
