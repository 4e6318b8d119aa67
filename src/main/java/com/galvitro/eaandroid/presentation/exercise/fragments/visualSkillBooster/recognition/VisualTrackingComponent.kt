/*
 * Dagger component that joins VisualTrackingModule with AppComponent's bindings under
 * VisualTrackingScope and injects VisualTrackingFragment.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.visualSkillBooster.recognition

import com.galvitro.eaandroid.application.builder.AppComponent

import dagger.Component

@Component(
    modules = [VisualTrackingModule::class],
    dependencies = [AppComponent::class]
)
@VisualTrackingScope
interface VisualTrackingComponent {
    fun inject(visualTrackingFragment: VisualTrackingFragment)
}
