package com.galvitro.eaandroid.data.api.response.tooltipsInfo

/**
 * Three required strings, open_section, text and title; equality compares all three.
 */
data class StudentAssessmentTest(
    val open_section: String,
    val text: String,
    val title: String
)
