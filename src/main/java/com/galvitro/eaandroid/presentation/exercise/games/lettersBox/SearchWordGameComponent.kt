package com.galvitro.eaandroid.presentation.exercise.games.lettersBox

import com.galvitro.eaandroid.application.builder.AppComponent
import com.galvitro.eaandroid.presentation.exercise.games.lettersDropGame.LetrisScope

import dagger.Component

/**
 * Scoped to one SearchWordGameActivity; AppComponent supplies what SearchWordGameModule does not provide.
 */
@LetrisScope
@Component(dependencies = [AppComponent::class], modules = [SearchWordGameModule::class])
interface SearchWordGameComponent {

    fun inject(activity: SearchWordGameActivity)
}
