/*
 * Dagger component for the overview details screen. It takes shared bindings from AppComponent,
 * adds OverviewDetailsModule under OverviewDetailsScope, and injects OverviewDetailsFragment.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.classAndStudentDetails.overviewDetails

import com.galvitro.eaandroid.application.builder.AppComponent

import dagger.Component

@OverviewDetailsScope
@Component(
        dependencies = [(AppComponent::class)],
        modules = [(OverviewDetailsModule::class)]
)
interface OverviewDetailsDagger {
    fun inject(activity: OverviewDetailsFragment)
}
