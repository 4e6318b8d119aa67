/*
 * Holds one class's view of an assignment in mutable fields with defaults, so an instance can be
 * built with no arguments and filled in later. It converts that data into a
 * TestsAndAssignmentsModel.
 */
package com.galvitro.eaandroid.data.database.entities.organizations

import com.galvitro.eaandroid.data.database.entities.teaching.Exercise
import com.galvitro.eaandroid.domain.models.TestsAndAssignmentsModel

class OrganizationClassAssignment(
    var assignment_id: String = "",
    var class_id: String = "",
    var class_name: String = "",
    var due_date: String = "",
    var exercises_count: String = "",
    var students_count: Int = 0,
    var students_engaged: Int = 0,
    var type: String = "",
    var onGoing: Boolean = false,
    var assigned: Boolean = false,
    var progress: Int = 0,
    var teachers: List<String> = arrayListOf(),
    var exercises: List<Exercise> = arrayListOf()


){

    /**
     * The exercise count comes from the argument, not from exercises_count or exercises.
     * assignment_id must parse as a Long or toLong throws NumberFormatException. students_engaged
     * is passed before students_count.
     */
    fun getClassAssignment(exersisesNo: Int): TestsAndAssignmentsModel {
        return TestsAndAssignmentsModel(
            assignment_id.toLong(),
            class_id,
            class_name ,
            due_date,
            students_engaged,
            students_count,
            exersisesNo
        )
    }

}
