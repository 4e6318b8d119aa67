/*
 * Pairs a timestamp with the time spent, both Long and zero by default.
 */
package com.galvitro.eaandroid.data.database.entities.teaching

data class ActiveLogTimeSession(
    var timestamp: Long = 0L,
    var time_spent: Long = 0L
)
