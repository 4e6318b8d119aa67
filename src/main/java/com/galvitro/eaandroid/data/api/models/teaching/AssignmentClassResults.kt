/*
 * Holds result counts, an average and scores for one assignment; every field has a default, so it
 * can be built with no arguments.
 */
package com.galvitro.eaandroid.data.api.models.teaching

import com.galvitro.eaandroid.data.database.models.AssignmentScore

data class AssignmentClassResults(

    var avgScore: Double = 0.0,

    var completed: Int = 0,

    var date: String = "",

    var notStarted: Int = 0,

    var started: Int = 0,

    var classScore: AssignmentScore = AssignmentScore(),

    var myScore: AssignmentScore = AssignmentScore(),

    var assignment_id: String = ""
)
