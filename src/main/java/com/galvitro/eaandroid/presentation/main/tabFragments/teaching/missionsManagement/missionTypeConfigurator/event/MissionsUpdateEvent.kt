/*
 * Has no fields or members, so an instance conveys only its type.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.missionsManagement.missionTypeConfigurator.event

class MissionsUpdateEvent
