/*
 * Dagger component that builds grammar screen objects from GrammarModule and AppComponent, then
 * injects them into GrammarFragment.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.grammar

import com.galvitro.eaandroid.application.builder.AppComponent

import dagger.Component

@Component(dependencies = [AppComponent::class], modules = [GrammarModule::class])
@GrammarScope
interface GrammarComponent {

    fun inject(activity: GrammarFragment)
}
