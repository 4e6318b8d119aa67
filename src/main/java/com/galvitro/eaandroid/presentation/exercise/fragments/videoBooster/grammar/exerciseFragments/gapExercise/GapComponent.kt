/*
 * Builds the Gap exercise injector from AppComponent's bindings plus GapModule, scoped by
 * GapScope.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.grammar.exerciseFragments.gapExercise

import com.galvitro.eaandroid.application.builder.AppComponent

import dagger.Component

@GapScope
@Component(dependencies = [AppComponent::class],
        modules = [GapModule::class])
interface GapComponent {
    fun inject(activity: GapExerciseFragment)
}
