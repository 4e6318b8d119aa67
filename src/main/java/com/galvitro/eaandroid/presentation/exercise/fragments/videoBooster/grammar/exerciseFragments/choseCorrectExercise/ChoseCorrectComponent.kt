/*
 * Dagger component for the chose-correct exercise. It combines ChoseCorrectModule with bindings
 * from AppComponent and fills the fragment's injected fields.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.grammar.exerciseFragments.choseCorrectExercise

import com.galvitro.eaandroid.application.builder.AppComponent

import dagger.Component

@ChoseCorrectScope
@Component(
    modules = arrayOf(ChoseCorrectModule::class),
    dependencies = arrayOf(AppComponent::class)
)
interface ChoseCorrectComponent {
    fun inject(activity: ChoseCorrectExerciseFragment)
}
