/*
 * Immutable value holding open_section, text and title strings; copy() makes changed versions.
 */
package com.galvitro.eaandroid.data.api.response.tooltipsInfo

data class StatsResultsAssignmentsStats(
    val open_section: String,
    val text: String,
    val title: String
)
