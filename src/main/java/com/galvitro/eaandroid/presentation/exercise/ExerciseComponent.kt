/*
 * Dagger component in ExerciseScope that combines AppComponent's bindings with ExerciseModule to
 * inject ExerciseActivity.
 */
package com.galvitro.eaandroid.presentation.exercise

import com.galvitro.eaandroid.application.builder.AppComponent
import dagger.Component

@ExerciseScope
@Component(dependencies = [(AppComponent::class)], modules = [(ExerciseModule::class)])
interface ExerciseComponent {

    fun inject(activity: ExerciseActivity)
}
