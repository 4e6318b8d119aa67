/*
 * Dagger component, scoped to ChallengeObjectivesScope, that combines AppComponent's bindings with
 * ChallengeObjectivesModule to inject the fragment.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.challengeObjectives

import com.galvitro.eaandroid.application.builder.AppComponent

import dagger.Component

@ChallengeObjectivesScope
@Component(
        dependencies = [AppComponent::class],
        modules = [(ChallengeObjectivesModule::class)]
)
interface ChallengeObjectivesComponent {
    fun inject(activity: ChallengeObjectivesFragment)
}
