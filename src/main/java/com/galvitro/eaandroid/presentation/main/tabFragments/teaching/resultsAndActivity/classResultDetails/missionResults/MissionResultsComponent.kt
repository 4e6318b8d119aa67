/*
 * Dagger component scoped to MissionResultsScope that combines MissionResultsModule with
 * AppComponent's bindings to inject MissionResultsFragment.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.resultsAndActivity.classResultDetails.missionResults

import com.galvitro.eaandroid.application.builder.AppComponent

import dagger.Component

@Component(modules = [MissionResultsModule::class], dependencies = [AppComponent::class])
@MissionResultsScope
interface MissionResultsComponent {
    fun inject(fragment: MissionResultsFragment)
}
