/*
 * Dagger component that builds the badge details screen's graph from its own module plus the
 * app-wide component, and injects the fragment.
 */
package com.galvitro.eaandroid.presentation.accountManagement.dashboards.skillBoosterBadges.badgesDetails

import com.galvitro.eaandroid.application.builder.AppComponent

import dagger.Component

@BadgesDetailsScope
@Component(modules = [BadgesDetailsFragmentModule::class], dependencies = [AppComponent::class])
interface BadgesDetailsComponent {
    fun inject(activity: BadgesDetailsFragment)
}
