/*
 * Dagger component for the congratulations screen that takes shared bindings from AppComponent and
 * screen bindings from the module.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.congratulations

import com.galvitro.eaandroid.application.builder.AppComponent

import dagger.Component

@VideoBoosterCongratulationsScope
@Component(dependencies = [(AppComponent::class)],
		modules = [(VideoBoosterCongratulationsModule::class)])
interface VideoBoosterCongratulationsComponent {
  fun inject(activityVideoBooster: VideoBoosterCongratulationsActivity)
}
