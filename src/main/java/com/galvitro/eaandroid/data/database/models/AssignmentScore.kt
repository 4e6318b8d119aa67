/*
 * Pairs a score with its maximum; both default to 0.0.
 */
package com.galvitro.eaandroid.data.database.models

data class AssignmentScore(
    val score: Double = 0.0,
    val max_score: Double = 0.0
)
