/*
 * Dagger component that combines AppComponent's bindings with the congratulations module, keeping
 * one view and one presenter per built component.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.congratulations

import com.galvitro.eaandroid.application.builder.AppComponent

import dagger.Component

@SkillBoosterCongratulationsScope
@Component(dependencies = [AppComponent::class], modules = [SkillBoosterCongratulationsModule::class])
interface SkillBoosterCongratulationsComponent {
    fun inject(activityVideoBooster: SkillBoosterCongratulationsActivity)
}
