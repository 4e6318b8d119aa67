/*
 * Dagger component scoped to MissionTypeScope that takes bindings from AppComponent and
 * MissionTypeModule and injects them into MissionTypeFragment.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.missionsManagement.missionTypeConfigurator

import com.galvitro.eaandroid.application.builder.AppComponent

import dagger.Component

@MissionTypeScope
@Component(dependencies = [AppComponent::class], modules = [MissionTypeModule::class])
interface MissionTypeComponent {

    fun inject(missionTypeFragment: MissionTypeFragment)
}
