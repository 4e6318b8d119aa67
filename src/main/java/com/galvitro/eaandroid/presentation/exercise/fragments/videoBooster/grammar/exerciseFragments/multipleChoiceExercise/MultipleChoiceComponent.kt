/*
 * Dagger component in MultipleChoiceScope that combines AppComponent's bindings with
 * MultipleChoiceModule to fill the exercise fragment's injected fields.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.grammar.exerciseFragments.multipleChoiceExercise

import com.galvitro.eaandroid.application.builder.AppComponent

import dagger.Component

@MultipleChoiceScope
@Component(dependencies = [AppComponent::class], modules = [MultipleChoiceModule::class])
interface MultipleChoiceComponent {
    fun inject(multipleChoiceExerciseFragment: MultipleChoiceExerciseFragment)
}
