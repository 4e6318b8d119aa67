/*
 * Dagger component that builds the gap skills test graph from the app component and the module,
 * then injects the fragment's presenter and view.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.skillsTest.gapExercise

import com.galvitro.eaandroid.application.builder.AppComponent
import dagger.Component

@GapSkillsTestScope
@Component(
    dependencies = [AppComponent::class],
    modules = [GapSkillsTestModule::class]
)
interface GapSkillsTestComponent {
    fun inject(fragment: GapSkillsTestFragment)
}
