/*
 * Carries the settings for the schedule-assignment dialog: the assignment, the candidate classes,
 * whether it is ongoing, and the exercises to duplicate. Each setter returns the same instance so
 * calls can be chained, for example
 * ScheduleAssignmentConfig().setIsOngoing(true).setAssignment(a); fields that are never set stay
 * null, and isOngoing stays false.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.assignmentsManagement.fragments.dialog.scheduleAssignmentDialog

import com.galvitro.eaandroid.data.database.entities.organizationsV2.OrgAssignment
import com.galvitro.eaandroid.data.database.entities.organizationsV2.OrgClass
import com.galvitro.eaandroid.data.database.entities.teaching.Exercise

class ScheduleAssignmentConfig {

    var assignment: OrgAssignment? = null
    var classesList: List<OrgClass>? = null
    var isOngoing: Boolean = false
    var selectedExercisesForDuplication: List<Exercise>? = null


    fun setIsOngoing(isOngoing: Boolean): ScheduleAssignmentConfig {
        this.isOngoing = isOngoing
        return this
    }

    fun setAssignment(assignment: OrgAssignment?): ScheduleAssignmentConfig {
        this.assignment = assignment
        return this
    }

    fun setClassesList(classesList: List<OrgClass>?): ScheduleAssignmentConfig {
        this.classesList = classesList
        return this
    }

    /**
     * Takes a non-null list, although the field itself stays null until this is called.
     */
    fun setDuplicateExercises(exercises: List<Exercise>): ScheduleAssignmentConfig {
        this.selectedExercisesForDuplication = exercises
        return this
    }

}
