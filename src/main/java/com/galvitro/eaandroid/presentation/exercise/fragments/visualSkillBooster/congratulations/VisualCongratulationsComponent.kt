/*
 * Dagger component that injects the congratulations activity. It takes shared bindings from
 * AppComponent and screen bindings from VisualCongratulationsModule.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.visualSkillBooster.congratulations

import com.galvitro.eaandroid.application.builder.AppComponent

import dagger.Component

@VisualCongratulationsScope
@Component(
    dependencies = [
        AppComponent::class
    ], modules = [
        VisualCongratulationsModule::class
    ]
)

interface VisualCongratulationsComponent {
    fun inject(visualCongratulationsActivity: VisualCongratulationsActivity)
}
