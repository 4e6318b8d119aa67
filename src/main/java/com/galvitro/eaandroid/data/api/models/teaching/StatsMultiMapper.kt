package com.galvitro.eaandroid.data.api.models.teaching

object StatsMultiMapper {
    // Keeps the second entry of each multi-part label
    fun toStats(multi: StatsMulti): Stats {
        // Null labels stay null; an inner list with fewer than two parts throws.
        return Stats(labels = multi.labels?.map { it[1] },
                notStarted = multi.notStarted,
                started = multi.started,
                completed = multi.completed,
                avgScores = multi.avgScores
                )
    }
}
