/*
 * Groups an Assignment with a mutable list of Exercise records; both fields must be passed at
 * construction.
 */
package com.galvitro.eaandroid.data.database.models

import com.galvitro.eaandroid.data.database.entities.teaching.Assignment
import com.galvitro.eaandroid.data.database.entities.teaching.Exercise

data class AssignmentsWithExercises(
    var assignment: Assignment,
    var exercises: MutableList<Exercise>
)
