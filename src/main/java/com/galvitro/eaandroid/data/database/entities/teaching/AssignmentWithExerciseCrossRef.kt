/*
 * Holds an assignment_id and nid pair; as a plain class, its equality is by identity.
 */
package com.galvitro.eaandroid.data.database.entities.teaching

class AssignmentWithExerciseCrossRef (
    val assignment_id: String,
    val nid: String
)
