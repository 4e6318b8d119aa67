/*
 * Holds an AssignmentScore average with class and student ids, names and a student count.
 */
package com.galvitro.eaandroid.data.api.models.teaching

import com.galvitro.eaandroid.data.database.models.AssignmentScore

data class Info(var avg: AssignmentScore = AssignmentScore(),
                var class_id: String = "",
                var class_name: String = "",
                var student_id: String = "",
                var student_name: String = "",
                var students_count: Int = 0,
){

    /**
     * True when student_id is empty, as the default value leaves it, which marks a class-level
     * selection.
     */
    val isClassSelected : Boolean
        get() {
            return student_id.isEmpty()
        }
}
