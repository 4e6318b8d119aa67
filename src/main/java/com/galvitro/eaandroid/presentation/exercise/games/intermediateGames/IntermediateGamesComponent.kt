/*
 * Dagger graph that combines AppComponent with IntermediateGamesModule and injects
 * IntermediateGamesActivity's fields.
 */
package com.galvitro.eaandroid.presentation.exercise.games.intermediateGames

import com.galvitro.eaandroid.application.builder.AppComponent

import dagger.Component

@IntermediateGamesScope
@Component(
        dependencies = [AppComponent::class], modules = [IntermediateGamesModule::class]
)
interface IntermediateGamesComponent {
    fun inject(activity: IntermediateGamesActivity)
}
