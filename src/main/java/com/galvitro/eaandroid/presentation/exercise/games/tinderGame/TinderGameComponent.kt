/*
 * Dagger component for the game screen, taking app-wide bindings from AppComponent to inject the
 * activity.
 */
package com.galvitro.eaandroid.presentation.exercise.games.tinderGame

import com.galvitro.eaandroid.application.builder.AppComponent
import dagger.Component

@TinderGameScope
@Component(dependencies = [AppComponent::class], modules = [TinderGameModule::class])
interface TinderGameComponent {

    fun inject(activityTinder: TinderGameActivity)
}
