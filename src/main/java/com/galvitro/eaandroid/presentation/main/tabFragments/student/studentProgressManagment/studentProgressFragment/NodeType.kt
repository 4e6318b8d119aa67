/*
 * Three mission node kinds, each holding a fixed string in its value field; the type is
 * Serializable.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.student.studentProgressManagment.studentProgressFragment

import java.io.Serializable

enum class NodeType(val value: String): Serializable {

    LEARNING_TRACK("learning_track_mission"),
    SKILL_BOOSTER("skill_booster_mission"),
    ASSIGNMENT("assignment");

}
