/*
 * Dagger component that takes app-wide bindings from AppComponent and game bindings from
 * MemoryGameModule to fill the activity's fields.
 */
package com.galvitro.eaandroid.presentation.exercise.games.memoryGame

import com.galvitro.eaandroid.application.builder.AppComponent

import dagger.Component

@MemoryGameScope
@Component(dependencies = arrayOf(AppComponent::class),modules = arrayOf(MemoryGameModule::class))
interface MemoryGameComponent {
    fun inject(activity: MemoryGameActivity)

}
