/*
 * Dagger component, scoped by LetrisScope, that builds LetrisModule objects on top of AppComponent
 * and injects them into LettersDropActivity.
 */
package com.galvitro.eaandroid.presentation.exercise.games.lettersDropGame

import com.galvitro.eaandroid.application.builder.AppComponent

import dagger.Component

@LetrisScope
@Component(dependencies = [AppComponent::class], modules = [LetrisModule::class])
interface LetrisComponent {

    fun inject(activity: LettersDropActivity)
}
