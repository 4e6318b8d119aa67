/*
 * Dagger component, scoped to ExoPlayerScope, that combines AppComponent's bindings with
 * ExoPlayerModule to inject ExoPlayerActivity.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.fullScreenExoPlayer

import com.galvitro.eaandroid.application.builder.AppComponent

import dagger.Component

@ExoPlayerScope
@Component(dependencies = [AppComponent::class], modules = [ExoPlayerModule::class])
interface ExoPlayerComponent {
    fun inject(activity: ExoPlayerActivity)
}
