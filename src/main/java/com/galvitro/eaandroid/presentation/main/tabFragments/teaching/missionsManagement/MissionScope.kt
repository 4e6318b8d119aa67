/*
 * Dagger scope shared by MissionComponent and MissionModule's providers.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.missionsManagement

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class MissionScope
