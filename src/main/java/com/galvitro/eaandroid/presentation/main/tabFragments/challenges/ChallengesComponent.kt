/*
 * Dagger component for the challenges screen: it combines AppComponent bindings with
 * ChallengesModule and injects them into ChallengesFragment.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.challenges

import com.galvitro.eaandroid.application.builder.AppComponent
import dagger.Component

@ChallengesScope
@Component(dependencies = [AppComponent::class], modules = [ChallengesModule::class])
interface ChallengesComponent {

    fun inject(fragment: ChallengesFragment)
}
