/*
 * Custom Dagger scope giving one view and presenter per MissionTypeComponent.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.missionsManagement.missionTypeConfigurator

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class MissionTypeScope
