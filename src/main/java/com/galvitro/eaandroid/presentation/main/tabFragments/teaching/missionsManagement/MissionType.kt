/*
 * Mission kinds, passed to MissionFragment through its Serializable arguments.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.missionsManagement

import java.io.Serializable

enum class MissionType(val value: String) : Serializable {
    LEARNING_TRACKS("lt"),
    SKILL_BOOSTER("sb")
}
