/*
 * Dagger component for the listen skills test screen, building its module on top of the app-wide
 * component to inject the fragment.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.skillsTest.listenExercise

import com.galvitro.eaandroid.application.builder.AppComponent

import dagger.Component

@ListenSkillsTestScope
@Component(
    modules = [ListenSkillsTestModule::class],
    dependencies = [AppComponent::class]
)
interface ListenSkillsTestComponent{
    fun inject(fragment: ListenSkillsTestFragment)
}
