/*
 * Describes one track with its skill booster badges and a passed-out-of-total count, both counts
 * zero by default.
 */
package com.galvitro.eaandroid.data.api.models

data class TrackModel(
    var track_tid: String = "",
    var track_title: String = "",
    var original_track_title: String = "",
    var skill_boosters: MutableList<SkillBoosterBadge> = mutableListOf(),
    var passed: Int = 0,
    var total: Int = 0,
    var description: String = ""
)
