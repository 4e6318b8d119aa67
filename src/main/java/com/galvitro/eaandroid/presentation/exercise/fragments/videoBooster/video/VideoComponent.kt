/*
 * Dagger component for the video screen that combines AppComponent's bindings with VideoModule and
 * injects them into VideoBoosterVideoFragment.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.video

import com.galvitro.eaandroid.application.builder.AppComponent

import dagger.Component

@Component(dependencies = [AppComponent::class], modules = [(VideoModule::class)])
@VideoScope
interface VideoComponent {
    fun inject(activity: VideoBoosterVideoFragment)
}
