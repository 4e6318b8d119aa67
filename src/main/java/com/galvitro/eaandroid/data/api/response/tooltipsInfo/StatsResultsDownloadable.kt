/*
 * Holds three strings, open_section, text and title, with value equality.
 */
package com.galvitro.eaandroid.data.api.response.tooltipsInfo

data class StatsResultsDownloadable(
    val open_section: String,
    val text: String,
    val title: String
)
