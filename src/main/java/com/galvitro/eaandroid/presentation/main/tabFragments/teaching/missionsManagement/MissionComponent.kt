/*
 * Dagger component that injects MissionFragment from MissionModule plus AppComponent's exposed
 * bindings, scoped so that MissionScope providers give one instance per component.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.missionsManagement

import com.galvitro.eaandroid.application.builder.AppComponent

import dagger.Component

@MissionScope
@Component(modules = [MissionModule::class], dependencies = [AppComponent::class])
interface MissionComponent {
    fun inject(fragment: MissionFragment)
}
