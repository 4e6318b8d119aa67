/*
 * Dagger component that builds the connection skills test objects from AppComponent plus
 * ConnectionSkillsTestModule and injects them into the fragment.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.skillsTest.connectionExercise

import com.galvitro.eaandroid.application.builder.AppComponent

import dagger.Component

@ConnectionSkillsTestScope
@Component(dependencies = [AppComponent::class], modules = [ConnectionSkillsTestModule::class])
interface ConnectionSkillsTestComponent {

    fun inject(activity: ConnectionSkillsTestFragment)
}
