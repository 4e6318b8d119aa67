/*
 * Dagger component that injects GameZoneSplashActivity, combining WordGameSplashModule's bindings
 * with AppComponent's under WordGameSplashScope.
 */
package com.galvitro.eaandroid.presentation.exercise.games.splashScreen

import com.galvitro.eaandroid.application.builder.AppComponent
import dagger.Component

@Component(
    dependencies = [AppComponent::class],
    modules = [WordGameSplashModule::class]
)
@WordGameSplashScope
interface WordGameSplashComponent {
    fun inject(activity: GameZoneSplashActivity)
}
