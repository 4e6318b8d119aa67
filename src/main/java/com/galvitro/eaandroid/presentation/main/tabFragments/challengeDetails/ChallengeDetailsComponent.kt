/*
 * A Dagger component that injects ChallengeDetailsFragment by combining ChallengeDetailsModule
 * with the bindings from AppComponent.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.challengeDetails

import com.galvitro.eaandroid.application.builder.AppComponent

import dagger.Component

@ChallengeDetailsScope
@Component(dependencies = [AppComponent::class], modules = [ChallengeDetailsModule::class])
interface ChallengeDetailsComponent {
    fun inject(fragment: ChallengeDetailsFragment)
}
