/*
 * Immutable value of three strings: open_section, text and title.
 */
package com.galvitro.eaandroid.data.api.response.tooltipsInfo

data class StudentList(
    val open_section: String,
    val text: String,
    val title: String
)
