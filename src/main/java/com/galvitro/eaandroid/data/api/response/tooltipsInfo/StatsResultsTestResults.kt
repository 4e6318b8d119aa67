/*
 * Immutable holder for three non-null strings: open_section, text and title.
 */
package com.galvitro.eaandroid.data.api.response.tooltipsInfo

data class StatsResultsTestResults(
    val open_section: String,
    val text: String,
    val title: String
)
