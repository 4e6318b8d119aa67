/*
 * Pairs an assignment statistics model with a test result model; only id, defaulting to 0, stays
 * mutable.
 */
package com.galvitro.eaandroid.data.database.entities.teaching.statsAndResults

import com.galvitro.eaandroid.data.api.models.teaching.AssignmentStatsModel
import com.galvitro.eaandroid.data.api.models.teaching.TestResultModel

data class StatsAndResultsResponse(
    var id: Long = 0L,
    val assignmentStats: AssignmentStatsModel,
    val testResult: TestResultModel
)
