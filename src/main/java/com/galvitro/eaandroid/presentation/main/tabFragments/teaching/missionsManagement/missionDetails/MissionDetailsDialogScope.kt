/*
 * Scope marking the dialog module's providers, so each yields one instance per component.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.missionsManagement.missionDetails

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class MissionDetailsDialogScope
