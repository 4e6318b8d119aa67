/*
 * Holds open_section, text and title strings; none of them may be null.
 */
package com.galvitro.eaandroid.data.api.response.tooltipsInfo

data class StudentAssignments(
    val open_section: String,
    val text: String,
    val title: String
)
