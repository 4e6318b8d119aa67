/*
 * Lets Dagger inject the video fragment, drawing shared dependencies from AppComponent and screen
 * objects from StarterLabVideoModule.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.starterLab.video

import com.galvitro.eaandroid.application.builder.AppComponent

import dagger.Component

@StarterLabVideoScope
@Component(dependencies = [AppComponent::class], modules = [StarterLabVideoModule::class])
interface StarterLabVideoComponent {
    fun inject(starterLabFragment: StarterLabBoosterVideoFragment)
}
