/*
 * Dagger component that builds this screen's view and presenter from the app component and injects
 * them into the fragment.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.statsAndResults

import com.galvitro.eaandroid.application.builder.AppComponent

import dagger.Component

@SuggestedStatsAndResultsScope
@Component(
    dependencies = [AppComponent::class],
    modules = [ (StatsAndResultsModule::class) ]
)
interface StatsAndResultsDagger {

    fun inject(fragment: StatsAndResultsFragment)

}
