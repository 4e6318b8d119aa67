/*
 * Dagger component in MissionDetailsDialogScope that takes dependencies from AppComponent and
 * MissionDetailsDialogModule and fills MissionDetailsDialog's injected presenter and view.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.missionsManagement.missionDetails

import com.galvitro.eaandroid.application.builder.AppComponent
import dagger.Component

@MissionDetailsDialogScope
@Component(dependencies = [AppComponent::class], modules = [MissionDetailsDialogModule::class])
interface MissionDetailsDialogComponent {
    fun inject(missionDetailsDialog: MissionDetailsDialog)
}
