/*
 * Dagger component scoped to VideoScope that takes shared bindings from AppComponent and screen
 * bindings from VideoModule to inject SkillBoosterVideoFragment.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.skillBooster.video

import com.galvitro.eaandroid.application.builder.AppComponent

import dagger.Component

@VideoScope
@Component(dependencies = [AppComponent::class], modules = [VideoModule::class])
interface VideoComponent {
    fun inject(fragment: SkillBoosterVideoFragment)
}
